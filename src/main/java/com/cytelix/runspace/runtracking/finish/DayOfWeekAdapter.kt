/*
 * Shows the day markers in a RecyclerView, and each row toggles between the active and inactive
 * icon. While binding, the adapter records the position of the last active item.
 * playLastActiveItemAnimation then asks for a partial rebind of that row with a payload. The
 * payload overload of onBindViewHolder turns that rebind into a pulse animation rather than a full
 * bind.
 */
package com.cytelix.runspace.runtracking.finish

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cytelix.runspace.core.presentation.util.Animation
import com.cytelix.runspace.core.presentation.util.gone
import com.cytelix.runspace.core.presentation.util.visible
import com.cytelix.runspace.databinding.DayOfWeekItemBinding

class DayOfWeekAdapter(val items: List<DayOfWeek>)
    : RecyclerView.Adapter<DayOfWeekAdapter.DayOfWeekViewHolder>() {

    /**
     * Stays null until the last active row has been bound once, so calling
     * playLastActiveItemAnimation earlier does nothing.
     */
    private var lastActiveItemPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayOfWeekViewHolder {
        val itemBinding = DayOfWeekItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DayOfWeekViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DayOfWeekViewHolder, position: Int) {
        holder.bind(items[position])
        // getIndexOfLastItemActive scans the whole list again on every bind.
        if (position == getIndexOfLastItemActive()) lastActiveItemPosition = position
    }

    override fun onBindViewHolder(
        holder: DayOfWeekViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // If payload is empty, then treat it as a regular onBindViewHolder call
        if (payloads.isEmpty()) {
            // The base implementation forwards to the two-argument onBindViewHolder, so an empty
            // payload gives a full bind.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // A payload only asks for the pulse animation instead of binding the whole view
            Animation.startPulseAnimation(holder.binding.ivActiveDay)
        }
    }

    fun playLastActiveItemAnimation() {
        // The empty-string payload sends this row down the animation branch instead of a full
        // rebind.
        lastActiveItemPosition?.let { notifyItemChanged(it, "") }
    }

    private fun getIndexOfLastItemActive(): Int {
        // Walks backwards from the end, and after previous() returns an item, nextIndex() is that
        // item's index. With items 0 and 2 active out of 7, the scan goes from 6 down and returns
        // 2. It returns -1 when none is active, which matches no position.
        val iterator = items.listIterator(items.size)
        while (iterator.hasPrevious())
            if (iterator.previous().active) return iterator.nextIndex()
        return -1
    }

    inner class DayOfWeekViewHolder(val binding: DayOfWeekItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DayOfWeek) {
            binding.tvTitle.text = item.title.toString()
            if (item.active) {
                binding.ivActiveDay.visible()
                binding.ivInactiveDay.gone()
            } else {
                binding.ivActiveDay.gone()
                binding.ivInactiveDay.visible()
            }
        }
    }
}
