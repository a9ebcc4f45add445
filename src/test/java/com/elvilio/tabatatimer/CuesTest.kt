/*
 * Robolectric tests for the workout's cues. Before each test, the setup picks a preset and two
 * sound positions and registers the matching raw sources with the shadow media player. Each test
 * then starts the workout from the home screen's button and runs the service with the intent the
 * activity sent. It checks the player states and the text-to-speech output at fixed idle steps.
 */
package com.elvilio.tabatatimer

import android.content.Intent
import app.home.ui.HomeViewModel
import com.elvilio.tabatatimer.features.home.CounterService
import com.elvilio.tabatatimer.features.home.HomeActivityNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class CuesTest : TestSupport() {

    @Before
    fun chooseSounds() {
        useQuickPreset()
        // commit writes synchronously, so the stored positions are already there when the activity
        // and service read them.
        prefs.edit().putInt("exercise_sound_position", 3).putInt("rest_sound_position", 5).commit()
        for (sound in listOf(R.raw.beep_3, R.raw.beep_5)) {
            // ShadowMediaPlayer needs media info for a data source before the player can use it.
            // This gives a 250 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/$sound"), MediaInfo(250, 0))
        }
    }

    private fun startWorkout(): CounterService {
        val home = Robolectric.buildActivity(HomeActivityNew::class.java).setup().get()
        home.binding.contentHome.layoutWorkout.performClick()
        // nextStartedService returns the intent the home screen sent. startCommand(0, 1) delivers
        // it with no flags and start id 1.
        return Robolectric.buildService(CounterService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
    }

    @Test
    fun phasesAreSpokenAndTheirSoundsPlay() {
        val service = startWorkout()
        val exercise = shadowOf(HomeViewModel.exerciseSound)
        val rest = shadowOf(HomeViewModel.restSound)
        // Position 3 maps to beep_3 and position 5 to beep_5, as stored in chooseSounds.
        assertEquals(R.raw.beep_3, exercise.sourceResId)
        assertEquals(R.raw.beep_5, rest.sourceResId)
        // Timeline: at 14 the exercise player is only prepared. At 16 it has started and the rest
        // player is prepared. At 19 the rest player has started.
        idle(14)
        assertEquals(State.PREPARED, exercise.state)
        idle(2)
        assertEquals(State.STARTED, exercise.state)
        assertEquals(State.PREPARED, rest.state)
        idle(3)
        assertEquals(State.STARTED, rest.state)
        // The reset action is sent with start id 2. Its "workout reset" cue comes last in the
        // spoken list.
        service.onStartCommand(Intent(app, CounterService::class.java).setAction("action_reset_workout"), 0, 2)
        val spoken = shadowOf(service.textToSpeech).spokenTextList
        assertEquals(listOf("warm up", "exercise", "rest", "workout reset"), spoken)
        service.onDestroy()
        // Destroying the service shuts text-to-speech down.
        assertTrue(shadowOf(service.textToSpeech).isShutdown)
    }

    @Test
    fun soundOffSilencesTheWorkout() {
        // This is stored before the service starts, so the whole workout runs with sound off.
        prefs.edit().putBoolean("is_sound", false).commit()
        val service = startWorkout()
        idle(20)
        // Even after 20 steps the exercise player is only prepared, and nothing has been spoken.
        assertEquals(State.PREPARED, shadowOf(HomeViewModel.exerciseSound).state)
        assertNull(shadowOf(service.textToSpeech).lastSpokenText)
    }
}
