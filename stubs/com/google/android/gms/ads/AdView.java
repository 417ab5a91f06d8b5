// Stand-in for the Google Mobile Ads SDK's AdView: a banner view that loads nothing. It is an empty
// FrameLayout, so a wrap_content banner takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad server is reached: the request is dropped and the banner stays empty. */
    public void loadAd(AdRequest adRequest) {
    }
}
