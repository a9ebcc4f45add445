/*
 * Shows preset names in a RecyclerView, tints the row at selectedPosition with the highlight color
 * and reports row clicks by position to an optional listener.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRowBinding
import com.elvilio.tabatatimer.R

class PresetAdapter(val presets: List<String>) : RecyclerView.Adapter<PresetAdapter.PresetViewHolder>() {

    var itemClickListener: OnItemClickListener? = null
    /**
     * -1 highlights no row. Setting it does not rebind rows, so visible rows keep their old color
     * until they are bound again.
     */
    var selectedPosition = -1

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun getItemCount() = presets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
        val binding = ItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PresetViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
        val preset = presets[position]
        // Both branches set the color because a recycled holder keeps whatever color its last
        // binding gave it.
        if (position == selectedPosition) {
            holder.binding.tvItem.setTextColor(ContextCompat.getColorStateList(holder.itemView.context, R.color.highlight))
        }
        else {
            holder.binding.tvItem.setTextColor(ContextCompat.getColorStateList(holder.itemView.context, R.color.textColor))
        }
        holder.binding.tvItem.text = preset
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(position)
        }
    }

    inner class PresetViewHolder(val binding: ItemRowBinding) : RecyclerView.ViewHolder(binding.root)
}
