package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import codec.ParcelWriter;
import parcels.BaseParcelable;

/**
 * Wraps one app id string and writes it into a Parcel inside a framed object.
 */
public final class AppIdHolder extends BaseParcelable {
    public static final Parcelable.Creator<AppIdHolder> CREATOR = new CreatorFactory(5);
    public final String appId;

    public AppIdHolder(String appId) {
        this.appId = appId;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ParcelWriter.beginObject(parcel, 20293);
        // The id is the object's only field, under field number 15.
        ParcelWriter.writeString(parcel, 15, this.appId);
        ParcelWriter.endObject(parcel, headerStart);
    }
}
