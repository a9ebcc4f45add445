/*
 * RecyclerView adapter over a preset list and selected id that are both fixed at construction.
 * Each row shows the preset name and a formatted summary, and the row whose id equals selectedId
 * is highlighted. Taps are forwarded through PresetItemClickListener, with 0 for the menu icon and
 * 1 for the whole row, and the adapter passes itself so that listener can reach the current
 * listener property.
 */
package app.presets.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.data.entity.Preset
import app.ui.binding.LayoutItemRowBinding
import com.elvilio.tabatatimer.R

class PresetAdapter(
    private val presets: List<Preset>,
    private val selectedId: Int,
    var listener: PresetActionListener?
) : RecyclerView.Adapter<PresetAdapter.PresetViewHolder>() {

    override fun getItemCount(): Int {
        return presets.size
    }

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
        val preset: Preset = presets[position]
        val context: Context = holder.itemView.context
        // Both branches set the colour because holders are recycled; without the else, a reused
        // row could keep the highlight.
        if (preset.id == selectedId) {
            holder.binding.tvItem.setTextColor(
                ContextCompat.getColorStateList(context, R.color.highlight))
        } else {
            holder.binding.tvItem.setTextColor(
                ContextCompat.getColorStateList(context, R.color.textColor))
        }
        holder.binding.tvItem.text = preset.name
        holder.binding.tvInfo.visibility = View.VISIBLE
        // preset_details receives the exercise interval, sets rest interval, total sets and total
        // cycles, in that order.
        holder.binding.tvInfo.text = String.format(
            context.getString(R.string.preset_details), preset.exerciseInterval,
            preset.setsRestInterval, preset.totalSets, preset.totalCycles)
        holder.binding.ivMenu.visibility = View.VISIBLE
        // New listeners are made on every bind and carry the position at bind time.
        holder.binding.ivMenu.setOnClickListener(
            PresetItemClickListener(0, position, preset, this))
        holder.itemView.setOnClickListener(
            PresetItemClickListener(1, position, preset, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
        // attachToParent is false because RecyclerView adds the row itself.
        val binding = LayoutItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PresetViewHolder(binding)
    }

    /**
     * Callbacks for the two tap targets; the preset argument is nullable.
     */
    interface PresetActionListener {
        fun onItemClick(position: Int, preset: Preset?)
        fun onItemMenuClick(position: Int, preset: Preset?)
    }

    /**
     * Declared inner, so each holder keeps a reference to its adapter along with the row's
     * binding.
     */
    inner class PresetViewHolder(val binding: LayoutItemRowBinding) : RecyclerView.ViewHolder(binding.root)
}
