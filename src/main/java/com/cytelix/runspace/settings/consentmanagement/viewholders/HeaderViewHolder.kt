/*
 * Binds a header consent row by copying its content string into the row's text view.
 */
package com.cytelix.runspace.settings.consentmanagement.viewholders

import androidx.recyclerview.widget.RecyclerView

import com.cytelix.runspace.databinding.LayoutConsentManagementHeaderListItemBinding
import com.cytelix.runspace.settings.consentmanagement.HeaderConsentModel

class HeaderViewHolder(private val itemBinding: LayoutConsentManagementHeaderListItemBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Only the text is set; row type and current flag are not used here.
     */
    fun bind(item: HeaderConsentModel) {
        itemBinding.contentTextView.text = item.content
    }

}
