/*
 * Confirm handler for deleting a preset. It removes the preset by id through the Room DAO, asks
 * the menu sheet to reset and refresh the list, shows a short toast and closes the dialog.
 */
package app.presets.menu

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.elvilio.tabatatimer.R
import com.elvilio.tabatatimer.data.room.AppDatabase

class DeletePresetListener(
    private val activity: FragmentActivity,
    private val dialog: AlertDialog,
    private val owner: PresetMenuSheet,
    private val presetId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        AppDatabase.getInstance(activity).presetDao().deletePreset(presetId)
        // Runs after the row is deleted, so the refreshed list no longer contains it.
        owner.resetRefreshScreen()
        Toast.makeText(activity, owner.getString(R.string.preset_deleted), Toast.LENGTH_SHORT).show()
        dialog.dismiss()
    }

}
