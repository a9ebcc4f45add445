/*
 * Keeps the sound switch, its label and the panel of sound choices in step with the saved sound
 * flag, and logs each change through the activity.
 */
package app.settings.ui

import android.view.View
import android.widget.CompoundButton
import com.elvilio.tabatatimer.R
import com.elvilio.tabatatimer.features.settings.SettingsActivity

/**
 * Stores the sound flag, labels the switch "Sound: On" or "Sound: Off" and shows or hides the sound
 * choices.
 */
class SoundCheckedListener(private val activity: SettingsActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.settings.setBoolean(activity.settings.isSoundKey, isChecked)
        if (isChecked) {
            activity.logEvent("settings_sound", "settings_sound", "ON")
            // The label joins the sound and on strings with a colon and a space, so it follows the
            // device language.
            activity.binding.switchSound.text = activity.getString(R.string.sound) + ": " + activity.getString(R.string.on)
            activity.binding.llSound.visibility = View.VISIBLE
        }
        else {
            activity.logEvent("settings_sound", "settings_sound", "OFF")
            activity.binding.switchSound.text = activity.getString(R.string.sound) + ": " + activity.getString(R.string.off)
            // GONE rather than INVISIBLE, so the hidden sound choices take no space in the layout.
            activity.binding.llSound.visibility = View.GONE
        }
    }
}
