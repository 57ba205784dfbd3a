/*
 * RecyclerView adapter that lists a program's days. Each row shows a completed icon, and the
 * selected row gets an arrow, a line, the selected colour and a medium font instead of a light
 * one. select and complete change the items' flags in place and refresh only the affected rows.
 * setItems refreshes nothing, so the caller must trigger a redraw. Clicks and long clicks on the
 * day name are forwarded to the listener.
 */
package com.cytelix.runspace.run.runningprogram.presentation

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.util.invisible
import com.cytelix.runspace.core.presentation.util.visible
import com.cytelix.runspace.databinding.RunningProgramWeekDayListItemBinding
import com.cytelix.runspace.run.runningprogram.domain.entities.RunningProgramExerciseViewModel
import org.koin.core.component.KoinComponent

class RunningProgramsAdapter(private val listener: ItemClickListener) : RecyclerView.Adapter<RunningProgramsAdapter.ViewHolder>(),
    KoinComponent {

    interface ItemClickListener {
        fun onItemClicked(item: RunningProgramExerciseViewModel)
        fun onItemLongClicked(item: RunningProgramExerciseViewModel)
    }

    /**
     * Holds the caller's list reference, so flag changes made here are seen by anyone else holding
     * the same items.
     */
    private var items: List<RunningProgramExerciseViewModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RunningProgramWeekDayListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, listener)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Replaces the reference without any notify call, so rows show the new data only after the
     * caller refreshes the adapter.
     */
    fun setItems(items: List<RunningProgramExerciseViewModel>) {
        this.items = items
    }

    /**
     * First clears the first selected row, then marks the row with the given id, notifying each
     * row it touches. If that id is already selected, the same row is cleared, set again and
     * notified twice. An unknown id leaves nothing selected.
     */
    fun select(id: Int) {
        var index = items.indexOfFirst { it.selected }
        if (index != -1) {
            items[index].selected = false
            notifyItemChanged(index)
        }
        index = items.indexOfFirst { it.id == id }
        if (index != -1) {
            items[index].selected = true
            notifyItemChanged(index)
        }
    }

    /**
     * Matches by id rather than by instance and copies only the completed flag, so a different
     * object carrying the same id still updates the row.
     */
    fun complete(item: RunningProgramExerciseViewModel) {
        val index = items.indexOfFirst { it.id == item.id }
        if (index != -1) {
            items[index].completed = item.completed
            notifyItemChanged(index)
        }
    }

    inner class ViewHolder(private val binding: RunningProgramWeekDayListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Every branch sets both the shown and hidden state, because holders are reused and would
         * otherwise keep the previous item's icon, colours or font. The long-click handler returns
         * true to consume the event.
         */
        fun bind(item: RunningProgramExerciseViewModel, listener: ItemClickListener) {
            binding.weekDayTextView.text = item.name
            if (item.completed) {
                visible(binding.statusImageView)
            } else {
                invisible(binding.statusImageView)
            }
            if (item.selected) {
                visible(binding.selectedArrowView)
                visible(binding.selectedLineView)
                binding.weekDayTextView.setTextColor(item.selectedColor)
                val typeface =
                    ResourcesCompat.getFont(itemView.context, R.font.montserrat_medium)
                binding.weekDayTextView.typeface = typeface
            } else {
                invisible(binding.selectedArrowView)
                invisible(binding.selectedLineView)
                binding.weekDayTextView.setTextColor(item.unSelectedColor)
                val typeface =
                    ResourcesCompat.getFont(itemView.context, R.font.montserrat_light)
                binding.weekDayTextView.typeface = typeface
            }
            binding.weekDayTextView.setOnClickListener {
                listener.onItemClicked(item)
            }
            binding.weekDayTextView.setOnLongClickListener {
                listener.onItemLongClicked(item)
                true
            }
        }
    }
}
