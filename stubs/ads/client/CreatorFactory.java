// Stand-in for the Google Mobile Ads SDK's parcel creators: reads back what AdSize (kind 4),
// AppIdHolder (5) and AdOptionsParcel (6) write through codec.ParcelWriter, an object header and
// then fields, each headed by its number and size.
package ads.client;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class CreatorFactory<T> implements Parcelable.Creator<T> {
    private static final int OBJECT_HEADER = 20293;

    private final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createFromParcel(Parcel parcel) {
        int header = parcel.readInt();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got " + (header & 0xFFFF));
        }
        int end = fieldEnd(parcel, header);
        int[] ints = new int[5];
        String text = null;
        while (parcel.dataPosition() < end) {
            header = parcel.readInt();
            int field = header & 0xFFFF;
            int fieldEnd = fieldEnd(parcel, header);
            if (kind == 5 && field == 15) {
                text = parcel.readString();
            } else if (field < ints.length) {
                ints[field] = parcel.readInt();
            }
            // A field that is not known is skipped.
            parcel.setDataPosition(fieldEnd);
        }
        if (kind == 4) {
            return (T) new AdSize(ints[1], ints[2]);
        }
        return (T) (kind == 5 ? new AppIdHolder(text) : new AdOptionsParcel(ints[2] != 0, ints[3] != 0, ints[4] != 0));
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        return (T[]) (kind == 4 ? new AdSize[size] : kind == 5 ? new AppIdHolder[size] : new AdOptionsParcel[size]);
    }

    /** Reads the rest of a field's header; returns where the field ends. */
    private static int fieldEnd(Parcel parcel, int header) {
        int size = (header >>> 16) == 0xFFFF ? parcel.readInt() : header >>> 16;
        return parcel.dataPosition() + size;
    }
}
