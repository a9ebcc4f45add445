/*
 * Runs HomeViewModel's timer directly, with no activity, on the preset stored by useQuickPreset.
 * The timer is observed only through the shared preferences it writes. setTimerState drives the
 * timer and idle advances the main looper's clock so the countdown ticks run. state and shown read
 * back the phase, the set and cycle numbers, and the displayed second.
 */
package com.elvilio.tabatatimer

import app.home.ui.HomeViewModel
import app.home.ui.TimerState
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The quick preset: 2 cycles of 2 sets, 10 s of exercise, 2 s of rest, 3 s of cycle rest. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest : TestSupport() {

    private lateinit var viewModel: HomeViewModel

    @Before
    fun create() {
        useQuickPreset()
        viewModel = HomeViewModel(app)
    }

    /**
     * Formats values such as "REST 1/1": the phase name, then the set and cycle numbers, with 0
     * where a number is missing.
     */
    private fun state() = "${prefs.getString("tabata_state", null)} ${prefs.getInt("set_no", 0)}/${prefs.getInt("cycle_no", 0)}"

    private fun shown() = prefs.getString("count_down_time", null)

    @Test
    fun setsAndCyclesAreCountedUntilDone() {
        // Only changes are recorded, so each phase appears once however many seconds it lasts. The
        // 75 one-second steps run past the end of the workout, which the final DONE entry
        // confirms.
        viewModel.setTimerState(TimerState.RUNNING)
        val seen = mutableListOf<String>()
        repeat(75) {
            idle(1)
            if (seen.lastOrNull() != state()) seen.add(state())
        }
        // Each cycle runs exercise and rest for each of its two sets, then a cycle rest; on DONE
        // both numbers return to 0.
        assertEquals(listOf("WARM_UP 0/0", "EXCERCISE 1/1", "REST 1/1", "EXCERCISE 2/1", "REST 2/1",
            "CYCLE_REST 2/1", "EXCERCISE 1/2", "REST 1/2", "EXCERCISE 2/2", "REST 2/2", "CYCLE_REST 2/2",
            "DONE 0/0"), seen)
        assertEquals("STOPPED", prefs.getString("timer_state", null))
    }

    @Test
    fun pauseTogglesAndResumingCountsNoNewSet() {
        viewModel.setTimerState(TimerState.RUNNING)
        idle(9)
        // PAUSED pauses a running timer, and the same call on a paused timer resumes it, so the
        // one call toggles.
        viewModel.setTimerState(TimerState.PAUSED)
        assertEquals("PAUSED", prefs.getString("timer_state", null))
        // pauseIfRunning leaves a timer that is already paused as it is.
        viewModel.pauseIfRunning()
        assertEquals("PAUSED", prefs.getString("timer_state", null))

        viewModel.setTimerState(TimerState.PAUSED)
        assertEquals("RUNNING", prefs.getString("timer_state", null))
        // After resuming, the set number is still 1, so resuming does not count a new set.
        assertEquals("EXCERCISE 1/1", state())
        viewModel.pauseIfRunning()
        assertEquals("PAUSED", prefs.getString("timer_state", null))
    }

    @Test
    fun countingUpResumesFromTheSavedSecond() {
        // commit() writes synchronously, so the view model already reads count-up when it starts.
        prefs.edit().putBoolean("counter_time_up", true).commit()
        viewModel.setTimerState(TimerState.RUNNING)
        idle(9)
        val second = shown()
        viewModel.setTimerState(TimerState.PAUSED)
        // The timer stays paused for 20 s; one second after the resume, the reading equals the
        // second saved at the pause, so the paused time is not counted.
        idle(20)
        viewModel.setTimerState(TimerState.PAUSED)
        idle(1)
        assertEquals(second, shown())
        // Ten more seconds reach the first rest, which shows the exercise continued from its saved
        // point.
        idle(10)
        assertEquals("REST 1/1", state())
    }

    @Test
    fun resetClearsTheCountUpReading() {
        prefs.edit().putBoolean("counter_time_up", true).commit()
        viewModel.setTimerState(TimerState.RUNNING)
        idle(15)
        viewModel.setTimerState(TimerState.PAUSED)
        // After a stop and a new start, 4 s in the timer is back in warm-up, so the earlier 15 s
        // count-up reading did not carry over.
        viewModel.setTimerState(TimerState.STOPPED)
        viewModel.setTimerState(TimerState.RUNNING)
        idle(4)
        assertEquals("WARM_UP 0/0", state())
    }
}
