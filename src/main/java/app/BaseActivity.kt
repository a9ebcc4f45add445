/*
 * Screen base class shared by the activities. Each activity gets its own TabataPreferences, built
 * on first use. It also gets an event helper that writes to the debug log, one reusable banner
 * view, and a lookup from a sound-list position to a raw resource id. A screen must call setupAds
 * before it adds bannerView to its container, because setupAds creates the view on its first call.
 */
package app

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.data.TabataPreferences
import app.home.ui.log
import com.elvilio.tabatatimer.R
import com.facebook.ads.AdView

/**
 * Base of the app's screens: the workout preferences, event logging, the banner and the sounds.
 */
open class BaseActivity : AppCompatActivity() {

    val tabataPreferences by lazy { TabataPreferences(this) }

    /** The banner view that setupAds makes; each screen adds it to its banner container. */
    var bannerView: AdView? = null

    /** Events go to the Android log, as no analytics service is set up. */
    fun logEvent(event: String, key: String? = null, value: String? = null) {
        // listOfNotNull drops a null key or value. So logEvent("start") logs "event: start", and
        // logEvent("preset", "id", "7") logs "event: preset id 7".
        log(listOfNotNull("event:", event, key, value).joinToString(" "))
    }

    /** Makes the banner once and takes it out of the container that held it, so it can be added again. */
    fun setupAds() {
        // Only the first call creates the view. Later calls reuse it and detach it from its old
        // parent, because adding a view that still has a parent throws IllegalStateException.
        val banner = bannerView ?: AdView(this).also { bannerView = it }
        (banner.parent as ViewGroup?)?.removeView(banner)
    }

    /** The raw sound at a position of the sound list; position 0 is no sound. */
    fun getSoundFromPosition(position: Int): Int {
        val sounds = resources.obtainTypedArray(R.array.sound_files)
        val sound = sounds.getResourceId(position, 0)
        // The id is read before recycle, because a recycled TypedArray must not be read again. An
        // entry that holds no resource gives the default 0.
        sounds.recycle()
        return sound
    }
}
