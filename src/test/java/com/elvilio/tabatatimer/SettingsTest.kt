/*
 * Checks that the settings screen shows and stores the values kept in SettingsPreferences, and
 * that the count-up choice reaches a running workout. openSettings reaches the screen through the
 * home drawer and replays the intent it started. Controls are found by id and clicked, and the
 * stored values are read back. The second test chooses count-up, starts a workout on the quick
 * preset from a new home screen, runs CounterService by hand and samples the on-screen counter
 * every second.
 */
package com.elvilio.tabatatimer

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.SettingsPreferences
import com.elvilio.tabatatimer.features.home.CounterService
import com.elvilio.tabatatimer.features.home.HomeActivityNew
import com.elvilio.tabatatimer.features.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest : TestSupport() {

    /** Opens the settings from the home screen's drawer. */
    private fun openSettings(): SettingsActivity {
        // Builds a fresh home activity on every call; the drawer's Settings entry is matched by
        // its text.
        val home = Robolectric.buildActivity(HomeActivityNew::class.java).setup().get()
        val menu = home.binding.navigationView
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }.first { it.text == "Settings" }.performClick()
        return Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * Sound rows are expected to be TextViews, and the cast throws otherwise.
     */
    private fun soundRow(activity: SettingsActivity, listId: Int, position: Int) =
        activity.findViewById<RecyclerView>(listId)!!.row(position) as TextView

    @Test
    fun controlsShowAndStoreTheSettings() {
        val activity = openSettings()
        val settings = SettingsPreferences(app)
        // CompoundButton covers both the switches and the radio buttons, so a single lookup serves
        // every control.
        fun check(id: Int) = activity.findViewById<CompoundButton>(id)!!
        val sound = check(R.id.switch_sound)
        // These are the first-start defaults: subtle appearance, count-down, sound and voice on, a
        // reminder at 8:00, and exercise sound 14 highlighted.
        assertTrue(check(R.id.radioBt_appearance_subtle).isChecked)
        assertTrue(check(R.id.radioBt_counter_time_down).isChecked)
        assertTrue(sound.isChecked)
        assertEquals("Sound: On", sound.text.toString())
        assertTrue(check(R.id.switch_vocal_sound).isChecked)
        assertTrue(check(R.id.switch_remind_me).isChecked)
        assertEquals("8:00", activity.findViewById<TextView>(R.id.tv_remind_me_time)!!.text.toString())
        assertEquals(app.getColor(R.color.highlight), soundRow(activity, R.id.rv_exercise_sound, 14).currentTextColor)

        (check(R.id.radioBt_appearance_intense) as RadioButton).performClick()
        (check(R.id.radioBt_counter_time_up) as RadioButton).performClick()
        check(R.id.switch_vocal_sound).performClick()
        soundRow(activity, R.id.rv_exercise_sound, 3).performClick()
        soundRow(activity, R.id.rv_rest_sound, 0).performClick()
        // The intense appearance is stored as 1, and the chosen sound rows are stored by their
        // positions, 3 and 0.
        assertEquals(1, settings.appearanceOption)
        assertTrue(settings.isCounterTimeUp)
        assertFalse(settings.isVocalSound)
        assertEquals(3, settings.exerciseSoundPosition)
        assertEquals(0, settings.restSoundPosition)
        assertEquals(app.getColor(R.color.highlight), soundRow(activity, R.id.rv_exercise_sound, 3).currentTextColor)

        // Turning sound off updates the label and hides ll_sound with GONE; turning it on again
        // shows it.
        sound.performClick()
        assertFalse(settings.isSound)
        assertEquals("Sound: Off", sound.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_sound)!!.visibility)
        sound.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_sound)!!.visibility)

        val time = activity.findViewById<TextView>(R.id.tv_remind_me_time)!!
        time.performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // After 9 and 5 are set and confirmed, the time is stored and shown as "9:5", with no zero
        // padding on the minutes.
        picker.updateTime(9, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("9:5", settings.remindMeTime)
        assertEquals("9:5", time.text.toString())
        // Turning the reminder off also hides the time.
        check(R.id.switch_remind_me).performClick()
        assertFalse(settings.isRemindMe)
        assertEquals(View.GONE, time.visibility)
    }

    @Test
    fun workoutCountsUpWhenSet() {
        useQuickPreset()
        val activity = openSettings()
        activity.findViewById<RadioButton>(R.id.radioBt_counter_time_up)!!.performClick()
        // The settings screen is finished before a new home screen is built, and that home screen
        // reads the stored count-up choice.
        activity.finish()
        val home = Robolectric.buildActivity(HomeActivityNew::class.java).setup().get()
        home.binding.contentHome.layoutWorkout.performClick()
        // The service is built from the intent queued by the start tap, and its start command is
        // run by hand.
        Robolectric.buildService(CounterService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val seen = mutableListOf<String>()
        // Ten one-second samples of the counter text are taken.
        repeat(10) {
            idle(1)
            seen.add(home.binding.contentHome.tvCountdown.text.toString())
        }
        // Warm-up counts 1 to 5, then exercise counts from 1 towards its 10 seconds.
        assertEquals(listOf("1", "2", "3", "4", "5"), seen.take(5))
        assertEquals(listOf("2", "3", "4"), seen.takeLast(3))
    }
}
