/*
 * Mirrors timer preference changes onto HomeActivityNew: each watched key triggers the matching
 * refresh on the activity, and any other key is ignored.
 */
package app.home.ui

import android.content.SharedPreferences
import com.elvilio.tabatatimer.features.home.HomeActivityNew

class HomeActivityPrefsListener(private val activity: HomeActivityNew):
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        when (key) {
            "timer_state" -> {
                activity.updateControlVisibility()
            }
            "tabata_state" -> {
                // Colours change only while the timer is running, so a phase change during a pause
                // or stop leaves them as they are.
                if (activity.tabataPreferences.timerState == TimerState.RUNNING.name) {
                    activity.updateColors()
                }
            }
            "set_no", "cycle_no" -> {
                activity.updateCycleSetViews()
            }
            "count_down_time" -> {
                // Shows the stored string unchanged, or "0" when the key has no value.
                activity.binding.contentHome.tvCountdown.text = activity.tabataPreferences
                    .prefs.getString("count_down_time","0")
            }
        }
    }
}
