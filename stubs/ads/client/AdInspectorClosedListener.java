// Stand-in for the Google Mobile Ads SDK's binder interface told that the ad inspector closed
// (IOnAdInspectorClosedListener).
package ads.client;

import android.os.IInterface;

public interface AdInspectorClosedListener extends IInterface {
}
