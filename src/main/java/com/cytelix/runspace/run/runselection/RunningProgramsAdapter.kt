/*
 * Binds RunningProgram cards into a RecyclerView, one inflated item binding per holder. The
 * adapter's click callback is given to every holder, which calls it with the bound item when the
 * background image is tapped.
 */
package com.cytelix.runspace.run.runselection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.runspace.core.presentation.util.Image.load
import com.cytelix.runspace.core.presentation.util.gone
import com.cytelix.runspace.core.presentation.util.visible
import com.cytelix.runspace.databinding.RunningProgramListItemBinding

class RunningProgramsAdapter(
    private val onItemClickListener: (RunningProgram) -> Unit
) : RecyclerView.Adapter<RunningProgramsAdapter.ViewHolder>() {

    private var items: List<RunningProgram> = emptyList()

    inner class ViewHolder(
        private val binding: RunningProgramListItemBinding,
        private val onItemClickListener: (RunningProgram) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RunningProgram) {
            binding.backgroundImageView.load(item.background)
            binding.iconImageView.load(item.icon)
            binding.titleTextView.setText(item.title)
            // Both lock views are set on every bind because holders are recycled; otherwise a lock
            // shown for a locked item would stay on an unlocked item that reuses the view.
            if(item.isLocked) {
                binding.lockBackgroundImageView.visible()
                binding.lockImageView.visible()
            }
            else {
                binding.lockBackgroundImageView.gone()
                binding.lockImageView.gone()
            }
            // The listener is replaced on each bind so a tap reports the item now shown, not the
            // one the recycled holder showed before.
            binding.backgroundImageView.setOnClickListener {
                onItemClickListener(item)
            }
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = RunningProgramListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding, onItemClickListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * Only swaps the list reference; no notify call is made here, so rows reflect the new list
     * once the RecyclerView next binds or is told of a change.
     */
    fun setItems(items: List<RunningProgram>) {
        this.items = items
    }
}
