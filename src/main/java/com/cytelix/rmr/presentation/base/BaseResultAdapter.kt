/*
 * Base RecyclerView adapter that binds ResultData items to views supplied by subclasses. Each row
 * shows the title and the bpm, plus a cover image that Glide loads while a progress bar is shown.
 * Subclasses provide the view binding type and the holder's concrete views. Tapping any row opens
 * the mix details for that item's ID.
 */
package com.cytelix.rmr.presentation.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cytelix.rmr.api.internal.CytelixMusicNavigation
import com.cytelix.rmr.data.setupImageUrl
import com.cytelix.rmr.domain.entities.ResultData

abstract class BaseResultAdapter<VB: ViewBinding, VH: BaseResultAdapter<VB, VH>.BaseResultViewHolder<VB>>(
    val context: Context,
    private var musicList: List<ResultData>
) : RecyclerView.Adapter<VH>() {

    /**
     * Declared as an inner class so that holders can reach the adapter's context and musicList.
     */
    abstract inner class BaseResultViewHolder<VB: ViewBinding>(binding: VB): RecyclerView.ViewHolder(binding.root) {
        abstract val musicTags: TextView
        abstract val progressBar: ProgressBar
        abstract val musicBpm: TextView
        abstract val coverImage: ImageView

        init {
            binding.root.setOnClickListener {
                // adapterPosition is read when the click happens, so the ID comes from the
                // holder's current position rather than the one it was created at.
                CytelixMusicNavigation.navigateToMixDetails(this@BaseResultAdapter.context, musicList[adapterPosition].ID)
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val musicData = musicList[position]
        holder.musicTags.text = musicData.title
        holder.musicBpm.text = musicData.bpm
        // Shown again on every bind because holders are reused, and hidden only once the image is
        // ready.
        holder.progressBar.visibility = View.VISIBLE

        Glide.with(context)
            .load(musicData.imageUrl.setupImageUrl())
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(object : RequestListener<Drawable?> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (context != null && holder.progressBar != null) {
                        holder.progressBar.visibility = View.GONE
                    }
                    // Returning false lets Glide put the drawable into the target itself.
                    return false
                }

                // Returning false leaves failure handling to Glide, and the progress bar stays
                // visible.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ) = false
            })
            .into(holder.coverImage)
    }

    override fun getItemCount(): Int = musicList.size
}
