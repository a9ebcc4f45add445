/*
 * Opens a time picker set to the current local time and sends its result to
 * RemindMeTimeSetListener.
 */
package app.settings.ui

import android.app.TimePickerDialog
import android.view.View
import com.elvilio.tabatatimer.features.settings.SettingsActivity
import java.util.Calendar

class RemindMeTimeClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        // The false flag shows a 12-hour picker.
        TimePickerDialog(activity, RemindMeTimeSetListener(activity), hour, minute, false)
            .show()
    }
}
