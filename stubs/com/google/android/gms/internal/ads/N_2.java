// Stand-in for a Google Mobile Ads SDK internal, renamed: an O_2 of another process, called
// through its binder.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class N_2 extends a_2 implements O_2 {
    public N_2(IBinder remote, String descriptor, int flags) {
        super(remote, descriptor, flags);
    }

    @Override
    public void onInitializationComplete(List<? extends Parcelable> statuses) {
        Parcel data = j();
        data.writeTypedList(statuses);
        w0(data, 1);
    }
}
