/*
 * Checks that LoginSessionStore writes the access token under accessToken in the PreferenceData
 * preferences only in an encoded form containing "%%%", never as plain text, and gives back the
 * original on read.
 */
package jp.co.mimevel.sliapp.android.framework.prefs;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.mimevel.sliapp.android.host.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginSessionStoreTest {
    @Test
    public void accessTokenIsStoredRsaWrappedAesAndReadBack() {
        TestHost.install();
        Context context = RuntimeEnvironment.getApplication();
        LoginSessionStore store = new LoginSessionStore(context);

        store.setAccessToken("token-0123456789");

        // Reads the raw stored value past the store, to see what actually lands in the
        // preferences.
        String stored = context.getSharedPreferences("PreferenceData", 0).getString("accessToken", "");
        assertTrue(stored.contains("%%%"));
        assertFalse(stored.contains("token-0123456789"));
        assertEquals("token-0123456789", store.getAccessToken());
    }
}
