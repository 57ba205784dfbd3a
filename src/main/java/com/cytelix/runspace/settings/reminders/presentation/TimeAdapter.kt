package com.cytelix.runspace.settings.reminders.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.runspace.databinding.TimeRecyclerviewItemBinding
import com.cytelix.runspace.settings.reminders.Time

/**
 * One row per hour or minute of the time picker wheels.
 */
class TimeAdapter(
    val dataSet: List<Time>
) : RecyclerView.Adapter<TimeAdapter.TimeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolder {
        val binding = TimeRecyclerviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TimeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    class TimeViewHolder(private val itemBinding: TimeRecyclerviewItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: Time) {
            itemBinding.tvTime.text = item.showValue
        }
    }
}
