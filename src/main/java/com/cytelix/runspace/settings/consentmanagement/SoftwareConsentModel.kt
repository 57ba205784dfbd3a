/*
 * Describes one software consent row: its display texts, logo resource and terms link, plus
 * mutable flags recording whether a choice was made and whether it was acceptance.
 */
package com.cytelix.runspace.settings.consentmanagement

import android.text.SpannableStringBuilder
import androidx.annotation.DrawableRes

data class SoftwareConsentModel(
    override val itemType: ConsentItemType,
    override var isCurrent: Boolean,
    val id: String,
    val name: String,
    val title: SpannableStringBuilder,
    @DrawableRes val logoId: Int,
    val description: String,
    val termsUrl: String,
    var wasSelected: Boolean,
    var isAccept: Boolean
) : BaseConsentModel(itemType, isCurrent)
