// Stand-in for the Google Mobile Ads SDK's settings manager, which App.onCreate starts. No remote
// ads service can be had, so its service is the in-process MobileAdsServiceStub: the start-up
// ends at once, with no ad network adapters.
package ads.client;

import android.content.Context;

public final class MobileAdsSettings {
    private static MobileAdsSettings instance;

    /** Guards initializing and initialized. */
    public final Object lock = new Object();
    /** Held while the start-up runs. */
    public final Object initLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public MobileAdsService service;

    private MobileAdsSettings() {
    }

    public static synchronized MobileAdsSettings getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettings();
        }
        return instance;
    }

    /** Makes the service, once. */
    public void initialize(Context context) {
        if (service == null) {
            service = new MobileAdsServiceStub("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
        }
    }

    /** Asks the service to start; the in-process one has nothing to start, logs that and tells
     *  the registered InitCallback, on the main thread. */
    public void initializeOnCallingThread(Context context) {
        service.handleInitFailure();
    }
}
