/*
 * Shows a bottom-sheet menu for one preset, with edit, delete and a checkbox that marks the preset
 * as the current one. The preset is read in onAttach and the preferences are built in
 * onViewCreated. Only after both are the views filled and the listeners attached, so the checkbox
 * listener and MenuClickListener both read the sheet's preset and tabataPreferences fields. Each
 * checkbox change stores an id and then toggles the refresh_screen_for preference.
 */
package app.presets.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import com.elvilio.tabatatimer.R
import com.elvilio.tabatatimer.features.presets.EditPresetActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.data.DataRepository
import app.data.TabataPreferences
import app.data.entity.Preset
import app.ui.binding.DialogBinding
import app.ui.binding.BottomSheetMenuBinding

class PresetMenuSheet : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetMenuBinding
    private var preset: Preset? = null
    private var tabataPreferences: TabataPreferences? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The argument under menu_for_preset must be a Preset, because any other serializable
        // value fails the cast. With no argument, preset stays null, the name stays unset and the
        // listeners skip their preset-specific work.
        arguments?.getSerializable("menu_for_preset")?.let {
            preset = it as Preset
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // tabataPreferences only exists from here on, so presetId comparisons before onViewCreated
        // would see null.
        activity?.let {
            tabataPreferences = TabataPreferences(it)
        }

        // setup view
        preset?.let {
            // The checked state is set before the change listener below is attached, so filling
            // the view writes no preset id.
            binding.checboxCurrentPreset.isChecked = (it.id == tabataPreferences?.presetId)
            binding.tvItem.text = it.name
        }

        binding.menuEdit.setOnClickListener(MenuClickListener(click = 0, sheet = this))
        binding.menuDelete.setOnClickListener(MenuClickListener(click = 1, sheet = this))
        binding.checboxCurrentPreset.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                activity?.let { activity ->
                    preset?.let { preset ->
                        if (isChecked) {
                            // Checking stores this preset's id, passing false only when it already
                            // equals the stored current id. Unchecking stores -1 with true.
                            if (preset.id == tabataPreferences?.presetId) {
                                DataRepository.savePresetId(activity, preset.id, false)
                            } else DataRepository.savePresetId(activity, preset.id, true)
                        } else DataRepository.savePresetId(activity, -1, true)
                    }
                }


                // This runs even when activity or preset is null, so every check change toggles
                // the refresh key.
                resetRefreshScreen(this@PresetMenuSheet)
            }
        })
    }

    /**
     * click selects the action: 0 opens the editor and 1 asks for delete confirmation. Any other
     * value does nothing.
     */
    class MenuClickListener(private val click: Int, private val sheet: PresetMenuSheet) : View.OnClickListener {

        override fun onClick(v: View) {
            when (click) {
                0 -> {
                    val intent = Intent(sheet.activity, EditPresetActivity::class.java)
                    intent.putExtra("extra_preset_id", sheet.preset?.id)
                    sheet.startActivity(intent)
                    sheet.activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }

                1 -> {
                    // Delete needs both a preset and a host activity; without either, the tap is
                    // ignored.
                    val preset = sheet.preset ?: return
                    val context = sheet.activity ?: return
                    val presetId = preset.id
                    val binding = DialogBinding.inflate(sheet.layoutInflater)
                    val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context)
                    dialogBuilder.setView(binding.root)
                    dialogBuilder.setCancelable(true)
                    binding.tvHeader.text = sheet.getString(R.string.delete)
                    binding.tvTitle.text = sheet.getString(R.string.delete_preset)
                    val dialog: AlertDialog = dialogBuilder.create()
                    dialog.show()
                    // Listeners are attached after show(), and DeletePresetListener receives the
                    // context, dialog, sheet and id captured above.
                    binding.btPositive.setOnClickListener(DeletePresetListener(context, dialog, sheet, presetId))

                    // btNegative is shown explicitly and wired to DismissDialogListener, giving a
                    // cancel choice alongside setCancelable(true).
                    binding.btNegative.visibility = View.VISIBLE
                    binding.btNegative.setOnClickListener(DismissDialogListener(dialog))
                }
            }
        }
    }

    /** Lets the delete listener refresh the presets list after its change. */
    fun resetRefreshScreen() = resetRefreshScreen(this)

    companion object {
        // Writes -1 and then 0 under refresh_screen_for, each with its own apply(). The stored
        // value therefore changes even when 0 was already stored, and it ends at 0. While
        // tabataPreferences is null, nothing is written.
        private fun resetRefreshScreen(sheet: PresetMenuSheet) {
            sheet.tabataPreferences?.let {
                val editor = it.prefs.edit()
                editor.putInt("refresh_screen_for", -1)
                editor.apply()
            }

            sheet.tabataPreferences?.let {
                val editor = it.prefs.edit()
                editor.putInt("refresh_screen_for", 0)
                editor.apply()
            }
        }

    }
}
