/*
 * Preset list screen. It builds its binding by hand and reloads every preset from the database
 * into a fresh adapter on each resume and after each row tap. While the screen is resumed, a
 * preferences listener lets the menu sheet's changes reach this screen. The register and
 * unregister calls are paired in onResume and onPause. Adapter callbacks arrive in onItemClick and
 * onItemMenuClick.
 */
package com.elvilio.tabatatimer.features.presets

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import app.BaseActivity
import app.data.DataRepository
import app.data.entity.Preset
import app.presets.menu.PresetAdapter
import app.presets.menu.PresetMenuSheet
import app.presets.menu.PresetsPrefsListener
import app.ui.binding.PresetListBinding
import com.elvilio.tabatatimer.R
import com.elvilio.tabatatimer.data.room.AppDatabase

/**
 * Lists every preset with the current one highlighted. A row tap makes that preset the current
 * one, the row's menu opens PresetMenuSheet, and the add button opens the editor in add mode.
 */
class PresetsListActivity : BaseActivity(), PresetAdapter.PresetActionListener {

    lateinit var binding: PresetListBinding
    /**
     * This field keeps the listener reachable. SharedPreferences holds its change listeners only
     * weakly, so a local variable could be collected.
     */
    private var preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_presets_list, null, false)
        // Each view is found by id under the inflated root, which must be a LinearLayout.
        binding = PresetListBinding(view as LinearLayout, view.findViewById(R.id.preset_list), view.findViewById(R.id.toolbar))
        setContentView(binding.rootLayout)
    }

    override fun onResume() {
        super.onResume()
        // The menu sheet reports its changes through "refresh_screen_for".
        preferenceListener = PresetsPrefsListener(this)
        // A new listener is made on each resume. onPause unregisters the one stored in the field,
        // so registrations do not pile up.
        tabataPreferences.prefs.registerOnSharedPreferenceChangeListener(preferenceListener)
        refreshScreen()
    }

    override fun onPause() {
        super.onPause()
        tabataPreferences.prefs.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    fun refreshScreen() {
        val presets = AppDatabase.getInstance(this).presetDao().getAll()
        // A new adapter is made each time. The stored presetId tells it which row to highlight.
        binding.presetList.adapter = PresetAdapter(presets, tabataPreferences.presetId, this)
    }

    /**
     * With current preset 3, tapping preset 3 saves with wipe false and keeps the progress.
     * Tapping preset 5 saves with wipe true. A null preset saves nothing, but the list is still
     * reloaded.
     */
    override fun onItemClick(position: Int, preset: Preset?) {
        // The workout progress is wiped only when another preset becomes the current one.
        preset?.let { DataRepository.savePresetId(this, it.id, it.id != tabataPreferences.presetId) }
        refreshScreen()
    }

    override fun onItemMenuClick(position: Int, preset: Preset?) {
        val sheet = PresetMenuSheet()
        // Preset is Serializable, so bundleOf can store it as a serializable extra for the sheet.
        sheet.arguments = bundleOf("menu_for_preset" to preset)
        sheet.show(supportFragmentManager, "menu_for_preset")
    }

    fun addPreset(view: View?) {
        // The view parameter is not used. The intent carries no extras.
        startActivity(Intent(this, EditPresetActivity::class.java))
    }
}
