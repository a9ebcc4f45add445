/*
 * Stand-in for the Audience Network banner view, an ad service that is not rebuilt here: a plain empty
 * view that the screens add to their banner containers; it loads nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}
