/*
 * Click handler that closes the dialog it was given, whichever view was tapped.
 */
package app.home.ui

import android.view.View
import androidx.appcompat.app.AlertDialog

class DismissListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
