/*
 * Binder interface with one argument-free ad listener notification.
 */
package ads.client;

import android.os.IInterface;

public interface AdListener extends IInterface {
    void notifyEvent();
}
