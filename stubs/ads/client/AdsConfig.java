// Stand-in for the Google Mobile Ads SDK's configuration: its flag store, which the ads start-up
// reads and the "google_ads_flags" preferences fill.
package ads.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ConditionVariable;

import com.google.android.gms.internal.ads.AdsFlag;
import com.google.android.gms.internal.ads.h_2;
import com.google.android.gms.internal.ads.q_2;

public final class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();

    public final Flags flags = new Flags();

    private AdsConfig() {
    }

    /** The flag store; its fields keep the names that the loading code uses. */
    public static final class Flags implements SharedPreferences.OnSharedPreferenceChangeListener {
        /** Guards the loading. */
        public final Object a = new Object();
        /** Opened once a loading ended. */
        public final ConditionVariable b = new ConditionVariable();
        /** Loaded. */
        public volatile boolean c;
        /** Loading. */
        public boolean d;
        /** The flag preferences. */
        public SharedPreferences e;
        /** The app's metadata. */
        public Bundle f;
        /** The app context. */
        public Context g;
        /** Runs inside the Play services package. */
        public boolean i;
        /** The loading stopped after too many crashes or attempts. */
        public boolean j;

        public <T> T a(AdsFlag<T> flag) {
            return flag.h();
        }

        /** Takes preferences as the source of the flags. */
        public void b(SharedPreferences preferences) {
            if (preferences != null) {
                q_2.a.set(new h_2(preferences));
            }
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
            b(preferences);
        }
    }
}
