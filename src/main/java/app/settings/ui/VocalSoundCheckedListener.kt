/*
 * Saves the vocal-sound flag when its switch changes and logs ON or OFF under
 * settings_vocal_sound. Unlike the sound switch, it changes no other view.
 */
package app.settings.ui

import android.widget.CompoundButton
import com.elvilio.tabatatimer.features.settings.SettingsActivity

class VocalSoundCheckedListener(private val activity: SettingsActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.settings.setBoolean(activity.settings.isVocalSoundKey, isChecked)
        if (isChecked) {
            activity.logEvent("settings_vocal_sound", "settings_vocal_sound", "ON")
        }
        else {
            activity.logEvent("settings_vocal_sound", "settings_vocal_sound", "OFF")
        }
    }
}
