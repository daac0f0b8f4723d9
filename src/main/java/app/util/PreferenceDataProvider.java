/*
 * Function that opens the app-private shared preferences file "PreferenceData" through the owning
 * store's context; each invoke asks the context again.
 */
package app.util;

import android.content.SharedPreferences;
import android.content.Context;

final class PreferenceDataProvider extends kotlin.jvm.internal.Lambda<SharedPreferences> implements kotlin.jvm.functions.Function0<SharedPreferences> {
    final PreferenceStore owner;

    PreferenceDataProvider(PreferenceStore store) {
        super(0);
        this.owner = store;
    }

    @Override
    public final SharedPreferences invoke() {
        return owner.getContext().getSharedPreferences("PreferenceData", Context.MODE_PRIVATE);
    }
}
