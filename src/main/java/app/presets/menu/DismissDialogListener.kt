/*
 * Click handler that closes the dialog passed in, whichever view was tapped.
 */
package app.presets.menu

import android.view.View
import androidx.appcompat.app.AlertDialog

class DismissDialogListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
