/*
 * Implements the mobile ads service on this side of a binder. The dispatch method h handles codes
 * 1 to 18 by reading each call's arguments and replying with fixed defaults, and code 1 routes to
 * handleInitFailure. The only state is initCallback, which registerInitCallback and code 12 both
 * overwrite. handleInitFailure logs an error and posts a DispatchRunnable carrying this stub to
 * MainThread.handler.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ads.util.Logger;

import com.google.android.gms.internal.ads.N_2;
import com.google.android.gms.internal.ads.O_2;
import com.google.android.gms.internal.ads.W_2;
import com.google.android.gms.internal.ads.X_2;
import com.google.android.gms.internal.ads.b_2;
import com.google.android.gms.internal.ads.c;

import java.util.Collections;
import java.util.List;

import tasks.DispatchRunnable;
import util.MainThread;
import wrapper.BinderWrapper;

public final class MobileAdsServiceStub extends b_2 implements MobileAdsService {
    /**
     * Holds the last callback received; each new registration replaces it, and code 12 with a null
     * binder sets it to null.
     */
    public O_2 initCallback;

    /**
     * Adapter registration is accepted and ignored, as are setAppEventListener and setVersion.
     */
    @Override
    public final void registerAdapter(W_2 listener) {
    }

    @Override
    public final void registerInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    @Override
    public final void setAppEventListener(BinderWrapper appEventListener) {
    }

    // Incoming calls are read and acknowledged; only the init callback is kept.
    @Override
    public final boolean h(int code, Parcel parcel, Parcel reply) {
        // Every known code writes the no-exception header and returns true; an unknown code
        // returns false with nothing written.
        switch (code) {
            case 1:
                handleInitFailure();
                reply.writeNoException();
                return true;
            // Codes 2 to 6, 10, 17 and 18 read their arguments in order and reply with only the
            // header.
            case 2:
                parcel.readFloat();
                c.b(parcel);
                reply.writeNoException();
                return true;
            case 3:
                parcel.readString();
                c.b(parcel);
                reply.writeNoException();
                return true;
            case 4:
                c.f(parcel);
                c.b(parcel);
                reply.writeNoException();
                return true;
            case 5:
                BinderWrapper.asInterface(parcel.readStrongBinder());
                parcel.readString();
                c.b(parcel);
                reply.writeNoException();
                return true;
            case 6:
                parcel.readString();
                BinderWrapper.asInterface(parcel.readStrongBinder());
                c.b(parcel);
                reply.writeNoException();
                return true;
            // Codes 7, 8 and 9 answer with fixed values: float 1.0, int 0 and a constant string.
            case 7:
                reply.writeNoException();
                reply.writeFloat(1.0f);
                return true;
            case 8:
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            case 9:
                reply.writeNoException();
                reply.writeString("");
                return true;
            case 10:
                parcel.readString();
                c.b(parcel);
                reply.writeNoException();
                return true;
            case 11:
                IBinder creatorBinder = parcel.readStrongBinder();
                if (creatorBinder != null) {
                    IInterface creatorInterface = creatorBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
                    if (creatorInterface instanceof X_2) {
                    }
                }
                c.b(parcel);
                reply.writeNoException();
                return true;
            case 12:
                // A null binder gives a null callback. A same-process object that already
                // implements O_2 is used directly; any other binder is wrapped in a new N_2 built
                // from it and the IInitializationCallback descriptor.
                IBinder callbackBinder = parcel.readStrongBinder();
                O_2 callback;
                if (callbackBinder == null) {
                    callback = null;
                } else {
                    IInterface callbackInterface = callbackBinder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
                    callback = callbackInterface instanceof O_2
                            ? (O_2) callbackInterface
                            : new N_2(callbackBinder, "com.google.android.gms.ads.internal.initialization.IInitializationCallback", 0);
                }
                c.b(parcel);
                this.initCallback = callback;
                reply.writeNoException();
                return true;
            case 13:
                // Code 13 replies with an empty typed list.
                List emptyList = Collections.emptyList();
                reply.writeNoException();
                reply.writeTypedList(emptyList);
                return true;
            case 14:
                c.a(parcel, AdSize.CREATOR);
                c.b(parcel);
                reply.writeNoException();
                return true;
            // Code 15 reads nothing and sends only the header.
            case 15:
                reply.writeNoException();
                return true;
            case 16:
                IBinder listenerBinder = parcel.readStrongBinder();
                if (listenerBinder != null) {
                    boolean isListener = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener") instanceof AdInspectorClosedListener;
                }
                c.b(parcel);
                reply.writeNoException();
                return true;
            case 17:
                c.f(parcel);
                c.b(parcel);
                reply.writeNoException();
                return true;
            case 18:
                parcel.readString();
                c.b(parcel);
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void handleInitFailure() {
        // Reached through code 1. The follow-up DispatchRunnable, with selector 5 and this stub,
        // is posted to MainThread.handler, so it runs later on that handler rather than inside the
        // binder call.
        Logger.error("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        MainThread.handler.post(new DispatchRunnable(5, this));
    }

    @Override
    public final void setVersion(String str) {
    }

    /**
     * The descriptor string is handed to the superclass unchanged.
     */
    public MobileAdsServiceStub(String str) {
        super(str);
    }
}
