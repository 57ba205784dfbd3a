/*
 * Shows meditation programs in a RecyclerView as an endless, repeating list and reports taps on an
 * item's background image to the supplied callback. It reports Int.MAX_VALUE items and maps each
 * position back onto the real list by modulo when binding. setItems only swaps the list reference
 * and does not notify the adapter, so a refresh has to be triggered separately.
 */
package com.cytelix.runspace.run.runselection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.runspace.core.presentation.util.Image.load
import com.cytelix.runspace.databinding.MeditationProgramListItemBinding

internal class MeditationProgramsAdapter(
        private val onItemClickListener: (MeditationProgram) -> Unit
) : RecyclerView.Adapter<MeditationProgramsAdapter.ViewHolder>() {

    private var items: List<MeditationProgram> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                MeditationProgramListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false),
                onItemClickListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Until setItems supplies a non-empty list, holders are left unbound, because position % 0
        // would throw.
        if (items.isNotEmpty()) {
            // With 5 items, position 12 maps to index 2, so the items repeat in order across every
            // position.
            val itemPosition: Int = position % items.size
            holder.bind(items[itemPosition])
        }
    }

    fun setItems(items: List<MeditationProgram>) {
        this.items = items
    }

    // Endless list: positions wrap around the items in onBindViewHolder.
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    inner class ViewHolder(
            private val binding: MeditationProgramListItemBinding,
            private val onItemClickListener: (MeditationProgram) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MeditationProgram) {
            binding.backgroundImageView.load(item.background)
            binding.titleTextView.setText(item.title)
            binding.subTitleTextView.setText(item.subTitle)
            // Only the background image is clickable, and the listener is set again on each bind,
            // so a recycled holder reports the item it currently shows.
            binding.backgroundImageView.setOnClickListener {
                onItemClickListener(item)
            }
        }

    }
}
