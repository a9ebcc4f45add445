/*
 * Saves the picked reminder time as hour:minute text, then refreshes the reminder part of the
 * settings screen.
 */
package app.settings.ui

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.elvilio.tabatatimer.features.settings.SettingsActivity

class RemindMeTimeSetListener(private val activity: SettingsActivity) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val settingsPreferences = activity.settings
        // Neither part is zero-padded, so 9:05 is stored as 9:5.
        val remindMeTime = "$hourOfDay:$minute"
        val editor = settingsPreferences.prefs.edit()
        editor.putString(settingsPreferences.remindMeTimeKey, remindMeTime)
        editor.apply()
        activity.updateRemindMeUi()
    }
}
