// Stand-in for a Google Mobile Ads SDK internal, renamed: the binder interface told that the ads
// start-up is over (IInitializationCallback).
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.Parcelable;

import java.util.List;

public interface O_2 extends IInterface {
    /** statuses holds one status per ad network adapter. */
    void onInitializationComplete(List<? extends Parcelable> statuses);
}
