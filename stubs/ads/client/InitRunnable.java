// Stand-in for the Google Mobile Ads SDK's start-up task for a pool thread (mode 0: the
// background pool, 1: the sequential one). It starts as the calling thread would.
package ads.client;

import android.content.Context;

public final class InitRunnable implements Runnable {
    private final MobileAdsSettings settings;
    private final Context context;

    public InitRunnable(MobileAdsSettings settings, Context context, int mode) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void run() {
        settings.initializeOnCallingThread(context);
    }
}
