// Stand-in for a Google Mobile Ads SDK internal, renamed: parcel helpers of its binder calls.
package com.google.android.gms.internal.ads;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class c {
    /** The class loader of the ads classes, which their parcels are read with. */
    public static final ClassLoader a = c.class.getClassLoader();

    private c() {
    }

    /** Reads what c(...) wrote: null after a 0, else the value. */
    public static <T> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** Fails when a call left data unread: caller and callee disagree on the call. */
    public static void b(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }

    /** Writes 0 for null, else 1 and the value. */
    public static void c(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /** Reads a boolean written as an int. */
    public static boolean f(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
