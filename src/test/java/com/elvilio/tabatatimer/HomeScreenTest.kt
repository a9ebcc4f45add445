package com.elvilio.tabatatimer

import android.view.View
import app.data.TabataPreferences
import app.presets.menu.SavePresetListener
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

    @Test
    fun firstStartSeedsPresetsAndShowsTabata() {
        val activity = Robolectric.buildActivity(HomeActivityNew::class.java).setup().get()

        val presets = AppDatabase.getInstance(app).presetDao().getAll()
        assertEquals(listOf("Tabata", "Tabata with cycles", "HIIT"), presets.map { it.name })
        assertEquals(presets[0].id, TabataPreferences(app).presetId)
        val details = activity.binding.contentHome.llStartWorkout.getChildAt(0) as android.widget.TextView
        assertEquals("Tabata\nExercise: 20 s, Rest: 10 s\nSets: 8, Cycles: 1", details.text.toString())
        assertEquals(View.VISIBLE, activity.binding.contentHome.llStartWorkout.visibility)
        assertTrue(activity.binding.contentHome.layoutWorkout.isEnabled)
    }
}
