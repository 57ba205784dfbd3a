/*
 * Loads a subscription product's billing details and turns the pricing phases of its first offer
 * into OfferPrice entries, delivered through a callback.
 */
package com.cytelix.subscription

import com.android.billingclient.api.ProductDetails
import com.cytelix.subscription.billing.api.SubscriptionBilling
import com.cytelix.subscription.core.OfferPrice
import com.cytelix.subscription.core.OfferType
import com.cytelix.subscription.core.PriceData

open class PriceFetcherUseCase : BaseSubscriptionUseCase() {

  open fun execute(productId: String, onReceived: ((offerPrices: List<OfferPrice>) -> Unit)?) {
    SubscriptionBilling.getSubscriptionProductDetails(productId) { productDetails ->
      if (productDetails == null) {
        onReceived?.invoke(emptyList())
      } else {
        onReceived?.invoke(getOfferPrices(productDetails))
      }
    }
  }

  private fun getOfferPrices(productDetails: ProductDetails): List<OfferPrice> {
    val prices = arrayListOf<OfferPrice>()
    // Only the first subscription offer is read, in phase order; a null at any step yields an
    // empty list.
    productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.forEach { pricingPhase ->
        prices.add(getOfferPrice(pricingPhase))
      }
    return prices
  }

  /**
   * Any recurrence mode other than INFINITE_RECURRING, including non-recurring phases, maps to
   * FINITE_RECURRING, which the description mapper counts as an offer.
   */
  private fun getOfferPrice(pricingPhase: ProductDetails.PricingPhase) = OfferPrice(
    priceData = PriceData(
      price = pricingPhase.formattedPrice,
      priceCurrencyCode = pricingPhase.priceCurrencyCode
    ),
    offerType =
      if (pricingPhase.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING)
        OfferType.INFINITE_RECURRING
      else
        OfferType.FINITE_RECURRING
  )
}
