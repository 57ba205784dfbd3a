/*
 * Supplies grid cells for result items, each built from an inflated music card layout. The list
 * and context go to BaseResultAdapter, and each holder hands the base holder the card's cover,
 * tags, BPM and progress views.
 */
package com.cytelix.rmr.presentation.result

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.cytelix.rmr.databinding.RmrLibraryMusicCardviewBinding
import com.cytelix.rmr.domain.entities.ResultData
import com.cytelix.rmr.presentation.base.BaseResultAdapter

class ResultViewAdapter(context: Context, musicList: List<ResultData>) :
    BaseResultAdapter<RmrLibraryMusicCardviewBinding, ResultViewAdapter.ResultViewHolder>(
        context,
        musicList
    ) {

    /**
     * A new card binding is inflated against the parent for layout params but not attached,
     * because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        val view = RmrLibraryMusicCardviewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ResultViewHolder(view)
    }

    /**
     * This class is inner because its base, BaseResultViewHolder, is an inner class of
     * BaseResultAdapter.
     */
    inner class ResultViewHolder(binding: RmrLibraryMusicCardviewBinding) :
        BaseResultAdapter<RmrLibraryMusicCardviewBinding, ResultViewHolder>.BaseResultViewHolder<RmrLibraryMusicCardviewBinding>(
            binding
        ) {

        override val coverImage: ImageView = binding.cardviewImageCover
        override val musicTags: TextView = binding.cardviewTags
        override val musicBpm: TextView = binding.cardviewBpm
        override val progressBar: ProgressBar = binding.progressBar
    }
}
