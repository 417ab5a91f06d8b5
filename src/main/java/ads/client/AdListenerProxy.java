/*
 * Binder proxy fixed to the IAdListener descriptor: notifyEvent writes the integer 1 into a parcel
 * and passes it on with code 2.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.a_2;

public final class AdListenerProxy extends a_2 implements AdListener {
    @Override
    public final void notifyEvent() {
        Parcel parcel = j();
        parcel.writeInt(1);
        w0(parcel, 2);
    }

    public AdListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdListener", 0);
    }
}
