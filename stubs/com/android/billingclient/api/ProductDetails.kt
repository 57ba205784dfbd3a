// Stand-in for Play Billing's ProductDetails (com.android.billingclient:billing): one product of
// the billing stand-in's catalogue with its offers and their pricing phases.
package com.android.billingclient.api

import org.json.JSONArray
import org.json.JSONObject

/**
 * Offer tokens are built from the product, base plan and offer ids, where Play gives opaque
 * tokens. Recurrence is only infinite or finite, without Play's non-recurring mode.
 */
class ProductDetails internal constructor(json: JSONObject) {
    val productId: String = json.getString("productId")
    val productType: String = json.getString("type")
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? =
        json.optJSONArray("offers")?.objects()?.map { SubscriptionOfferDetails(productId, it) }

    class SubscriptionOfferDetails internal constructor(productId: String, json: JSONObject) {
        val offerTags: List<String> = json.getJSONArray("tags").let { tags -> (0 until tags.length()).map { tags.getString(it) } }
        val offerToken: String = "$productId:${json.getString("basePlanId")}:${json.optString("offerId")}"
        val pricingPhases = PricingPhases(json.getJSONArray("phases").objects().map { PricingPhase(it) })
    }

    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase internal constructor(json: JSONObject) {
        val formattedPrice: String = json.getString("price")
        val priceCurrencyCode: String = json.getString("currency")
        val recurrenceMode: Int =
            if (json.getString("recurrence") == "infinite") RecurrenceMode.INFINITE_RECURRING else RecurrenceMode.FINITE_RECURRING
    }

    object RecurrenceMode {
        const val INFINITE_RECURRING = 1
        const val FINITE_RECURRING = 2
    }
}

private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }
