/*
 * One listener per row view; a tap sends that row's position and preset to the adapter's current
 * listener.
 */
package app.presets.menu

import android.view.View
import app.data.entity.Preset

/**
 * Hands a tap to the adapter's listener: a click value of 0 is the row's menu icon and 1 the row.
 */
class PresetItemClickListener(
    private val click: Int,
    private val position: Int,
    private val preset: Preset,
    private val adapter: PresetAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any other click value does nothing. So does a tap while the adapter's listener is null.
        when (click) {
            0 -> adapter.listener?.onItemMenuClick(position, preset)
            1 -> adapter.listener?.onItemClick(position, preset)
        }
    }
}
