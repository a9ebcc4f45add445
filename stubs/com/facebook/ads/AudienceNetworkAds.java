/*
 * Stand-in for the Audience Network SDK, an ad service that is not rebuilt here: starting it does
 * nothing, as no ad is ever loaded.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing, unlike the SDK, which starts itself here.
     */
    public static void initialize(Context context) {
    }
}
