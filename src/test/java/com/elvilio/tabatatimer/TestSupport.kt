/*
 * Shared base for the Robolectric tests. It gives access to the app and its shared preferences, a
 * clock-advancing idle, a helper for RecyclerView rows, a seeder for a short preset, and a
 * teardown of static state. resetStatics runs after every test in each subclass.
 */
package com.elvilio.tabatatimer

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.DataRepository
import app.data.entity.Preset
import app.home.ui.HomeViewModel
import com.elvilio.tabatatimer.data.room.AppDatabase
import com.elvilio.tabatatimer.features.TabataApplication
import org.junit.After
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Each test gets a fresh app: the database singleton and the timer and sounds shared by the view
 * models are static, so they are cleared after each test.
 */
abstract class TestSupport {
    val app: TabataApplication get() = RuntimeEnvironment.getApplication() as TabataApplication
    /**
     * Tests read keys such as timer_state, set_no and tabata_state from this file.
     */
    val prefs get() = app.getSharedPreferences("shared_prefs_tabata_timer", Context.MODE_PRIVATE)

    /**
     * Advances the main looper's fake clock and runs every task due within that span, so timers
     * tick without real waiting.
     */
    fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Lays a list out tall enough for all its rows and returns one of them. */
    fun RecyclerView.row(position: Int): View {
        // Zero measure specs are UNSPECIFIED; a 1000 by 5000 layout makes the list bind its rows,
        // and getChildAt indexes only the rows that are laid out.
        measure(0, 0)
        layout(0, 0, 1000, 5000)
        return getChildAt(position)
    }

    /** Stores a short preset as the current one, in place of the first start's presets. */
    fun useQuickPreset(): Preset {
        // Marks the default presets as already loaded, so the app does not seed its own presets.
        prefs.edit().putInt("is_one_time_default_preset_loaded", 1).commit()
        // In the editor's argument order this is 2 cycles, 2 sets, 3 s of cycle rest, 2 s of rest
        // and 10 s of exercise; id 0 leaves the id to the DAO.
        val preset = Preset(0, "Quick", 0, 2, 2, 3, 2, 10)
        val id = AppDatabase.getInstance(app).presetDao().insert(preset).toInt()
        DataRepository.savePresetId(app, id, true)
        return preset.copy(id = id)
    }

    @After
    fun resetStatics() {
        // The timer is cancelled before it is cleared, so no tick posted in this test reaches the
        // next one.
        HomeViewModel.countDownTimer?.cancel()
        HomeViewModel.countDownTimer = null
        HomeViewModel.exerciseSound = null
        HomeViewModel.restSound = null
        AppDatabase.getInstance(app).close()
        // close() comes first; reflection then clears the private INSTANCE, so the next
        // getInstance opens a new database.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }
}
