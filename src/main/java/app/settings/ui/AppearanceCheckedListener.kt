/*
 * Saves the appearance choice from the settings radio group and logs it through the activity. The
 * subtle button stores 0, the default SettingsPreferences reads, and the intense button stores 1.
 */
package app.settings.ui

import android.widget.RadioGroup
import com.elvilio.tabatatimer.R
import com.elvilio.tabatatimer.features.settings.SettingsActivity

class AppearanceCheckedListener(private val activity: SettingsActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any other checked id, including -1 when the group is cleared, changes nothing.
        when(checkedId) {
            R.id.radioBt_appearance_subtle -> {
                activity.settings.setInt(activity.settings.appearanceOptionKey, 0)
                activity.logEvent("settings_appearance", "settings_appearance", "appearance_subtle")
            }
            R.id.radioBt_appearance_intense -> {
                activity.settings.setInt(activity.settings.appearanceOptionKey, 1)
                activity.logEvent("settings_appearance", "settings_appearance", "appearance_intense")
            }
        }
    }
}
