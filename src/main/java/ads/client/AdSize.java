/*
 * Holds an immutable width and height pair and writes it into a Parcel as a framed object, with
 * width as field 1 and height as field 2.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import codec.ParcelWriter;
import parcels.BaseParcelable;

public final class AdSize extends BaseParcelable {
    public static final Parcelable.Creator<AdSize> CREATOR = new CreatorFactory(4);
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header position goes to endObject, so both field writes must stay between these two
        // calls.
        int headerStart = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.width);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.height);
        ParcelWriter.endObject(parcel, headerStart);
    }
}
