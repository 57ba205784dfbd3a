/*
 * Builds the styled label for a subscription button, giving a leading keyword one text size and
 * the price text after it another.
 */
package com.cytelix.runspace.fitnessplans

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import androidx.annotation.StringRes
import com.cytelix.runspace.R

fun buildSubscriptionButtonMiddleDescription(
    context: Context,
    description: String?,
    keywordTextSizePx: Int,
    descriptionTextSizePx: Int,
    @StringRes keywordId: Int = R.string.text_subscription_price_keyword
): SpannableString {
    val keyword = context.getString(keywordId)
    // The keyword may appear anywhere and in any case for this test to pass. The split below
    // always takes the first keyword.length characters as the caption. When the test fails, the
    // description is wrapped with no size spans.
    return if (description != null && description.lowercase().contains(other = keyword, ignoreCase = true)) {
        // For example, a 5-character keyword and a 12-character description give a caption from 0
        // to 4 and a price from 5 to 11, joined by a space.
        val planCaptionString = description.substring(startIndex = 0, endIndex = keyword.length)
        val planPriceString = description.substring(startIndex = keyword.length, endIndex = description.length)

        val planCaptionSpan = SpannableString(planCaptionString).apply {
            setSpan(AbsoluteSizeSpan(keywordTextSizePx), 0, planCaptionString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        val planPriceSpan = SpannableString(planPriceString).apply {
            setSpan(AbsoluteSizeSpan(descriptionTextSizePx), 0, planPriceString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        SpannableString(TextUtils.concat(planCaptionSpan, " ", planPriceSpan))
    } else {
        SpannableString(description)
    }
}
