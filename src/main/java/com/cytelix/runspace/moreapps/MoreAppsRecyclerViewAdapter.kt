/*
 * Binds one row per App, loading each image with Glide and dimming every row but the selected one.
 * A tap reports the row's position to the caller, then moves the highlight and redraws the whole
 * list.
 */
package com.cytelix.runspace.moreapps

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cytelix.runspace.R
import com.cytelix.runspace.databinding.LayoutMoreAppsItemBinding

class MoreAppsRecyclerViewAdapter(
    private val context: Context,
    private val items: ArrayList<App>,
    private val onItemSelectedListener: (Int) -> Unit
) : RecyclerView.Adapter<MoreAppsRecyclerViewAdapter.ViewHolder>() {
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private var selectedItemPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutMoreAppsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Clear the recycled image before the new one is loaded
        holder.appImage.setImageBitmap(null)

        Glide.with(context).applyDefaultRequestOptions(RequestOptions().placeholder(0))
            .load(items[position].image)
            .into(holder.appImage)

        // imageAlpha runs from 0 to 255: the selected row shows at 250, nearly opaque, and the
        // others at 100, about 40%.
        holder.appImage.imageAlpha = if(position == selectedItemPosition) 250 else 100

        holder.itemView.setOnClickListener {
            onItemSelectedListener.let {
                // The caller gets the position captured at bind time before the highlight moves.
                it.invoke(position)
                setSelectedItemPosition(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setSelectedItemPosition(position: Int) {
        selectedItemPosition = position

        // Rebinding every row is what sets the previously selected row back to 100.
        notifyDataSetChanged()
    }

    class ViewHolder(itemBinding: LayoutMoreAppsItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        var appImage: ImageView = itemView.findViewById(R.id.app_image)
    }
}
