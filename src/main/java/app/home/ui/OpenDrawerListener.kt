/*
 * Click handler that opens the host activity's navigation drawer from the start edge; the
 * activity's binding must already be set.
 */
package app.home.ui

import android.view.View
import androidx.core.view.GravityCompat

class OpenDrawerListener(private val activity: HomeActivityBase) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.binding.drawerLayout.openDrawer(GravityCompat.START)
    }
}
