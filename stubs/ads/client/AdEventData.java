// Stand-in for the Google Mobile Ads SDK's ad event parcel, which AdEventProxy sends.
package ads.client;

import android.os.Parcelable;

public interface AdEventData extends Parcelable {
}
