/*
 * Shows the history as a list of month sections, each holding its own nested list of that month's
 * runs. Binding a section sets a "month year" header. It then gives the section's inner
 * RecyclerView a fresh layout manager and a RunningProgramHistoryAdapter over the month's
 * programs. The same click listener is passed down, so taps on any run reach one handler.
 */
package com.cytelix.runspace.history.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.runspace.databinding.HistoryItemBinding
import com.cytelix.runspace.history.domain.entities.DayRunningProgramHistory
import com.cytelix.runspace.history.domain.entities.MonthRunningProgramHistory

class HistoryAdapter(val items: List<MonthRunningProgramHistory> = emptyList(), private val clickListener: ItemClickListener) :
    RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    inner class HistoryViewHolder(val binding: HistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MonthRunningProgramHistory, clickListener: ItemClickListener) {
            with(binding) {
                tvHeaderDate.text = "${item.month} ${item.year}"
                // A new layout manager and adapter are created on every bind, so a recycled holder
                // never keeps the previous month's runs.
                val linearlayoutManager = LinearLayoutManager(binding.rvPrograms.context)
                rvPrograms.layoutManager = linearlayoutManager
                rvPrograms.adapter = RunningProgramHistoryAdapter(item.programs, clickListener)
            }
        }
    }

    /**
     * Both callbacks receive the tapped run itself, never a month section.
     */
    interface ItemClickListener {
        fun onItemCLicked(item: DayRunningProgramHistory)
        fun onItemLongClicked(item: DayRunningProgramHistory)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val item = HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryViewHolder(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bind(items[position], clickListener)
    }

}
