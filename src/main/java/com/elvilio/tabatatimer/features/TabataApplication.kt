/*
 * Initializes the Audience Network ads SDK once when the application process starts.
 */
package com.elvilio.tabatatimer.features

import android.app.Application
import com.facebook.ads.AudienceNetworkAds

class TabataApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AudienceNetworkAds.initialize(this)
    }

}
