/*
 * Reads and writes preset rows through the Room database singleton, and keeps the current preset
 * id and workout progress in the same shared preferences file that SettingsPreferences and
 * TabataPreferences open. getPreset runs its own parameterized query on the DAO's database, while
 * insertPreset hands off to the DAO. savePresetId can go on into resetWorkout, which sets the
 * timer back to stopped and done with every counter at zero.
 */
package app.data

import android.content.Context
import androidx.core.content.edit
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.data.dao.PresetDaoImpl
import app.data.entity.Preset
import app.home.ui.Phase
import app.home.ui.TimerState
import com.elvilio.tabatatimer.data.room.AppDatabase

object DataRepository {
    fun getPreset(context: Context, id: Int): Preset? {
        // The cast needs the generated DAO implementation, because the hand-built query runs on
        // its database handle; any other DAO type throws ClassCastException.
        val presetDao = AppDatabase.getInstance(context).presetDao() as PresetDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM presets WHERE id = ?", 1)
        query.bindLong(1, id.toLong())
        // Throws if called inside a suspending transaction.
        presetDao.database.assertNotSuspendingTransaction()
        var preset: Preset? = null
        val cursor = DBUtil.query(presetDao.database, query, false, null)
        try {
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name")
            val showCyclesUiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_cycles_ui")
            val totalCyclesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_cycles")
            val totalSetsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_sets")
            val cyclesRestIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cycles_rest_interval")
            val setsRestIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sets_rest_interval")
            val exerciseIntervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "excercise_interval")
            // only the first matching row is read
            if (cursor.moveToFirst()) {
                // Arguments follow the Preset constructor order; when no row matches, preset stays
                // null.
                preset = Preset(
                    cursor.getInt(idIndex),
                    cursor.getString(nameIndex),
                    cursor.getInt(showCyclesUiIndex),
                    cursor.getInt(totalCyclesIndex),
                    cursor.getInt(totalSetsIndex),
                    cursor.getInt(cyclesRestIntervalIndex),
                    cursor.getInt(setsRestIntervalIndex),
                    cursor.getInt(exerciseIntervalIndex)
                )
            }
        } finally {
            // The cursor is closed and the pooled query released even when a column lookup throws.
            cursor.close()
            query.release()
        }
        return preset
    }

    fun insertPreset(context: Context, preset: Preset): Long {
        return AppDatabase.getInstance(context).presetDao().insert(preset)
    }

    /**
     * Each edit is its own asynchronous apply; together the six keys mark the workout as stopped
     * and done, with zero cycle, set and interval counts.
     */
    fun resetWorkout(context: Context) {
        val prefs = context.getSharedPreferences("shared_prefs_tabata_timer", Context.MODE_PRIVATE)
        prefs.edit { putInt("cycle_no", 0) }
        prefs.edit { putInt("set_no", 0) }
        prefs.edit { putInt("current_tabata_state_interval", 0) }
        prefs.edit { putInt("current_tabata_state_interval_count_down_time_up", 0) }
        prefs.edit { putString("timer_state", TimerState.STOPPED.name) }
        prefs.edit { putString("tabata_state", Phase.DONE.name) }
    }

    fun savePresetId(context: Context, presetId: Int, wipeWorkout: Boolean) {
        val prefs = context.getSharedPreferences("shared_prefs_tabata_timer", Context.MODE_PRIVATE)
        prefs.edit { putInt("preset_id", presetId) }
        // The new id is written first, so a wiped workout follows the newly chosen preset.
        if (wipeWorkout) {
            resetWorkout(context)
        }
    }
}
