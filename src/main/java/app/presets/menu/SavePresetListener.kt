/*
 * Validates the preset form of EditPresetActivity and, when every hard limit holds, inserts or
 * updates the preset through the Room preset DAO. onClick reads the name and five numeric fields,
 * sets field errors and builds a Preset. On success it may store the preset as the current one and
 * may reset the workout, then it shows a toast and finishes the activity. It reads the activity's
 * binding, presetId and tabataPreferences directly, and presetId -1 marks a new preset.
 */
package app.presets.menu

import android.view.View
import android.widget.Toast
import app.data.DataRepository
import app.data.entity.Preset
import com.elvilio.tabatatimer.R
import com.elvilio.tabatatimer.data.room.AppDatabase
import com.elvilio.tabatatimer.features.presets.EditPresetActivity

class SavePresetListener(private val activity: EditPresetActivity) : View.OnClickListener {
    override fun onClick(v: View) {

        var error = false
        var newId = -1
        val preset: Preset
        // Only a fully empty field gets the <unknown> name; text made only of spaces trims to an
        // empty name.
        val name: String = if (!activity.binding.etPresetName.editableText.isNullOrEmpty()) {
            activity.binding.etPresetName.editableText.toString().trim()
        } else {
            "<unknown>"
        }
        val cycles: Int =
                if (!activity.binding.tvCycles.editableText.isNullOrEmpty()) {
                    // Empty fields count as 0. A number beyond Int range reads as Int.MAX_VALUE,
                    // so the range checks below flag it as too much.
                    activity.binding.tvCycles.editableText.toString().toIntOrNull() ?: Int.MAX_VALUE
                } else {
                    0
                }
        val sets: Int =
                if (!activity.binding.tvSets.editableText.isNullOrEmpty()) {
                    activity.binding.tvSets.editableText.toString().toIntOrNull() ?: Int.MAX_VALUE
                } else {
                    0
                }

        val cycleRest: Int =
                if (!activity.binding.tvCyclesRestInterval.editableText.isNullOrEmpty()) {
                    activity.binding.tvCyclesRestInterval.editableText.toString().toIntOrNull() ?: Int.MAX_VALUE
                } else {
                    0
                }

        val exercise: Int =
                if (!activity.binding.tvExerciseInterval.editableText.isNullOrEmpty()) {
                    activity.binding.tvExerciseInterval.editableText.toString().toIntOrNull() ?: Int.MAX_VALUE
                } else {
                    0
                }

        val setsRest: Int =
                if (!activity.binding.tvSetsRestInterval.editableText.isNullOrEmpty()) {
                    activity.binding.tvSetsRestInterval.editableText.toString().toIntOrNull() ?: Int.MAX_VALUE
                } else {
                    0
                }

        // Hard limits set error and block saving: cycles and sets must not be 0 or above 30, so 31
        // cycles is refused.
        if (cycles == 0) {
            activity.binding.tvCycles.error = "Please enter non-zero value"
            error = true
        }
        if (cycles > 30) {
            activity.binding.tvCycles.error = "No. of 'Cycles' seems way too much!"
            error = true
        }
        if (sets == 0) {
            activity.binding.tvSets.error = "Please enter non-zero value"
            error = true
        }
        if (sets > 30) {
            activity.binding.tvSets.error = "No. of 'Sets' seems way too much!"
            error = true
        }

        // A zero rest only shows a hint and leaves error false, so 0 seconds of rest between
        // cycles or sets is still saved. Only values above 1200 or 600 block.
        if (cycleRest == 0) {
            activity.binding.tvCyclesRestInterval.error = "How about some 'Rest between Cycles'" +
                    " for Recovery?"
        }

        if (cycleRest > 1200) {
            activity.binding.tvCyclesRestInterval.error = "The 'Rest between Cycles' time seems way too much!"
            error = true
        }

        if (setsRest == 0) {
            activity.binding.tvSetsRestInterval.error = "You seems to be a Pro for no 'Rest' between Sets"
        }

        if (setsRest > 600) {
            activity.binding.tvSetsRestInterval.error = "The 'Rest' time seems way too much!"
            error = true
        }

        // Order matters here. An exercise time of 4 seconds only gets the hint, while 0 to 3
        // seconds replaces that hint with a blocking error.
        if (exercise < 5) {
            activity.binding.tvExerciseInterval.error = "The 'Excercise' time seems less, would you like to increase for some sweaty performance"
        }
        if (exercise in 0..3)
        {
            activity.binding.tvExerciseInterval.error = "The 'Excercise' time seems way less!"
            error = true
        }

        if (exercise > 1800) {
            activity.binding.tvExerciseInterval.error = "The 'Excercise' time seems way too much!"
            error = true
        }

        // Both builds pass 0 as the third argument. A new preset gets id 0, and an edited one
        // keeps activity.presetId.
        val newPreset = Preset(0, name, 0, cycles, sets, cycleRest, setsRest, exercise)

        preset = if (activity.presetId != -1) {
            Preset(activity.presetId, name, 0, cycles, sets, cycleRest, setsRest, exercise)
        } else {
            newPreset
        }

        // With any hard error, the form stays open showing its field errors and nothing is
        // written.
        if (error) {
            // error found
        } else {
            val db = AppDatabase.getInstance(activity).presetDao()
            if (activity.presetId == -1) {
                // insert returns the new row id as a Long, which is narrowed to Int so it can be
                // stored as the current preset below.
                newId = db.insert(preset).toInt()
                activity.logEvent("preset_added", "preset_added", preset.toString())
            } else {
                db.update(preset)
            }

            // This follows the sheet's checkbox pattern: false is passed only when re-saving the
            // id that is already current, and true otherwise.
            if (activity.binding.checboxCurrentPreset.isChecked) {

                if (activity.presetId == -1)
                    DataRepository.savePresetId(activity, newId, true)
                else if (activity.presetId == activity.tabataPreferences.presetId)
                    DataRepository.savePresetId(activity, activity.presetId, false)
                else
                    DataRepository.savePresetId(activity, activity.presetId, true)
            }

            // A new preset has presetId -1, so this also matches when the stored current id reads
            // -1.
            if (activity.presetId == activity.tabataPreferences.presetId) {
                // the edited preset is the current one, so its running workout state is cleared
                DataRepository.resetWorkout(activity)
            }

            Toast.makeText(activity, activity.getString(R.string.preset_saved), Toast.LENGTH_SHORT).show()
            // Closing the activity is the last step and happens only after a successful save.
            activity.finish()
        }
    }
}
