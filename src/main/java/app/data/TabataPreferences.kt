/*
 * Exposes the workout progress kept in the shared preferences file: the current cycle, set,
 * interval, countdown value, phase and timer state, plus the saved preset id. Each getter reads
 * its key on access, and the zero, STOPPED and DONE defaults match what
 * DataRepository.resetWorkout writes. Each setter applies a single key.
 */
package app.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.home.ui.Phase
import app.home.ui.TimerState

class TabataPreferences(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("shared_prefs_tabata_timer", Context.MODE_PRIVATE)
    val currentIntervalKey = "current_tabata_state_interval"
    val currentIntervalCountDownKey = "current_tabata_state_interval_count_down_time_up"
    val presetIdKey = "preset_id"
    val oneTimePresetLoadedKey = "is_one_time_default_preset_loaded"

    val currentInterval get() = prefs.getInt(currentIntervalKey, 0)

    val currentIntervalCountDownTime get() = prefs.getInt(currentIntervalCountDownKey, 0)

    val cycleNo get() = prefs.getInt("cycle_no", 0)

    /**
     * -1 means no preset id has been saved yet.
     */
    val presetId get() = prefs.getInt(presetIdKey, -1)

    val setNo get() = prefs.getInt("set_no", 0)

    /**
     * Phase and TimerState are stored by enum name, so callers get nullable strings back and map
     * them to constants themselves.
     */
    val tabataState get() = prefs.getString("tabata_state", Phase.DONE.name)

    val timerState get() = prefs.getString("timer_state", TimerState.STOPPED.name)

    val oneTimePresetLoaded get() = prefs.getInt(oneTimePresetLoadedKey, 0)

    fun setCountDownTime(value: String) {
        prefs.edit { putString("count_down_time", value) }
    }

    fun setCycleNo(value: Int) {
        prefs.edit { putInt("cycle_no", value) }
    }

    fun setSetNo(value: Int) {
        prefs.edit { putInt("set_no", value) }
    }

    fun setTabataState(value: String) {
        prefs.edit { putString("tabata_state", value) }
    }

    fun setTimerState(value: String) {
        prefs.edit { putString("timer_state", value) }
    }

    fun setInt(key: String, value: Int) {
        prefs.edit { putInt(key, value) }
    }
}
