/*
 * Renders a list of SearchViewData in which logo entries become a plain logo row and every other
 * entry is treated as a Category, shown as its name above a nested, wrapping list of tag chips.
 * getItemViewType picks 0 or 1, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills only category rows. Tag clicks go to a nested SearchTagAdapter built per
 * category, and a touch-down on the nested list fires onTouchListener.
 */
package com.cytelix.rmr.presentation.search.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.cytelix.rmr.databinding.RmrLibraryLayoutSearchCategoryItemBinding
import com.cytelix.rmr.databinding.RmrLibraryLayoutSearchLogoBinding
import com.cytelix.rmr.domain.entities.search.Tag
import com.cytelix.rmr.presentation.search.Category
import com.cytelix.rmr.presentation.search.SearchViewData

internal class SearchCategoryAdapter(
        val items: List<SearchViewData>,
        private val onTagClickListener: (Tag) -> Unit,
        private val onTouchListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 0 is returned only for SearchRmrLogoViewData items, so every other item gets the
        // category layout.
        if (viewType == 0) {
            val binding = RmrLibraryLayoutSearchLogoBinding.inflate(inflater, parent, false)
            return LogoViewHolder(binding)
        } else {
            val binding = RmrLibraryLayoutSearchCategoryItemBinding.inflate(inflater, parent, false)
            return CategoryViewHolder(binding, onTagClickListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        // Logo rows carry nothing to bind. Every non-logo item must be a Category, or this cast
        // throws ClassCastException.
        if (getItemViewType(position) == 1) {
            (holder as CategoryViewHolder).bind(data as Category, onTouchListener)
        }
    }

    // View type 0 is the logo, 1 is a category
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] is SearchViewData.SearchRmrLogoViewData -> 0
            else -> 1
        }

    }

    override fun getItemCount(): Int = items.size

    internal class LogoViewHolder(itemBinding: RmrLibraryLayoutSearchLogoBinding) : RecyclerView.ViewHolder(itemBinding.root)

    internal class CategoryViewHolder(private val itemBinding: RmrLibraryLayoutSearchCategoryItemBinding,
                                      private val onTagClickListener: (Tag) -> Unit) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * A new tag adapter is built on each bind, so a recycled holder always shows the tags of
         * the category it was just bound to.
         */
        private lateinit var adapter: SearchTagAdapter
        /**
         * Created once per holder and reused on every bind; the flexbox manager wraps chips onto
         * new lines when a line fills.
         */
        private val layoutManager: FlexboxLayoutManager = FlexboxLayoutManager(itemBinding.rvCategoryTags.context)

        fun bind(category: Category, onTouchListener: () -> Unit) {
            itemBinding.tvCategoryName.text = category.categoryName
            adapter = SearchTagAdapter(category.tags, onTagClickListener)
            itemBinding.rvCategoryTags.layoutManager = layoutManager
            itemBinding.rvCategoryTags.adapter = adapter
            // Setting the listener on each bind replaces the previous one rather than stacking.
            // Returning false leaves the touch to the nested list, so scrolling and tag clicks
            // still work, and reacting only to ACTION_DOWN fires onTouchListener once per gesture.
            itemBinding.rvCategoryTags.setOnTouchListener { v, event ->
                if (event?.action == MotionEvent.ACTION_DOWN) onTouchListener()
                return@setOnTouchListener false
            }
        }
    }
}
