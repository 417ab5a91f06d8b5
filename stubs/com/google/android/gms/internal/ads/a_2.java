// Stand-in for a Google Mobile Ads SDK internal, renamed: the base of a proxy that sends calls to
// a binder interface of another process.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class a_2 implements IInterface {
    private final IBinder remote;
    private final String descriptor;
    /** The transaction flags: 0 waits for the reply, IBinder.FLAG_ONEWAY does not. */
    private final int flags;

    protected a_2(IBinder remote, String descriptor, int flags) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.flags = flags;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A parcel for one call, headed by the interface descriptor. */
    protected final Parcel j() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends call code with data, then recycles it; a failed call is thrown unchecked. */
    protected final void w0(Parcel data, int code) {
        Parcel reply = flags == 0 ? Parcel.obtain() : null;
        try {
            remote.transact(code, data, reply, flags);
            if (reply != null) {
                reply.readException();
            }
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
            if (reply != null) {
                reply.recycle();
            }
        }
    }
}
