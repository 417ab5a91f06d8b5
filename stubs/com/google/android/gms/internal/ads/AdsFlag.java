// Stand-in for a Google Mobile Ads SDK internal: one ads flag, a name with a default value.
package com.google.android.gms.internal.ads;

public final class AdsFlag<T> {
    private final String name;
    private final T defaultValue;

    public AdsFlag(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** The value stored under the name in q_2's source, else the default. */
    public T h() {
        h_2 source = q_2.a.get();
        return source == null ? defaultValue : source.read(name, defaultValue);
    }
}
