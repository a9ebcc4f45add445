/*
 * Stand-in for the Google Mobile Ads banner view, an ad service that is not rebuilt here: a plain
 * empty view for the layouts that declare it; it loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
