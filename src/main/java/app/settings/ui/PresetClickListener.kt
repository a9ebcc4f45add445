/*
 * Passes a click to the adapter's item listener with a fixed position, if a listener is set.
 */
package app.settings.ui

import android.view.View

class PresetClickListener(
    private val adapter: PresetAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.itemClickListener?.onItemClick(position)
    }
}
