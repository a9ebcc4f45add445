/*
 * Starts the app the way the launcher does and checks what the home screen shows on its first
 * start. It also checks that the banner container is not filled twice after a pause and resume.
 * shownTexts walks the view tree depth-first to collect the visible text, which feeds both the
 * printed dump and the assertions.
 */
package com.elvilio.tabatatimer

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.data.TabataPreferences
import com.elvilio.tabatatimer.data.room.AppDatabase
import com.elvilio.tabatatimer.features.home.HomeActivityNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest : TestSupport() {

    /** The texts that the screen shows, in layout order. */
    private fun shownTexts(view: View): List<String> = when {
        // INVISIBLE and GONE both fail this test, so a hidden view drops its whole subtree from
        // the walk.
        view.visibility != View.VISIBLE -> emptyList()
        // Empty labels are dropped. Multi-line text stays a single entry, which is why a later
        // assertion matches a string that contains newlines.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The README's start command runs this: it starts the manifest's launcher activity and prints its screen. */
    @Test
    fun startFromLauncher() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launch intent's component must be HomeActivityNew or a subclass of it; otherwise
        // asSubclass throws ClassCastException.
        val activityClass = Class.forName(launcher.component!!.className).asSubclass(HomeActivityNew::class.java)
        val activity = Robolectric.buildActivity(activityClass, Intent(launcher)).setup().get()
        val shown = shownTexts(activity.window.decorView)
        println("Home screen shows:\n" + shown.joinToString("\n"))

        // The first start seeds three presets in this order and makes the first one current.
        val presets = AppDatabase.getInstance(app).presetDao().getAll()
        assertEquals(listOf("Tabata", "Tabata with cycles", "HIIT"), presets.map { it.name })
        assertEquals(presets[0].id, TabataPreferences(app).presetId)
        assertTrue(shown.contains("Tabata\nExercise: 20 s, Rest: 10 s\nSets: 8, Cycles: 1"))
        assertTrue(shown.contains("Start"))
        assertTrue(activity.binding.contentHome.layoutWorkout.isEnabled)
        // A positive height shows the content was laid out, not merely inflated.
        assertTrue(activity.binding.contentHome.root.height > 0)
    }

    @Test
    fun bannerStaysOneWhenTheScreenComesBack() {
        val controller = Robolectric.buildActivity(HomeActivityNew::class.java).setup()
        // Pausing and resuming must leave exactly one ad view in the container, not add a second
        // one.
        controller.pause().resume()
        val container = controller.get().binding.fbBannerContainer
        assertEquals(1, container.childCount)
        assertTrue(container.getChildAt(0) is com.facebook.ads.AdView)
    }
}
