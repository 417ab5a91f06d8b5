// Stand-in for the Google Mobile Ads SDK's settings-manager service (IMobileAdsSettingManager):
// the calls of the start-up. MobileAdsServiceStub serves it in this process.
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.W_2;

import wrapper.BinderWrapper;

public interface MobileAdsService extends IInterface {
    void registerInitCallback(InitCallback initCallback) throws RemoteException;

    void registerAdapter(W_2 adapterCreator) throws RemoteException;

    void setAppEventListener(BinderWrapper appEventListener);

    /** Starts the service. */
    void handleInitFailure();

    void setVersion(String version);
}
