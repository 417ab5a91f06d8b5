/*
 * Binder interface for receiving one AdEventData per ad event.
 */
package ads.client;

import android.os.IInterface;

public interface AdEventListener extends IInterface {
    void onAdEvent(AdEventData adEventData);
}
