package tasks

import ads.client.MobileAdsServiceStub

/**
 * A step posted to the main thread; kind picks it. Kind 5 tells the init callback of a
 * MobileAdsServiceStub that the ads start-up is over, with no adapter statuses.
 */
class DispatchRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        if (kind == 5) {
            (target as MobileAdsServiceStub).initCallback?.onInitializationComplete(emptyList())
        }
    }
}
