package app.settings.ui

import android.view.View
import android.widget.CompoundButton
import com.elvilio.tabatatimer.R
import com.elvilio.tabatatimer.features.settings.SettingsActivity
import kotlin.jvm.internal.Ref

/**
 * The label is passed through a Ref, so the caller that holds it can read the text from the latest
 * toggle.
 */
class SoundCheckedListener(private val activity: SettingsActivity, private val soundLabel: Ref.ObjectRef<String>) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        SettingsActivity.getSettingsPreferences(activity).setBoolean(SettingsActivity.getSettingsPreferences(activity).isSoundKey, isChecked)
        // Turning sound off sets llSound to GONE, not INVISIBLE, so the row also gives up its
        // layout space.
        if (isChecked) {
            activity.logEvent("settings_sound", "settings_sound", "ON")
            soundLabel.element = activity.getString(R.string.sound) + ": " + activity.getString(R.string.on)
            SettingsActivity.getBinding(activity).switchSound.text = soundLabel.element
            SettingsActivity.getBinding(activity).llSound.visibility = View.VISIBLE
        }
        else {
            activity.logEvent("settings_sound", "settings_sound", "OFF")
            soundLabel.element = activity.getString(R.string.sound) + ": " + activity.getString(R.string.off)
            SettingsActivity.getBinding(activity).switchSound.text = soundLabel.element
            SettingsActivity.getBinding(activity).llSound.visibility = View.GONE
        }
    }
}
