package app.util;

import android.content.SharedPreferences;

final class PreferenceDataProvider extends e.f.b.l<SharedPreferences> implements e.f.a.a_2<SharedPreferences> {
    final PreferenceStore owner;

    PreferenceDataProvider(PreferenceStore store) {
        super(0);
        this.owner = store;
    }

    @Override
    public final SharedPreferences b() {
        return owner.getContext().getSharedPreferences("PreferenceData", 0);
    }
}
