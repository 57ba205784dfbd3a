/*
 * Shows each DayOfWeek as a tappable initial whose background marks whether that day is active. A
 * tap flips the item's active flag in place, so the list passed in holds the user's selection.
 */
package com.cytelix.runspace.settings.reminders.presentation.runspaceworkoutalarm

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.runspace.R
import com.cytelix.runspace.databinding.DayOfWeekItemBinding

class RepeatOnDaysAdapter(
    val dataSet: List<DayOfWeek>
) :
    RecyclerView.Adapter<RepeatOnDaysAdapter.RepeatViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepeatViewHolder {
        val binding = DayOfWeekItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RepeatViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RepeatViewHolder, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    class RepeatViewHolder(private val itemBinding: DayOfWeekItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: DayOfWeek) {
            itemBinding.tvTitle.text = item.initial
            setView(item.active)

            // Each bind sets a new listener on the reused holder, replacing the old one, so a tap
            // changes the item now bound to this row.
            itemBinding.root.setOnClickListener {
                // Changes the shared DayOfWeek directly and redraws only this row through setView,
                // without notifying the adapter.
                item.active = !item.active
                setView(item.active)
            }
        }

        /**
         * Picks the active drawable when true and the plain day drawable otherwise.
         */
        private fun setView(value: Boolean) {
            if (value) {
                itemBinding.ivInactiveDay.setBackgroundResource(R.drawable.round_shape_day_of_week_active)
            } else {
                itemBinding.ivInactiveDay.setBackgroundResource(R.drawable.round_shape_day_of_week)
            }
        }

    }

}
