// Stand-in for a Google Mobile Ads SDK internal, renamed: ads flag values kept in shared
// preferences.
package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;

public final class h_2 {
    private final SharedPreferences preferences;

    public h_2(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The value stored under name when it has the default's type, else the default. */
    @SuppressWarnings("unchecked")
    <T> T read(String name, T defaultValue) {
        Object value = preferences.getAll().get(name);
        return defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
    }
}
