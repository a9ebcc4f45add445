/*
 * Settings screen. onCreate builds the binding, sets every control from SettingsPreferences, and
 * only then attaches the listeners. Each listener receives this activity, so it can write the
 * setting and call back, as updateRemindMeUi does. The two sound lists store a tapped position
 * under the key they were given. The banner is set up last and placed in its container.
 */
package com.elvilio.tabatatimer.features.settings

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.BaseActivity
import app.data.SettingsPreferences
import app.settings.ui.AppearanceCheckedListener
import app.settings.ui.CounterTimeCheckedListener
import app.settings.ui.PresetAdapter
import app.settings.ui.RemindMeTimeClickListener
import app.settings.ui.RemindMeToggleListener
import app.settings.ui.SoundCheckedListener
import app.settings.ui.VocalSoundCheckedListener
import app.ui.binding.SettingsBinding
import com.elvilio.tabatatimer.R

/**
 * Shows the stored settings; each control stores its change through its listener.
 */
class SettingsActivity : BaseActivity() {

    lateinit var binding: SettingsBinding
    lateinit var settings: SettingsPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The settings must exist before the controls are set from them below.
        settings = SettingsPreferences(this)
        val view = layoutInflater.inflate(R.layout.activity_settings, null, false)
        // The views that this screen does not have are null.
        binding = SettingsBinding(
            view as RelativeLayout, null, null, null, null,
            view.findViewById(R.id.fb_banner_container), null,
            view.findViewById(R.id.rg_counter_time), view.findViewById(R.id.rg_appearance), null,
            view.findViewById(R.id.ll_sound), null, null, null, null, null,
            view.findViewById(R.id.switch_sound), view.findViewById(R.id.switch_vocal_sound),
            view.findViewById(R.id.switch_remind_me), view.findViewById(R.id.toolbar),
            null, null, view.findViewById(R.id.tv_remind_me_time), null, null
        )
        setContentView(binding.rootLayout)

        // Option 0 selects subtle, and any other stored value selects intense. For example, 1 or 2
        // both give intense.
        binding.rgAppearance.check(
            if (settings.appearanceOption == 0) R.id.radioBt_appearance_subtle else R.id.radioBt_appearance_intense)
        // The listener is attached after check, so the first selection stores nothing back.
        binding.rgAppearance.setOnCheckedChangeListener(AppearanceCheckedListener(this))
        binding.rgCounterTime.check(
            if (settings.isCounterTimeUp) R.id.radioBt_counter_time_up else R.id.radioBt_counter_time_down)
        binding.rgCounterTime.setOnCheckedChangeListener(CounterTimeCheckedListener(this))

        // The switch is set before its listener is attached, so restoring the stored value writes
        // nothing.
        binding.switchSound.isChecked = settings.isSound
        val soundListener = SoundCheckedListener(this)
        // Writes the label and shows or hides the sound choices for the stored value.
        soundListener.onCheckedChanged(binding.switchSound, settings.isSound)
        binding.switchSound.setOnCheckedChangeListener(soundListener)
        binding.switchVocalSound.isChecked = settings.isVocalSound
        binding.switchVocalSound.setOnCheckedChangeListener(VocalSoundCheckedListener(this))
        showSounds(R.id.rv_exercise_sound, settings.exerciseSoundPositionKey, settings.exerciseSoundPosition)
        showSounds(R.id.rv_rest_sound, settings.restSoundPositionKey, settings.restSoundPosition)

        updateRemindMeUi()
        binding.switchRemindMe.setOnCheckedChangeListener(RemindMeToggleListener(this))
        binding.tvRemindMeTime.setOnClickListener(RemindMeTimeClickListener(this))

        setupAds()
        // setupAds must come first, because it creates bannerView and detaches it from any earlier
        // parent.
        binding.fbBannerContainer.addView(bannerView)
    }

    /**
     * Lists the sound names with the chosen one highlighted; a tap stores its position.
     */
    private fun showSounds(listId: Int, key: String, position: Int) {
        val adapter = PresetAdapter(resources.getStringArray(R.array.sound_names).toList())
        adapter.selectedPosition = position
        adapter.itemClickListener = object : PresetAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Tapping row 3 stores 3 under the given key and moves the highlight there.
                // BaseActivity.getSoundFromPosition later turns that position into a raw sound.
                settings.setInt(key, position)
                adapter.selectedPosition = position
                // A full refresh redraws both the old and the new highlighted rows.
                adapter.notifyDataSetChanged()
            }
        }
        // The list must be inside llSound. Otherwise findViewById returns null and the !! throws
        // NullPointerException.
        binding.llSound.findViewById<RecyclerView>(listId)!!.adapter = adapter
    }

    fun updateRemindMeUi() {
        // In onCreate this runs before the toggle listener is attached. Later, setting a changed
        // value fires the listener, while setting the same value fires nothing.
        binding.switchRemindMe.isChecked = settings.isRemindMe
        binding.tvRemindMeTime.text = settings.remindMeTime
        // The time label is shown only while the reminder is on. GONE also removes its space from
        // the layout.
        binding.tvRemindMeTime.visibility = if (settings.isRemindMe) View.VISIBLE else View.GONE
    }
}
