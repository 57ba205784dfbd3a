/*
 * Shows a list of Tag chips whose text colour and background follow each tag's selected flag. A
 * click flips that flag on the Tag object itself, reports the tag through onTagClickListener, and
 * redraws the clicked holder at once.
 */
package com.cytelix.rmr.presentation.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rmr.R
import com.cytelix.rmr.databinding.RmrLibraryLayoutSearchTagItemBinding
import com.cytelix.rmr.domain.entities.search.Tag

internal class SearchTagAdapter(private val items: List<Tag>, val onTagClickListener: (Tag) -> Unit) : RecyclerView.Adapter<SearchTagAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = RmrLibraryLayoutSearchTagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tag = items[position]
        // The holder is drawn before the click listener is set, so it matches the tag's current
        // state; the listener replaced here captures this position's tag.
        holder.bind(tag)
        with(holder.itemView) {
            setOnClickListener {
                // The flag is changed on the shared Tag object, so a later rebind of this position
                // shows the same state.
                tag.selected = !tag.selected
                onTagClickListener(tag)
                // Redraws only this holder directly instead of notifying the adapter.
                holder.bind(tag)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    internal class ViewHolder(private val itemBinding: RmrLibraryLayoutSearchTagItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(tag: Tag) {
            with(itemBinding.tvTagName) {
                text = tag.name
                // Selected tags get pink text on the pink background; unselected ones get light
                // gray text on the plain background.
                setTextColor(ContextCompat.getColor(context, if (tag.selected) R.color.rmr_library_pink_color else R.color.rmr_library_light_gray_color))
                setBackgroundResource(if (tag.selected) R.drawable.rmr_library_background_search_tag_pink else R.drawable.rmr_library_background_search_tag)
            }
        }
    }
}
