/*
 * Shows a fixed list of artist names, one text row each; the list is read by position on bind and
 * its size is the row count, so it must not change without notifying the adapter.
 */
package com.cytelix.rmr.presentation.mixdetails.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rmr.databinding.RmrLibraryFeaturedArtistItemBinding

/**
 * The artists of the mix's tracks, one name each.
 */
internal class FeaturedArtistsAdapter(private val listOfFeaturedArtists: List<String>) :
    RecyclerView.Adapter<FeaturedArtistsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RmrLibraryFeaturedArtistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each bind overwrites the text, so a recycled row never keeps an earlier name.
        holder.itemBinding.tvFeaturedArtistName.text = listOfFeaturedArtists[position]
    }

    override fun getItemCount(): Int = listOfFeaturedArtists.size

    internal class ViewHolder(val itemBinding: RmrLibraryFeaturedArtistItemBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
