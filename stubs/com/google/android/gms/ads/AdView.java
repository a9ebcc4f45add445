/*
 * Stand-in for the Google Mobile Ads banner view, an ad service that is not rebuilt here: an empty
 * frame layout, taking no room, for the layouts that declare it; it loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /**
     * Ignores the adSize and adUnitId attributes that the SDK reads.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
