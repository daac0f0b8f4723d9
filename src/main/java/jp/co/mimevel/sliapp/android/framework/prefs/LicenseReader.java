/*
 * Loads the bundled license text from the app's assets as one UTF-8 string and passes any I/O
 * error to the caller unchecked.
 */
package jp.co.mimevel.sliapp.android.framework.prefs;

import android.content.Context;

import app.domain.datasource.ReservedDataSource;

import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class LicenseReader implements ReservedDataSource {

    private final Context context;

    public LicenseReader(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    public String readLicense() {
        try {
            InputStream stream = context.getAssets().open("license.txt");
            // Closing the reader at the end of try-with-resources also closes the asset stream it
            // wraps; the 8192-char buffer only affects read chunking.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192)) {
                return TextStreamsKt.readText(reader);
            }
        } catch (IOException e) {
            // propagate the IOException without declaring it
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
