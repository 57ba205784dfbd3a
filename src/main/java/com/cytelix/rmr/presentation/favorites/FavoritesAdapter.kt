/*
 * Shows a list of ResultData as favorite music cards. The adapter inflates the favorites card
 * layout for each holder. The holder then exposes that layout's cover, tags, BPM and progress
 * views so BaseResultAdapter can fill them in from the list.
 */
package com.cytelix.rmr.presentation.favorites

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.cytelix.rmr.databinding.RmrLibraryMusicCardviewFavoritesBinding
import com.cytelix.rmr.domain.entities.ResultData
import com.cytelix.rmr.presentation.base.BaseResultAdapter

class FavoritesAdapter(
    context: Context,
    musicList: List<ResultData>
) :
    BaseResultAdapter<RmrLibraryMusicCardviewFavoritesBinding,
            FavoritesAdapter.ResultViewHolder>(context, musicList) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        // The parent is passed only for its layout params. attachToRoot must stay false because
        // the RecyclerView attaches the item view itself.
        val binding = RmrLibraryMusicCardviewFavoritesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ResultViewHolder(binding)
    }

    /**
     * Being inner gives each holder access to its enclosing adapter instance.
     */
    inner class ResultViewHolder(binding: RmrLibraryMusicCardviewFavoritesBinding) :
        BaseResultViewHolder<RmrLibraryMusicCardviewFavoritesBinding>(binding) {

        /**
         * Views are looked up once per holder and handed to the base class.
         */
        override val coverImage: ImageView = binding.cardviewImageCover
        override val musicTags: TextView = binding.cardviewTags
        override val musicBpm: TextView = binding.cardviewBpm
        override val progressBar: ProgressBar = binding.progressBar


    }
}
