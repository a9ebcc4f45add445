/*
 * Builds the screen for adding or editing a preset. It reads an optional preset id from the
 * launching intent, inflates the layout by hand and checks that each required view exists, then
 * wraps the views in a PresetEditBinding. With an id, the form is filled from the stored preset
 * and titled for editing; without one, it is titled for adding. Saving is handed to
 * SavePresetListener with this activity, and the ad banner is attached last.
 */
package com.elvilio.tabatatimer.features.presets

import android.os.Bundle
import android.text.Editable
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import app.ui.binding.PresetEditBinding
import app.data.DataRepository
import app.BaseActivity
import app.presets.menu.SavePresetListener
import com.elvilio.tabatatimer.R
import com.google.android.gms.ads.AdView

class EditPresetActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PresetEditBinding
    /**
     * The value -1 means a new preset; it stays -1 when the extra is absent, and getIntExtra also
     * falls back to it.
     */
    var presetId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra, the screen opens in add mode with the default id.
        if (intent != null && intent.hasExtra("extra_preset_id")) {
            presetId = intent.getIntExtra("extra_preset_id", -1)
        }
        // Inflated with no parent, so the layout root becomes the content view; that root must be
        // a RelativeLayout because of the cast passed to the binding.
        val view = layoutInflater.inflate(R.layout.activity_edit_preset, null, false)

        // Every view of the layout is required by the binding
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup either returns a non-null view or throws with the resource name, so a layout
        // missing any id fails here at startup.
        val adView = view.findViewById<AdView>(R.id.ad_view) ?: missingView(R.id.ad_view)
        val saveButton = view.findViewById<AppCompatTextView>(R.id.bt_save) ?: missingView(R.id.bt_save)
        val currentPresetCheckBox = view.findViewById<AppCompatCheckBox>(R.id.checbox_current_preset)
            ?: missingView(R.id.checbox_current_preset)
        val nameInput = view.findViewById<AppCompatEditText>(R.id.et_preset_name) ?: missingView(R.id.et_preset_name)
        val bannerContainer = view.findViewById<LinearLayout>(R.id.fb_banner_container)
            ?: missingView(R.id.fb_banner_container)
        val adLayout = view.findViewById<LinearLayout>(R.id.layout_ad) ?: missingView(R.id.layout_ad)
        val cyclesLayout = view.findViewById<LinearLayout>(R.id.layout_cycles) ?: missingView(R.id.layout_cycles)
        val cyclesRestLayout = view.findViewById<LinearLayout>(R.id.layout_cycles_rest)
            ?: missingView(R.id.layout_cycles_rest)
        val exerciseIntervalLayout = view.findViewById<LinearLayout>(R.id.layout_exercise_interval)
            ?: missingView(R.id.layout_exercise_interval)
        val restIntervalLayout = view.findViewById<LinearLayout>(R.id.layout_rest_interval)
            ?: missingView(R.id.layout_rest_interval)
        val setsLayout = view.findViewById<LinearLayout>(R.id.layout_sets) ?: missingView(R.id.layout_sets)
        val upperLayout = view.findViewById<LinearLayout>(R.id.layout_upper) ?: missingView(R.id.layout_upper)
        val scrollView = view.findViewById<ScrollView>(R.id.scrollview) ?: missingView(R.id.scrollview)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar) ?: missingView(R.id.toolbar)
        val cyclesInput = view.findViewById<AppCompatEditText>(R.id.tv_cycles) ?: missingView(R.id.tv_cycles)
        val cyclesRestInput = view.findViewById<AppCompatEditText>(R.id.tv_cycles_rest_interval)
            ?: missingView(R.id.tv_cycles_rest_interval)
        val exerciseInput = view.findViewById<AppCompatEditText>(R.id.tv_exercise_interval)
            ?: missingView(R.id.tv_exercise_interval)
        val setsInput = view.findViewById<AppCompatEditText>(R.id.tv_sets) ?: missingView(R.id.tv_sets)
        val setsRestInput = view.findViewById<AppCompatEditText>(R.id.tv_sets_rest_interval)
            ?: missingView(R.id.tv_sets_rest_interval)

        // Arguments are positional, so their order must follow the PresetEditBinding constructor,
        // which is not the order the views were looked up in.
        binding = PresetEditBinding(
            view as RelativeLayout,
            adView, saveButton, currentPresetCheckBox, nameInput, bannerContainer,
            adLayout, cyclesLayout, cyclesRestLayout, exerciseIntervalLayout,
            restIntervalLayout, setsLayout, upperLayout, scrollView,
            toolbar, cyclesInput, setsInput, setsRestInput, exerciseInput,
            cyclesRestInput
        )
        setContentView(binding.rootLayout)

        // Any id other than -1 must exist in DataRepository, because the !! on the lookup throws
        // NullPointerException for an unknown id.
        if (presetId != -1) {
            binding.toolbar.title = getString(R.string.edit_preset)
            //Load preset values
            val preset = DataRepository.getPreset(this, presetId)!!
            // Each numeric field is shown as its toString form, so a preset with totalCycles 8
            // puts "8" in the cycles box.
            binding.etPresetName.text = Editable.Factory.getInstance().newEditable(preset.name)
            binding.tvCycles.text = Editable.Factory.getInstance().newEditable(preset.totalCycles.toString())
            binding.tvCyclesRestInterval.text = Editable.Factory.getInstance().newEditable(preset.cyclesRestInterval.toString())
            binding.tvSets.text = Editable.Factory.getInstance().newEditable(preset.totalSets.toString())
            binding.tvSetsRestInterval.text = Editable.Factory.getInstance().newEditable(preset.setsRestInterval.toString())
            binding.tvExerciseInterval.text = Editable.Factory.getInstance().newEditable(preset.exerciseInterval.toString())
            // Checked only when the edited preset is the one stored as current in
            // tabataPreferences.
            binding.checboxCurrentPreset.isChecked = presetId == tabataPreferences.presetId

            // Selecting at the text length places the cursor after the last character, so a name
            // of "Warmup" gives position 6. Any exception is swallowed, and setup still goes on to
            // the save listener and the ads.
            try {
                //Move cursor to the end of text
                binding.etPresetName.setSelection(binding.etPresetName.editableText.toString().length)
                binding.tvCycles.setSelection(binding.tvCycles.editableText.toString().length)
                binding.tvCyclesRestInterval.setSelection(binding.tvCyclesRestInterval.editableText.toString().length)
                binding.tvSets.setSelection(binding.tvSets.editableText.toString().length)
                binding.tvSetsRestInterval.setSelection(binding.tvSetsRestInterval.editableText.toString().length)
                binding.tvExerciseInterval.setSelection(binding.tvExerciseInterval.editableText.toString().length)
            } catch (e: Exception) {
            }
        } else binding.toolbar.title = getString(R.string.add_preset)

        // The listener gets the whole activity rather than individual field values.
        binding.btSave.setOnClickListener(SavePresetListener(this))
        setupAds()
        // bannerView, which comes from BaseActivity, is added to the banner container only after
        // setupAds has run.
        binding.fbBannerContainer.addView(bannerView)
    }


}
