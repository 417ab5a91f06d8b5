// Stand-in for the Google Mobile Ads SDK's start-up callback: told that the start-up is over, it
// marks the settings initialized.
package ads.client;

import android.os.Parcelable;

import com.google.android.gms.internal.ads.O_2;
import com.google.android.gms.internal.ads.b_2;

import java.util.List;

public final class InitCallback extends b_2 implements O_2 {
    private final MobileAdsSettings settings;

    public InitCallback(MobileAdsSettings settings) {
        super("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
        this.settings = settings;
    }

    @Override
    public void onInitializationComplete(List<? extends Parcelable> statuses) {
        synchronized (settings.lock) {
            settings.initializing = false;
            settings.initialized = true;
        }
    }
}
