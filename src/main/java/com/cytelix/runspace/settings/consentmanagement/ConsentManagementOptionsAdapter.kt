/*
 * Backs a RecyclerView of consent rows with a mutable list of BaseConsentModel, and picks a header
 * or software row layout from each item's itemType value. getItemViewType passes that value to
 * onCreateViewHolder and onBindViewHolder, and both throw for any other value. Software rows get
 * three callbacks at bind time. A tap moves the shared isCurrent flag through onItemSelected,
 * while accept toggles and terms taps go out through ConsentManagementItemListener with the row
 * position.
 */
package com.cytelix.runspace.settings.consentmanagement

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cytelix.runspace.databinding.LayoutConsentManagementHeaderListItemBinding
import com.cytelix.runspace.databinding.LayoutConsentManagementSoftwareListItemBinding
import com.cytelix.runspace.settings.consentmanagement.viewholders.HeaderViewHolder
import com.cytelix.runspace.settings.consentmanagement.viewholders.SoftwareViewHolder

import java.util.ArrayList

class ConsentManagementOptionsAdapter(
    val items: ArrayList<BaseConsentModel>,
    private val itemListener: ConsentManagementItemListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType is the value from getItemViewType. Both layouts inflate with attachToRoot false,
     * because the RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ConsentItemType.CONSENT_MANAGEMENT_LIST_HEADER.value -> {
                val binding = LayoutConsentManagementHeaderListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
            ConsentItemType.CONSENT_MANAGEMENT_LIST_SOFTWARE_ITEM.value -> {
                val binding = LayoutConsentManagementSoftwareListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                SoftwareViewHolder(binding)
            }
            else -> {
                throw IllegalArgumentException("View type: $viewType is not supported here.")
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Dispatches again on the item's type so the holder cast matches the model cast; a holder and
     * model of different kinds would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            ConsentItemType.CONSENT_MANAGEMENT_LIST_HEADER.value -> {
                (holder as HeaderViewHolder).bind(items[position] as HeaderConsentModel)
            }

            ConsentItemType.CONSENT_MANAGEMENT_LIST_SOFTWARE_ITEM.value -> {
                with((holder as SoftwareViewHolder)) {
                    bind(items[position] as SoftwareConsentModel)

                    // These lambdas capture position as it was at bind time, and the callbacks
                    // report that value.
                    addOnItemSelectedListener {
                        onItemSelected(position)
                    }

                    addOnItemAcceptListener { isAccepted ->
                        itemListener.onItemAccepted(position, isAccepted)
                    }

                    addTermsClickListener {
                        itemListener
                            .showTermsUrl(position, (items[position] as SoftwareConsentModel).termsUrl)
                    }
                }
            }
            else -> {
                throw IllegalArgumentException("View type: ${getItemViewType(position)} " +
                        "is not supported here.")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.value
    }

    /**
     * Tapping the current item clears it and redraws just that row. Tapping any other row makes it
     * the only current item and redraws every row. Example: with 4 items and row 2 current,
     * tapping row 3 sets the flags to false, false, false, true and makes four notifyItemChanged
     * calls.
     */
    private fun onItemSelected(position: Int) {
        if (items[position].isCurrent) {
            items[position].isCurrent = false
            notifyItemChanged(position)
        } else {
            items.forEachIndexed { index, consentItem ->
                consentItem.isCurrent = (index == position)
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Implemented by the host to handle a row's accept choice and its terms link, both keyed by
     * adapter position.
     */
    interface ConsentManagementItemListener {
        fun onItemAccepted(position: Int, value: Boolean)
        fun showTermsUrl(position: Int, url: String)
    }
}
