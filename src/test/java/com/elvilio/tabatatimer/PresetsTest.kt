/*
 * Exercises the presets list and the preset editor against the Room database singleton. openList
 * reaches the list the way the home screen does and keeps its controller, so the list can be
 * paused and resumed. Rows are reached through the RecyclerView.row helper, row menus through the
 * PresetMenuSheet found by its tag, and editors are built from the intent that the list or a menu
 * entry started. fill types values into fields by id and presses save. The results are then read
 * back from the DAO, the shared preferences, toasts and field errors.
 */
package com.elvilio.tabatatimer

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.data.TabataPreferences
import app.data.entity.Preset
import app.presets.menu.PresetMenuSheet
import com.elvilio.tabatatimer.data.room.AppDatabase
import com.elvilio.tabatatimer.features.home.HomeActivityNew
import com.elvilio.tabatatimer.features.presets.EditPresetActivity
import com.elvilio.tabatatimer.features.presets.PresetsListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PresetsTest : TestSupport() {

    private lateinit var controller: ActivityController<PresetsListActivity>
    /**
     * These getters re-read on every access; dao fetches the singleton again each time because
     * TestSupport clears it after each test.
     */
    private val list get() = controller.get()
    private val dao get() = AppDatabase.getInstance(app).presetDao()
    private val rows: RecyclerView get() = list.binding.presetList

    /** Opens the presets list the way the home screen does. */
    @Before
    fun openList() {
        val home = Robolectric.buildActivity(HomeActivityNew::class.java).setup().get()
        // The second child of llStartWorkout opens the list. The lookup is by position, so
        // reordering those children breaks this step.
        home.binding.contentHome.llStartWorkout.getChildAt(1).performClick()
        // Replaying the started intent keeps whatever extras the home screen put on it.
        controller = Robolectric.buildActivity(PresetsListActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /**
     * row lays the list out on every call, so positions follow the adapter as long as all rows fit
     * the 5000-pixel-tall layout.
     */
    private fun row(position: Int) = rows.row(position)

    private fun rowName(position: Int) = row(position).findViewById<TextView>(R.id.tv_item)!!

    /** Taps an entry of a row's menu sheet. */
    private fun menu(position: Int, entry: Int) {
        row(position).findViewById<View>(R.id.iv_menu)!!.performClick()
        // idle(0) runs pending main-thread work, so the sheet's fragment transaction commits and
        // its view exists before the lookup by tag.
        idle(0)
        val sheet = list.supportFragmentManager.findFragmentByTag("menu_for_preset") as PresetMenuSheet
        sheet.requireView().findViewById<View>(entry)!!.performClick()
    }

    /**
     * By default it uses the last started intent, and each such call removes that intent from the
     * queue.
     */
    private fun openEditor(intent: Intent = shadowOf(app).nextStartedActivity) =
        Robolectric.buildActivity(EditPresetActivity::class.java, intent).setup().get()

    /**
     * Only the listed fields are set; the others keep what the editor put in them before the save
     * is pressed.
     */
    private fun EditPresetActivity.fill(vararg values: Pair<Int, String>) {
        values.forEach { (id, value) -> findViewById<TextView>(id)!!.text = value }
        binding.btSave.performClick()
    }

    @Test
    fun listShowsPresetsAndItsMenuChangesThem() {
        val highlight = app.getColor(R.color.highlight)
        // There are three seeded presets, and the current one, Tabata, is drawn in the highlight
        // colour.
        assertEquals(3, rows.adapter!!.itemCount)
        assertEquals("Tabata", rowName(0).text.toString())
        assertEquals("Exercise: 20 s, Rest: 10 s, Sets: 8, Cycles: 3",
            row(1).findViewById<TextView>(R.id.tv_info)!!.text.toString())
        assertEquals(highlight, rowName(0).currentTextColor)

        // Tapping a row makes it current: the stored preset id changes and the highlight moves
        // from row 0 to row 2.
        row(2).performClick()
        assertEquals(dao.getAll()[2].id, TabataPreferences(app).presetId)
        assertEquals(highlight, rowName(2).currentTextColor)
        assertFalse(rowName(0).currentTextColor == highlight)

        // The menu's checbox_current_preset entry makes a row current as well.
        menu(1, R.id.checbox_current_preset)
        assertEquals(dao.getAll()[1].id, TabataPreferences(app).presetId)
        assertEquals(highlight, rowName(1).currentTextColor)

        // Deleting first asks for confirmation. Only after the positive button do the toast, the
        // database and the adapter all drop to two presets.
        menu(0, R.id.menu_delete)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.findViewById<View>(R.id.bt_positive)!!.performClick()
        assertEquals("Preset deleted", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Tabata with cycles", "HIIT"), dao.getAll().map { it.name })
        assertEquals(2, rows.adapter!!.itemCount)
    }

    @Test
    fun addAndEditAPreset() {
        (list.binding.rootLayout.getChildAt(2)).performClick()
        // Tapping rootLayout's third child starts the editor with no preset, so the name field
        // starts empty.
        val add = openEditor()
        assertEquals("", add.binding.etPresetName.text.toString())
        add.fill(R.id.et_preset_name to "Evening", R.id.tv_cycles to "2", R.id.tv_sets to "4",
            R.id.tv_exercise_interval to "30", R.id.tv_sets_rest_interval to "15", R.id.tv_cycles_rest_interval to "45")
        assertEquals("Preset saved", ShadowToast.getTextOfLatestToast())
        assertTrue(add.isFinishing)
        val added = dao.getAll().last()
        // The order follows the fields typed in: id, name, 0, then cycles 2, sets 4, cycle rest
        // 45, set rest 15 and exercise 30.
        assertEquals(Preset(added.id, "Evening", 0, 2, 4, 45, 15, 30), added)
        // The list shows the new row only after a pause and resume, so the count of 4 comes after
        // that.
        controller.pause().resume()
        assertEquals(4, rows.adapter!!.itemCount)

        // Editing the current preset clears the workout that was paused on it.
        prefs.edit().putString("timer_state", "PAUSED").putString("tabata_state", "REST").putInt("set_no", 3)
            .putInt("current_tabata_state_interval_count_down_time_up", 6).commit()
        // Row 0 is Tabata, the current preset, so the editor opens filled in with its values and
        // its current box is checked.
        menu(0, R.id.menu_edit)
        val edit = openEditor()
        assertEquals("Tabata", edit.binding.etPresetName.text.toString())
        assertEquals("60", edit.binding.tvCyclesRestInterval.text.toString())
        assertEquals("10", edit.binding.tvSetsRestInterval.text.toString())
        assertTrue(edit.binding.checboxCurrentPreset.isChecked)
        // Only the sets field changes to 5: the row is updated in place, the count stays at 4, and
        // the paused workout state is cleared.
        edit.fill(R.id.tv_sets to "5")
        assertEquals(5, dao.getAll()[0].totalSets)
        assertEquals(4, dao.getAll().size)
        assertEquals("STOPPED", prefs.getString("timer_state", null))
        assertEquals("DONE", prefs.getString("tabata_state", null))
        assertEquals(0, prefs.getInt("set_no", -1))
        assertEquals(0, prefs.getInt("current_tabata_state_interval_count_down_time_up", -1))
    }

    @Test
    fun saveChecksEachField() {
        // An explicit intent with no extras opens an empty editor for a new preset.
        val editor = openEditor(Intent(app, EditPresetActivity::class.java))
        // One save sets all four errors, so every field is checked rather than stopping at the
        // first bad one.
        editor.fill(R.id.tv_cycles to "0", R.id.tv_sets to "31", R.id.tv_exercise_interval to "3",
            R.id.tv_sets_rest_interval to "0", R.id.tv_cycles_rest_interval to "1201")
        assertEquals("Please enter non-zero value", editor.binding.tvCycles.error)
        assertEquals("No. of 'Sets' seems way too much!", editor.binding.tvSets.error)
        assertEquals("The 'Excercise' time seems way less!", editor.binding.tvExerciseInterval.error)
        assertEquals("The 'Rest between Cycles' time seems way too much!", editor.binding.tvCyclesRestInterval.error)
        // When there are errors the editor stays open and nothing is written, so there are still 3
        // presets.
        assertFalse(editor.isFinishing)
        assertEquals(3, dao.getAll().size)

        // A short exercise and no rest only give hints: the preset is saved.
        editor.fill(R.id.tv_cycles to "30", R.id.tv_sets to "1", R.id.tv_exercise_interval to "4",
            R.id.tv_cycles_rest_interval to "0")
        // The set rest keeps the 0 from the first fill. The name was never typed, so it is saved
        // as "<unknown>", and id 4 follows the three seeded presets.
        assertTrue(editor.isFinishing)
        assertEquals(Preset(4, "<unknown>", 0, 30, 1, 0, 0, 4), dao.getAll().last())

        // A number past the integer range is flagged as too much, not a crash.
        val another = openEditor(Intent(app, EditPresetActivity::class.java))
        // 99999999999 is larger than Int.MAX_VALUE, 2147483647.
        another.fill(R.id.tv_sets to "99999999999")
        assertEquals("No. of 'Sets' seems way too much!", another.binding.tvSets.error)
    }
}
