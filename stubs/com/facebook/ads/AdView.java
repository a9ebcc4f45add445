/*
 * Stand-in for the Audience Network banner view, an ad service that is not rebuilt here: an empty frame
 * layout, taking no room, that the screens add to their banner containers; it loads nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Never shows an ad, unlike the SDK banner.
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
