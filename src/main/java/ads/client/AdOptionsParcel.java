/*
 * Holds three immutable option flags and writes them into a Parcel as one framed object. The flags
 * come either from an AdOptions or from the caller directly.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import codec.ParcelWriter;
import options.AdOptions;
import parcels.BaseParcelable;

public final class AdOptionsParcel extends BaseParcelable {
    public static final Parcelable.Creator<AdOptionsParcel> CREATOR = new CreatorFactory(6);
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;

    /**
     * A null options argument throws NullPointerException before any field is set.
     */
    public AdOptionsParcel(AdOptions options) {
        this(options.flagOne, options.flagTwo, options.flagThree);
    }

    public AdOptionsParcel(boolean flagOne, boolean flagTwo, boolean flagThree) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be passed to endObject, so every field write has to sit
        // between the two calls.
        int headerStart = ParcelWriter.beginObject(parcel, 20293);
        // Each flag goes under its own field number (2, 3, 4) as an int, 1 for true and 0 for
        // false.
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.flagOne ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.flagTwo ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(this.flagThree ? 1 : 0);
        ParcelWriter.endObject(parcel, headerStart);
    }
}
