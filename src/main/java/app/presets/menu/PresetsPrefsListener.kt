/*
 * Reloads the presets list activity when the refresh_screen_for key changes; any other key is
 * ignored.
 */
package app.presets.menu

import android.content.SharedPreferences
import com.elvilio.tabatatimer.features.presets.PresetsListActivity

class PresetsPrefsListener(private val activity: PresetsListActivity):
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        when (key) {
            "refresh_screen_for" -> {
                activity.refreshScreen()
            }
        }
    }

}
