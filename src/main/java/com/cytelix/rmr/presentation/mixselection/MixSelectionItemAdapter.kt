/*
 * Shows mix-selection entries in a RecyclerView and picks one of two row layouts from each entry's
 * runtime type. getItemViewType maps MixItem to 0 and BpmItem to 1. onCreateViewHolder inflates
 * the binding for that code, and onBindViewHolder casts the holder and entry back using the same
 * codes, so all three mappings must stay in step. Both row kinds load their image with a Glide
 * cross-fade and report taps through the same listener method with the entry's id.
 */
package com.cytelix.rmr.presentation.mixselection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.cytelix.rmr.R
import com.cytelix.rmr.data.setupImageUrl
import com.cytelix.rmr.databinding.RmrLibraryBpmItemBinding
import com.cytelix.rmr.databinding.RmrLibraryMixItemBinding
import com.cytelix.rmr.presentation.mixselection.entities.BpmItem
import com.cytelix.rmr.presentation.mixselection.entities.MixItem
import com.cytelix.rmr.presentation.mixselection.entities.MixSelectionItem

/**
 * The adapter reads this list directly, both for its count and at each position, so its contents
 * must match what the RecyclerView was last told about.
 */
class MixSelectionItemAdapter(
    private val items: List<MixSelectionItem>,
    private val clickListener: MixSelectionClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class MixListViewHolder(val binding: RmrLibraryMixItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MixItem, clickListener: MixSelectionClickListener) {
            binding.mixTitle.text = item.title
            // The art value goes through setupImageUrl before loading, and centerCrop fills the
            // image view, which may cut off the edges.
            Glide.with(binding.root.context).load(item.art.setupImageUrl()).centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.mixImage)

            // The listener is set again on every bind, so a recycled row reports the id of the
            // entry it currently shows and not the one it showed before.
            binding.root.setOnClickListener {
                clickListener.onMixItemClicked(item.id)
            }
        }
    }

    class BpmListViewHolder(val binding: RmrLibraryBpmItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BpmItem, clickListener: MixSelectionClickListener) {
            binding.bpmClassText.text = item.bpmClass
            // Every BPM row loads the same drawable resource; only the class text differs from row
            // to row.
            Glide.with(binding.root.context)
                .load(R.drawable.rmr_library_bpm_gradient_background)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.bpmImage)

            binding.root.setOnClickListener {
                // BPM rows also call onMixItemClicked, so the listener receives ids from both row
                // kinds through one method.
                clickListener.onMixItemClicked(item.id)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any other MixSelectionItem subtype gets code 2, which onCreateViewHolder rejects by
        // throwing, so such an entry fails when its row is created.
        return when (items[position]) {
            is MixItem -> 0
            is BpmItem -> 1
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding =
                    RmrLibraryMixItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MixListViewHolder(binding)
            }
            1 -> {
                val binding =
                    RmrLibraryBpmItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BpmListViewHolder(binding)
            }
            else -> {
                throw IllegalStateException("Invalid type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The code is worked out again from the entry and not read from the holder; code 2 matches
        // no branch here, but creating that holder would already have thrown.
        when (getItemViewType(position)) {
            0 -> {
                val mixSelectionViewHolder = holder as MixListViewHolder
                mixSelectionViewHolder.bind(items[position] as MixItem, clickListener)
            }
            1 -> {
                val bpmSelectionViewHolder = holder as BpmListViewHolder
                bpmSelectionViewHolder.bind(items[position] as BpmItem, clickListener)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
