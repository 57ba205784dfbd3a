/*
 * Renders settings rows in a RecyclerView with three layouts: subscription, simple, and switch.
 * Each item's viewType value is returned by getItemViewType, and onCreateViewHolder uses it to
 * pick the binding and holder. onBindViewHolder then hands the item, cast to the subtype that
 * holder expects, to that holder. Every row reports user input by passing the item's
 * SettingsAction to the single ItemClickListener given at construction.
 */
package com.cytelix.runspace.settings.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cytelix.runspace.databinding.SettingsSimpleItemBinding
import com.cytelix.runspace.databinding.SettingsSubscriptionItemBinding
import com.cytelix.runspace.databinding.SettingsSwitchItemBinding
import com.cytelix.runspace.settings.data.ItemType
import com.cytelix.runspace.settings.domain.SettingsAction
import com.cytelix.runspace.settings.domain.entities.SettingsActionItemData
import com.cytelix.runspace.settings.domain.entities.SimpleSettingsData
import com.cytelix.runspace.settings.domain.entities.SwitchButtonSettingsData

class SettingsAdapter(private val clickListener: ItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list and replaces its contents wholesale in setItems.
     */
    private val items = mutableListOf<SettingsActionItemData>()

    /**
     * This sends no change notification itself, so the rows on screen update only after a notify
     * call on this adapter.
     */
    fun setItems(list: List<SettingsActionItemData>) {
        items.clear()
        items.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type values handled here must match those returned by getItemViewType. Any
        // other ItemType value throws IllegalArgumentException.
        return when (viewType) {
            ItemType.SUBSCRIPTION.value -> {
                val binding = SettingsSubscriptionItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                SubscriptionSettingsViewHolder(binding)
            }
            ItemType.SIMPLE.value -> {
                val binding = SettingsSimpleItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                SimpleSettingsViewHolder(binding)
            }
            ItemType.SWITCH_BUTTON.value -> {
                val binding = SettingsSwitchItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                SwitchSettingsViewHolder(binding)
            }
            else -> throw IllegalArgumentException("View type: $viewType is not supported here.")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The int returned here comes from the item's ItemType, and it is the value
        // onCreateViewHolder switches on.
        return items[position].viewType.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]

        // The holder type was chosen from the item's viewType, so SIMPLE items must be
        // SimpleSettingsData and SWITCH_BUTTON items must be SwitchButtonSettingsData, or the cast
        // fails. Subscription rows accept the base type because they read only the action.
        when (holder) {
            is SubscriptionSettingsViewHolder -> {
                holder.bind(data, clickListener)
            }
            is SimpleSettingsViewHolder -> {
                holder.bind(data as SimpleSettingsData, clickListener)
            }
            is SwitchSettingsViewHolder -> {
                holder.bind(data as SwitchButtonSettingsData, clickListener)
            }
        }
    }

    class SwitchSettingsViewHolder(private val viewBinding: ViewBinding): RecyclerView.ViewHolder(viewBinding.root) {

        lateinit var binding: SettingsSwitchItemBinding

        fun bind(item: SwitchButtonSettingsData, clickListener: ItemClickListener) {
            // The constructor takes the generic ViewBinding, so the concrete switch binding is
            // recovered by a cast on each bind.
            binding = viewBinding as SettingsSwitchItemBinding

            binding.ivIcon.setBackgroundResource(item.iconId)
            binding.tvTitle.text = item.title
            // Removing the listener first keeps the isChecked assignment below from firing the
            // previous item's action when a recycled view is rebound.
            binding.swButton.setOnCheckedChangeListener(null)
            binding.swButton.isChecked = item.switchValue
            // Every toggle reports only the item's action, not the new checked state, so the
            // listener must work out the resulting value itself.
            binding.swButton.setOnCheckedChangeListener { _, _ -> clickListener.onItemClicked(item.action) }
        }
    }

    class SimpleSettingsViewHolder(private val viewBinding: ViewBinding): RecyclerView.ViewHolder(viewBinding.root) {

        lateinit var binding: SettingsSimpleItemBinding

        fun bind(item: SimpleSettingsData, clickListener: ItemClickListener) {
            binding = viewBinding as SettingsSimpleItemBinding

            binding.ivIcon.setBackgroundResource(item.iconId)
            binding.tvTitle.text = item.title
            // The whole row container is the tap target, not just the icon or title.
            binding.container.setOnClickListener { clickListener.onItemClicked(item.action) }
        }
    }

    class SubscriptionSettingsViewHolder(private val viewBinding: ViewBinding): RecyclerView.ViewHolder(viewBinding.root) {

        lateinit var binding: SettingsSubscriptionItemBinding

        fun bind(item: SettingsActionItemData, clickListener: ItemClickListener) {
            binding = viewBinding as SettingsSubscriptionItemBinding
            // Only a click handler is bound here, with no item text or icon set.
            binding.container.setOnClickListener { clickListener.onItemClicked(item.action) }
        }
    }

    /**
     * One callback serves all three row types, and rows are told apart only by the SettingsAction
     * they pass.
     */
    interface ItemClickListener {

        fun onItemClicked(action: SettingsAction)
    }
}
