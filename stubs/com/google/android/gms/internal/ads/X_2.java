// Stand-in for a Google Mobile Ads SDK internal, renamed: the binder interface that creates ad
// network adapters (IAdapterCreator).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface X_2 extends IInterface {
}
