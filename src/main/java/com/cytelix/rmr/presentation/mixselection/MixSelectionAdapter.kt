/*
 * RecyclerView adapter for the mix selection screen, showing a vertical list of category rows and
 * logo rows. getItemViewType maps each view data subtype to 0 or 1, and onCreateViewHolder
 * inflates the matching layout from that code. Each category row hosts its own horizontal
 * RecyclerView backed by MixSelectionItemAdapter. Clicks from both levels go to the one
 * MixSelectionClickListener. The list changes only through setItems, addItem and updateItem, and
 * each of them notifies the adapter.
 */
package com.cytelix.rmr.presentation.mixselection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rmr.databinding.RmrLibraryLogoItemBinding
import com.cytelix.rmr.databinding.RmrLibraryMixCategoryItemBinding
import com.cytelix.rmr.presentation.mixselection.entities.CategoryViewData
import com.cytelix.rmr.presentation.mixselection.entities.LogoViewData
import com.cytelix.rmr.presentation.mixselection.entities.MixSelectionCategory
import com.cytelix.rmr.presentation.mixselection.entities.MixSelectionViewData

class MixSelectionAdapter(
    private val clickListener: MixSelectionClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list whose positions are the adapter positions. Change it only through the methods
     * below so that every change is followed by a notify call.
     */
    private val items: MutableList<MixSelectionViewData> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View types: 0 = category, 1 = logo
        return when (viewType) {
            0 -> CategoryItemViewHolder(
                RmrLibraryMixCategoryItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            1 -> LogoItemViewHolder(
                RmrLibraryLogoItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> throw IllegalStateException("Invalid type")
        }
    }

    /**
     * Clears and notifies first, so the view sees an empty list before the new items are added and
     * reported as a range starting at 0.
     */
    fun setItems(list: List<MixSelectionViewData>) {
        items.clear()
        notifyDataSetChanged()
        items.addAll(list)
        notifyItemRangeChanged(0, items.size)
    }

    /**
     * The size taken before add is the new item's position. For example, with 3 items the new one
     * lands at index 3.
     */
    fun addItem(item: MixSelectionViewData) {
        val current = items.size
        items.add(item)
        notifyItemInserted(current)
    }

    /**
     * indexOf uses CategoryViewData equality, and a miss returns -1, the same value as
     * NO_POSITION. A present row with no mixes is removed. A present row with mixes is replaced in
     * place. An absent row with mixes is inserted at the top. An absent row with no mixes is
     * ignored.
     */
    fun updateItem(item: CategoryViewData) {
        val index = items.indexOf(item)
        if (item.items.isEmpty() && index != RecyclerView.NO_POSITION) {
            items.remove(item)
            notifyItemRemoved(index)
        } else if (index != RecyclerView.NO_POSITION) {
            items[index] = item
            notifyItemChanged(index)
        } else if (item.items.isNotEmpty()) {
            items.add(0, item)
            notifyItemInserted(0)
        }
    }

    /**
     * Only category rows are bound; logo rows have no data to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> (holder as CategoryItemViewHolder).bind(
                items[position] as CategoryViewData,
                clickListener
            )
        }
    }

    /**
     * The when has no else branch, so any new view data subtype must be added here and in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is CategoryViewData -> 0
            is LogoViewData -> 1
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class CategoryItemViewHolder(val binding: RmrLibraryMixCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets a fresh layout manager and a new nested adapter on every bind, so a recycled row
         * always shows the mixes of the item it is now bound to.
         */
        fun bind(item: CategoryViewData, clickListener: MixSelectionClickListener) {
            binding.categoryTitle.setText(item.category.categoryName)

            binding.rvMixes.layoutManager =
                LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            binding.seeAllText.setOnClickListener {
                clickListener.onSeeMoreClicked(item.category)
            }
            // Hides "see all" for the popular-by-BPM category, found by matching its name.
            binding.seeAllText.isGone =
                item.category.categoryName == MixSelectionCategory.POPULAR_BY_BPM.categoryName

            binding.rvMixes.adapter = MixSelectionItemAdapter(item.items, clickListener)
        }
    }

    /**
     * Holds only the inflated logo layout.
     */
    class LogoItemViewHolder(val binding: RmrLibraryLogoItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
