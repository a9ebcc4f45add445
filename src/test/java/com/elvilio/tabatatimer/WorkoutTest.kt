/*
 * Runs whole workouts from the home screen through CounterService and checks the screen, the
 * preferences and the foreground notification as time passes. Clicks on home controls queue
 * service intents. tap and deliver pop each one and hand it to a single CounterService built on
 * the first delivery, so every action must go through deliver for the service to act on it. idle
 * advances the fake clock, and the class comment's timeline tells which phase each idle total
 * falls in.
 */
package com.elvilio.tabatatimer

import android.app.NotificationManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.elvilio.tabatatimer.features.home.CounterService
import com.elvilio.tabatatimer.features.home.HomeActivityNew
import com.elvilio.tabatatimer.features.presets.PresetsListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Quick preset: warm-up 0-6 s, exercise 6-17, rest 17-20, exercise 20-31, rest 31-34, cycle rest
 * 34-38, then the second cycle, done at 70 s.
 */
@RunWith(RobolectricTestRunner::class)
class WorkoutTest : TestSupport() {

    private lateinit var activity: HomeActivityNew
    private lateinit var service: CounterService
    /**
     * Re-reads the binding on every access, so it follows whichever activity startFromHome built
     * last.
     */
    private val home get() = activity.binding.contentHome

    private fun startFromHome() {
        activity = Robolectric.buildActivity(HomeActivityNew::class.java).setup().get()
        tap(home.layoutWorkout)
    }

    /** Taps a control of the home screen and hands the action it sends to the service. */
    private fun tap(view: View) {
        view.performClick()
        deliver()
    }

    private fun deliver() {
        val intent = shadowOf(app).nextStartedService
        // Only the first intent creates the service; later intents go to the same instance.
        if (!::service.isInitialized) {
            service = Robolectric.buildService(CounterService::class.java, intent).create().get()
        }
        // onStartCommand is called directly, also for the first intent, because create() alone
        // does not deliver it.
        service.onStartCommand(intent, 0, 1)
    }

    /** Picks a preset in the presets list, as a tap on its row does. */
    private fun pickPreset(position: Int) {
        // The separate list activity shares the database and the preferences, so tapping its row
        // changes the current preset that home uses.
        Robolectric.buildActivity(PresetsListActivity::class.java).setup().get().binding.presetList.row(position).performClick()
    }

    /**
     * Yields text such as "Sets 1/2, cycles 1/2".
     */
    private fun counters() = home.contentHomeCycleSet.let {
        "Sets ${it.tvSets.text}/${it.tvTotalSets.text}, cycles ${it.tvCycles.text}/${it.tvTotalCycles.text}"
    }

    @Test
    fun workoutRunsThroughItsPhases() {
        useQuickPreset()
        startFromHome()
        // At 1 s, warm-up is running: the start panel is hidden, the countdown and buttons are
        // shown, and the status is orange.
        idle(1)
        assertEquals("Warm up", home.tvStatusName.text.toString())
        assertEquals(View.GONE, home.llStartWorkout.visibility)
        assertEquals(View.VISIBLE, home.llCountdown.visibility)
        assertEquals(View.VISIBLE, home.llButtons.visibility)
        assertEquals(app.getColor(android.R.color.holo_orange_light), home.tvStatusName.currentTextColor)
        // At 8 s the first exercise, which runs from 6 to 17 s, has run 2 of its 11 seconds, so
        // the display shows 11 - 2 = 9.
        idle(7)
        assertEquals("Exercise", home.tvStatusName.text.toString())
        assertEquals("9", home.tvCountdown.text.toString())
        assertEquals("Sets 1/2, cycles 1/2", counters())
        assertEquals(app.getColor(android.R.color.holo_red_light), home.tvStatusName.currentTextColor)
        // At 18 s the first rest, from 17 to 20 s, is running.
        idle(10)
        assertEquals("Rest", home.tvStatusName.text.toString())
        assertEquals(app.getColor(android.R.color.holo_green_light), home.tvCountdown.currentTextColor)
        // At 36 s the cycle rest, from 34 to 38 s, is shown as "Recovery", and the set counter
        // stays at 2/2.
        idle(18)
        assertEquals("Recovery", home.tvStatusName.text.toString())
        assertEquals("Sets 2/2, cycles 1/2", counters())
        // At 41 s the second cycle begins with set 1.
        idle(5)
        assertEquals("Sets 1/2, cycles 2/2", counters())
        // At 73 s the workout is past its 70 s end, so the start panel is back and the state is
        // DONE.
        idle(32)
        assertEquals(View.VISIBLE, home.llStartWorkout.visibility)
        assertEquals(View.GONE, home.llCountdown.visibility)
        assertEquals("DONE", prefs.getString("tabata_state", null))
    }

    @Test
    fun intenseAppearancePaintsTheBackground() {
        // Written before the start, so that at 8 s into the exercise the content background turns
        // red and the countdown takes the background colour.
        prefs.edit().putInt("appearance_option", 1).commit()
        useQuickPreset()
        startFromHome()
        idle(8)
        assertEquals(app.getColor(R.color.red_background), (home.root.background as ColorDrawable).color)
        assertEquals(app.getColor(R.color.backgroundColor), home.tvCountdown.currentTextColor)
    }

    @Test
    fun pauseKeepsTheSecondAndResetStops() {
        useQuickPreset()
        startFromHome()
        // Nine seconds in, during the first exercise, llButtons' first child pauses the workout.
        idle(9)
        val second = home.tvCountdown.text.toString()
        tap(home.llButtons.getChildAt(0))
        assertEquals("PAUSED", prefs.getString("timer_state", null))
        assertEquals(View.VISIBLE, home.contentHomeResume.llTabataResume.visibility)
        idle(30)
        assertEquals(second, home.tvCountdown.text.toString())
        // llTabataResume's first child resumes; one second later the display still shows the
        // second saved at the pause.
        tap(home.contentHomeResume.llTabataResume.getChildAt(0))
        idle(1)
        assertEquals(second, home.tvCountdown.text.toString())
        assertEquals("Exercise", home.tvStatusName.text.toString())
        idle(10)
        assertEquals("Rest", home.tvStatusName.text.toString())
        // llButtons' second child resets the workout. After 30 more seconds set_no is still 0, so
        // no tick is still counting.
        tap(home.llButtons.getChildAt(1))
        assertEquals("STOPPED", prefs.getString("timer_state", null))
        assertEquals(View.VISIBLE, home.llStartWorkout.visibility)
        idle(30)
        assertEquals(0, prefs.getInt("set_no", -1))
    }

    @Test
    fun notificationShowsThePhaseAndControlsTheWorkout() {
        useQuickPreset()
        startFromHome()
        idle(8)
        // This is the notification the service last put in the foreground; its RemoteViews are
        // inflated into a FrameLayout so their texts can be read.
        val notification = shadowOf(service).lastForegroundNotification
        val view = notification.contentView.apply(app, FrameLayout(app))
        fun text(id: Int) = view.findViewById<TextView>(id)!!.text.toString()
        assertEquals("Tabata Timer . EXCERCISE", text(R.id.tv_app_name))
        assertEquals("RUNNING", text(R.id.tv_status))
        assertEquals("Sets: 1/2. Cycles: 1/2", text(R.id.tv_info))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.iv_background_exercise)!!.visibility)
        assertEquals(app.getColor(android.R.color.holo_red_light), notification.color)

        // Clicking the inflated button fires its pending intent, which queues a service intent;
        // deliver then hands that intent to the service.
        view.findViewById<View>(R.id.iv_play)!!.performClick()
        deliver()
        assertEquals("PAUSED", prefs.getString("timer_state", null))
        // The notification is rebuilt when the workout pauses, and its play button now queues
        // action_resume_workout.
        val paused = shadowOf(service).lastForegroundNotification.contentView.apply(app, FrameLayout(app))
        paused.findViewById<View>(R.id.iv_play)!!.performClick()
        assertEquals("action_resume_workout", shadowOf(app).peekNextStartedService().action)
        deliver()
        assertEquals("RUNNING", prefs.getString("timer_state", null))

        // Reset on the paused notification's view stops the workout, leaves the foreground and
        // clears every notification.
        paused.findViewById<View>(R.id.iv_reset)!!.performClick()
        deliver()
        assertEquals("STOPPED", prefs.getString("timer_state", null))
        assertTrue(shadowOf(service).isForegroundStopped)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun startAfterPickingAPresetRunsThatPreset() {
        // useQuickPreset is not called, so the first-start default preset is the one that runs.
        startFromHome()
        idle(8)
        // The workout is paused, the third preset is picked, and the workout is started again.
        tap(home.llButtons.getChildAt(0))
        pickPreset(2)
        tap(home.layoutWorkout)
        idle(8)
        // Eight seconds into the new start, the display shows 40, a reading from the newly picked
        // preset.
        assertEquals("40", home.tvCountdown.text.toString())
    }

    @Test
    fun pickingAPresetMidWorkoutLeavesNoSecondTimer() {
        // The preset is picked without pausing first. The restart gives a fresh warm-up at 3 s and
        // then reaches the exercise by 23 s.
        startFromHome()
        idle(8)
        pickPreset(2)
        tap(home.layoutWorkout)
        idle(3)
        assertEquals("Warm up 3", "${home.tvStatusName.text} ${home.tvCountdown.text}")
        idle(20)
        assertEquals("Exercise", home.tvStatusName.text.toString())
    }

    @Test
    fun startWithoutPresetIsRefused() {
        // The presets are marked as loaded but none are stored, so there is no current preset.
        prefs.edit().putInt("is_one_time_default_preset_loaded", 1).commit()
        activity = Robolectric.buildActivity(HomeActivityNew::class.java).setup().get()
        // Clearing the toasts ensures the assertion sees only the toast raised by this tap.
        ShadowToast.reset()
        home.layoutWorkout.performClick()
        assertEquals("Please select a preset", ShadowToast.getTextOfLatestToast())
        // A refused start sends no service intent.
        assertNull(shadowOf(app).nextStartedService)
    }
}
