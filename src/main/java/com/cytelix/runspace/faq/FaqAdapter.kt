/*
 * Shows FAQ posts as rows that expand and collapse. Each Post is wrapped in an Item whose expand
 * flag outlives view recycling. bind applies the stored state at once. A tap animates the change
 * through AnimationAction, flips the flag and passes the new value to the callback from
 * onBindViewHolder, which stores it on the same item. setItems rebuilds every item, so all rows
 * return to collapsed.
 */
package com.cytelix.runspace.faq

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.runspace.R
import com.cytelix.runspace.databinding.ItemFaqBinding
import com.cytelix.runspace.faq.entities.Post

class FaqAdapter(list: List<Post>) : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {

    private val mutableItems: MutableList<Item> = mutableListOf()

    @Suppress("MemberVisibilityCanBePrivate")
    val items: MutableList<Item> get() = mutableItems

    init {
        mutableItems.addAll(list.map { Item(it) })
    }

    fun setItems(list: List<Post>) {
        mutableItems.clear()
        mutableItems.addAll(list.map { Item(it) })
        // Redraws every row, since the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    class FaqViewHolder(val binding: ItemFaqBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Item, clickListener: ((Boolean) -> Unit)) {
            setupClickListener(binding, item, clickListener)
            bind(binding, item)
        }

        private fun bind(binding: ItemFaqBinding, item: Item) {
            binding.tvTitle.text = item.post.title
            // Content is parsed as HTML, and LinkMovementMethod makes its links respond to taps.
            binding.tvContent.text = Html.fromHtml(item.post.content, Html.FROM_HTML_MODE_LEGACY)
            binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
            // Applies the stored state without animation, so a recycled view shows this item's
            // state and not the previous one's.
            if (item.expand) {
                setViewExpanded(binding)
            } else {
                setViewCollapsed(binding)
            }
        }

        private fun setupClickListener(
            binding: ItemFaqBinding,
            item: Item,
            clickListener: ((Boolean) -> Unit)
        ) {
            binding.root.setOnClickListener { onItemClicked(binding, item, clickListener) }
            // Taps on the content text also toggle the row, so an expanded answer can be collapsed
            // by tapping it.
            binding.tvContent.setOnClickListener { onItemClicked(binding, item, clickListener) }
        }

        private fun onItemClicked(
            binding: ItemFaqBinding,
            item: Item,
            clickListener: ((Boolean) -> Unit)
        ) {
            // The choice follows the state before the tap: with expand false the arrow turns up,
            // the text animates open, the flag becomes true and the callback receives true.
            if (!item.expand) {
                binding.ivExpand.setImageResource(R.drawable.ic_arrow_up_blue)
                AnimationAction.expand(binding.tvContent)
                binding.viewContentBottomLine.visibility = View.VISIBLE
            } else {
                binding.ivExpand.setImageResource(R.drawable.ic_arrow_down)
                AnimationAction.collapse(binding.tvContent)
                binding.viewContentBottomLine.visibility = View.GONE
            }
            item.expand = !item.expand
            clickListener.invoke(item.expand)
        }

        private fun setViewExpanded(binding: ItemFaqBinding) {
            binding.tvContent.visibility = View.VISIBLE
            binding.viewContentBottomLine.visibility = View.VISIBLE
            binding.ivExpand.setImageResource(R.drawable.ic_arrow_up_blue)
        }

        private fun setViewCollapsed(binding: ItemFaqBinding) {
            binding.tvContent.visibility = View.GONE
            binding.viewContentBottomLine.visibility = View.GONE
            binding.ivExpand.setImageResource(R.drawable.ic_arrow_down)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val binding = ItemFaqBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FaqViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        val item = items[position]
        // The callback captures this position's item, so the state lives in the data, not in the
        // holder.
        holder.bind(item) { expand -> item.expand = expand }
    }

    override fun getItemCount() = items.size

    data class Item(
        val post: Post,
        var expand: Boolean = false
    )
}
