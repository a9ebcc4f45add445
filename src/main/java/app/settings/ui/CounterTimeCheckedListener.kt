/*
 * Maps the counter-direction radio buttons to the counter_time_up flag, storing false for counting
 * down and true for counting up, then logs the choice through the activity.
 */
package app.settings.ui

import android.widget.RadioGroup
import com.elvilio.tabatatimer.R
import com.elvilio.tabatatimer.features.settings.SettingsActivity

class CounterTimeCheckedListener(private val activity: SettingsActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Unmatched ids, including -1 when the group is cleared, leave the stored flag as it was.
        when (checkedId) {
            R.id.radioBt_counter_time_down -> {
                activity.settings.setBoolean(activity.settings.counterTimeUpKey, false)
                activity.logEvent("settings_counter_time", "settings_counter_time", "counter_time_down")
            }
            R.id.radioBt_counter_time_up -> {
                activity.settings.setBoolean(activity.settings.counterTimeUpKey, true)
                activity.logEvent("settings_counter_time", "settings_counter_time", "counter_time_up")
            }
        }
    }
}
