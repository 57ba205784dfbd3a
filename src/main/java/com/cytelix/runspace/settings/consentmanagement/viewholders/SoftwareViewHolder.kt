/*
 * Renders one software consent row and passes its taps to the caller. bind expands or collapses
 * the detail views from isCurrent and shows the choice flags in the checkboxes and result icon.
 * The three add methods attach callbacks for expansion taps, accept or decline choices and terms
 * taps. bind never touches these listeners, and no model field is changed in this class.
 */
package com.cytelix.runspace.settings.consentmanagement.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.cytelix.runspace.databinding.LayoutConsentManagementSoftwareListItemBinding
import com.cytelix.runspace.settings.consentmanagement.SoftwareConsentModel

class SoftwareViewHolder(val itemBinding: LayoutConsentManagementSoftwareListItemBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(item: SoftwareConsentModel) {
        // The arrow's selected state and the detail views both follow isCurrent, so a current row
        // is shown expanded.
        itemBinding.expandImageView.isSelected = item.isCurrent
        if (item.isCurrent) {
            setDetailsVisibility(View.VISIBLE)
        } else {
            setDetailsVisibility(View.GONE)
        }

        itemBinding.titleTextView.text = item.title
        // Selected marks that a choice exists; enabled marks whether that choice was acceptance.
        itemBinding.acceptResultImageView.isSelected = item.wasSelected
        itemBinding.acceptResultImageView.isEnabled = item.isAccept
        itemBinding.acceptedTextView.isEnabled = item.wasSelected
        itemBinding.companyLogoImageView.setBackgroundResource(item.logoId)
        itemBinding.descriptionTextView.text = item.description
        itemBinding.companyTermsTextView.text = item.name
        // Runs after setDetailsVisibility, so a blank terms link keeps the terms view hidden even
        // in an expanded row.
        if (item.termsUrl.isBlank()) {
            itemBinding.companyTermsTextView.visibility = View.GONE
        }

        // Both boxes stay unchecked until a choice was made; after that exactly one is checked.
        // For example, wasSelected true and isAccept false checks only noCheckBox.
        itemBinding.okCheckBox.isChecked = item.wasSelected && item.isAccept
        itemBinding.noCheckBox.isChecked = item.wasSelected && !item.isAccept
    }

    fun addOnItemSelectedListener(listener: () -> Unit) {
        itemBinding.expandImageView.setOnClickListener {
            listener()
        }
        itemBinding.titleTextView.setOnClickListener {
            listener()
        }
        itemBinding.acceptedTextView.setOnClickListener {
            listener()
        }
        itemBinding.acceptResultImageView.setOnClickListener {
            listener()
        }
    }

    /**
     * Both boxes report acceptance. okCheckBox passes its checked state and noCheckBox passes the
     * inverse, so checking noCheckBox reports false.
     */
    fun addOnItemAcceptListener(listener: (Boolean) -> Unit) {
        itemBinding.okCheckBox.setOnClickListener {
            listener(itemBinding.okCheckBox.isChecked)
        }
        itemBinding.noCheckBox.setOnClickListener {
            listener(!itemBinding.noCheckBox.isChecked)
        }
    }

    fun addTermsClickListener(listener: () -> Unit) {
        itemBinding.companyTermsTextView.setOnClickListener {
            listener()
        }
    }

    private fun setDetailsVisibility(visibility: Int) {
        itemBinding.companyLogoImageView.visibility = visibility
        itemBinding.descriptionTextView.visibility = visibility
        itemBinding.companyTermsTextView.visibility = visibility
        itemBinding.okCheckBox.visibility = visibility
        itemBinding.noCheckBox.visibility = visibility
    }
}
