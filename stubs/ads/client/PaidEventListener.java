// Stand-in for the Google Mobile Ads SDK's binder interface told what a shown ad earned
// (IOnPaidEventListener), which PaidEventListenerStub serves.
package ads.client;

import android.os.IInterface;

public interface PaidEventListener extends IInterface {
}
