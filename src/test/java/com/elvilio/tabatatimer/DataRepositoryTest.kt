/*
 * Checks both paths of DataRepository.savePresetId against seeded workout progress. With wipe
 * false, the new preset id is stored and the progress stays. With wipe true, the progress goes
 * back to its start values.
 */
package com.elvilio.tabatatimer

import app.data.DataRepository
import app.data.TabataPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataRepositoryTest : TestSupport() {

    @Test
    fun savePresetIdKeepsOrWipesTheWorkoutByItsFlag() {
        val progress = TabataPreferences(app)
        // Seeds a paused rest in set 3, cycle 2, with 6 left on the interval counter.
        prefs.edit().putInt("set_no", 3).putInt("cycle_no", 2).putString("timer_state", "PAUSED")
            .putString("tabata_state", "REST").putInt("current_tabata_state_interval_count_down_time_up", 6).commit()

        DataRepository.savePresetId(app, 7, false)
        assertEquals(7, progress.presetId)
        // The string joins state, set/cycle and timer state, so one assertion checks all four
        // values.
        assertEquals("REST 3/2 PAUSED", "${progress.tabataState} ${progress.setNo}/${progress.cycleNo} ${progress.timerState}")

        DataRepository.savePresetId(app, 8, true)
        assertEquals(8, progress.presetId)
        assertEquals("DONE 0/0 STOPPED", "${progress.tabataState} ${progress.setNo}/${progress.cycleNo} ${progress.timerState}")
        assertEquals(0, progress.currentIntervalCountDownTime)
    }
}
