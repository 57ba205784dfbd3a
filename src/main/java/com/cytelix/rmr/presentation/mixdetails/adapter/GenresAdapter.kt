/*
 * Shows a fixed list of genre names as bubbles; each bind sets the text from the list by position,
 * and the list's size gives the bubble count.
 */
package com.cytelix.rmr.presentation.mixdetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rmr.databinding.RmrLibraryGenreBubbleBinding

/**
 * The mix's genres, one bubble each.
 */
internal class GenresAdapter(private val genresList: List<String>) : RecyclerView.Adapter<GenresAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RmrLibraryGenreBubbleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Overwriting the text on every bind keeps a recycled bubble from showing an old genre.
        holder.itemBinding.tvGenreBubbleItem.text = genresList[position]
    }

    override fun getItemCount(): Int = genresList.size

    internal class ViewHolder(val itemBinding: RmrLibraryGenreBubbleBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
