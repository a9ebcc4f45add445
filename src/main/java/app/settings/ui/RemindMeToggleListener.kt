/*
 * Stores the reminder on/off flag, then asks the activity to update its reminder controls.
 */
package app.settings.ui

import android.widget.CompoundButton
import com.elvilio.tabatatimer.features.settings.SettingsActivity

class RemindMeToggleListener(private val activity: SettingsActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.settings.setBoolean(activity.settings.isRemindMeKey, isChecked)
        activity.updateRemindMeUi()
    }
}
