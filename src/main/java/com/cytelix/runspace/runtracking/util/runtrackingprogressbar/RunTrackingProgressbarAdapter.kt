package com.cytelix.runspace.runtracking.util.runtrackingprogressbar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.runspace.databinding.RunTrackingProgressBarItemBinding

/**
 * Shows the segments as RecyclerView items sized by each item's width. Each item is colored with
 * either its normal or its lock color, depending on one adapter-wide flag. lockItems and
 * unlockItems flip that flag and rebind every item.
 */
class RunTrackingProgressbarAdapter(
    var items: List<RunTrackingProgressItem> = emptyList()
) : RecyclerView.Adapter<RunTrackingProgressbarAdapter.ViewHolder>() {

    /**
     * Every ViewHolder reads this flag in bind. A change only shows once the items are rebound,
     * which is why both toggles call notifyDataSetChanged.
     */
    private var lock = false

    inner class ViewHolder(
        private val binding: RunTrackingProgressBarItemBinding,
        width: Int
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The width is set only once, when the holder is created. A recycled holder keeps its
            // old width.
            itemView.layoutParams.width = width
        }

        fun bind(item: RunTrackingProgressItem) {
            if (lock) {
                binding.view.setBackgroundColor(ContextCompat.getColor(itemView.context, item.lockColor))
                return
            }
            binding.view.setBackgroundColor(ContextCompat.getColor(itemView.context, item.color))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RunTrackingProgressBarItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), viewType
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Using the width as the view type means holders are reused only for items of the same width.
     * onCreateViewHolder also passes this type to the holder as its width.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].width
    }

    fun lockItems() {
        lock = true
        notifyDataSetChanged()
    }

    fun unlockItems() {
        lock = false
        notifyDataSetChanged()
    }
}
