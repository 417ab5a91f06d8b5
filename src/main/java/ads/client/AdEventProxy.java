/*
 * Sends onAdEvent calls over an IBinder: the event data and code 1 go to inherited helpers, and
 * the caller supplies the descriptor and flags at construction.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.a_2;
import com.google.android.gms.internal.ads.c;

public final class AdEventProxy extends a_2 implements AdEventListener {
    @Override
    public final void onAdEvent(AdEventData adEventData) {
        Parcel parcel = this.j();
        c.c(parcel, adEventData);
        this.w0(parcel, 1);
    }

    public AdEventProxy(IBinder iBinder, String string, int flags) {
        super(iBinder, string, flags);
    }
}
