/*
 * Drives the home screen's navigation drawer and checks what each of its entries does. Each test
 * begins with a freshly set-up HomeActivityNew. `choose` finds drawer entries by their visible
 * text, and `started` pops the intents the app fired from the shadow application's queue of
 * started activities. The drawer's slide only advances when the main looper idles and the layout
 * scrolls, so `settle` must run after any open or back press before the drawer's state is
 * asserted. The feedback checks work on the dialog that the Feedback entry shows, read back
 * through ShadowDialog.
 */
package com.elvilio.tabatatimer

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import com.elvilio.tabatatimer.features.home.HomeActivityNew
import com.elvilio.tabatatimer.features.presets.PresetsListActivity
import com.elvilio.tabatatimer.features.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DrawerTest : TestSupport() {

    /**
     * Rebuilt before every test, so no drawer or dialog state carries over from one test to the
     * next.
     */
    private lateinit var activity: HomeActivityNew

    @Before
    fun startHome() {
        // setup() takes the activity through create, start and resume, so its binding, toolbar and
        // drawer are ready to be clicked.
        activity = Robolectric.buildActivity(HomeActivityNew::class.java).setup().get()
    }

    /**
     * Matches on the exact label, so renaming a menu entry breaks these tests. first throws when
     * no child has that text, and a child of navigationView that is not a TextView throws
     * ClassCastException.
     */
    private fun choose(title: String) {
        val menu = activity.binding.navigationView
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }.first { it.text == title }.performClick()
    }

    /**
     * Each call removes one intent from the queue, so two calls after one click return the intent
     * and then null; the assertions rely on exactly one start per choose.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    /** Lets the drawer's slide run to its end: it moves as the screen is drawn. */
    private fun settle() {
        // The first idle lets the slide begin, computeScroll steps the drawer's scroller as a
        // drawn frame would, and the second idle runs what follows; without these steps
        // isDrawerOpen still reports the old state.
        idle(1)
        activity.binding.drawerLayout.computeScroll()
        idle(1)
    }

    @Test
    fun hamburgerOpensAndBackClosesFirst() {
        // The navigation button is picked as the toolbar's first ImageButton child, by its type
        // rather than by an id.
        val toolbar = activity.binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        settle()
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        // The first back press only closes the open drawer and the activity stays alive; only the
        // second press finishes it.
        activity.onBackPressed()
        settle()
        assertFalse(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun menuItemsOpenTheirScreensAndIntents() {
        choose("Presets")
        assertEquals(PresetsListActivity::class.java.name, started().component!!.className)
        choose("Settings")
        assertEquals(SettingsActivity::class.java.name, started().component!!.className)

        // Share goes through a chooser, so the shared text is read from the intent wrapped in
        // EXTRA_INTENT, not from the chooser itself.
        choose("Share")
        val share = started()
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        assertEquals("Try this interval timer: http://play.google.com/store/apps/details?id=com.elvilio.tabatatimer", text)

        // No store app: rate falls back to the web page.
        shadowOf(app).checkActivities(true)
        // A made-up component is registered so that ACTION_VIEW intents with the given schemes
        // resolve to it, since checkActivities(true) makes starts resolve only against registered
        // activities.
        val browser = ComponentName("browser", "browser.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        // With only the http scheme handled, Rate us starts the web address.
        choose("Rate us")
        assertEquals("http://play.google.com/store/apps/details?id=com.elvilio.tabatatimer", started().dataString)
        // Once the same component also handles the market scheme, Rate us starts the market
        // address instead.
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market") })
        choose("Rate us")
        assertEquals("market://details?id=com.elvilio.tabatatimer", started().dataString)
    }

    /**
     * Returns the newest dialog that Robolectric recorded after the Feedback click, and asserts
     * that it is showing so later clicks act on a live dialog.
     */
    private fun openFeedback(): AlertDialog {
        choose("Feedback")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        return dialog
    }

    @Test
    fun feedbackSendsTheMessageOrNothing() {
        // Typed text ends up in EXTRA_TEXT of an ACTION_SEND intent wrapped in a chooser, and the
        // positive button also dismisses the dialog.
        var dialog = openFeedback()
        dialog.findViewById<TextView>(R.id.et_input)!!.text = "More presets please"
        dialog.findViewById<View>(R.id.bt_positive)!!.performClick()
        assertFalse(dialog.isShowing)
        val chooser = started()
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("More presets please"))

        // Positive with an empty input dismisses the dialog without starting anything, so the
        // queue is empty and started() returns null.
        dialog = openFeedback()
        dialog.findViewById<View>(R.id.bt_positive)!!.performClick()
        assertFalse(dialog.isShowing)
        assertNull(started())

        dialog = openFeedback()
        // The negative button closes the dialog and likewise starts nothing.
        dialog.findViewById<View>(R.id.bt_negative)!!.performClick()
        assertFalse(dialog.isShowing)
        assertNull(started())
    }
}
