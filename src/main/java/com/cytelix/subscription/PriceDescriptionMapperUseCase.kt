/*
 * Fills price placeholders in the description texts of subscription configs. execute fetches each
 * product's offer prices in turn on a background dispatcher, copies the config with its five
 * descriptions rewritten, and hands the list to the callback on the main dispatcher. Each text
 * goes through the trial branch, then the offer branch, then %price substitution, so a branch is
 * chosen before any price is filled in.
 */
package com.cytelix.subscription

import com.cytelix.subscription.core.OfferPrice
import com.cytelix.subscription.core.OfferType
import com.cytelix.subscription.core.ext.safeContinue
import com.cytelix.subscription.promotions.SubsConfigData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

open class PriceDescriptionMapperUseCase : BaseSubscriptionUseCase() {

  open fun execute(subs: List<SubsConfigData>, onReceived: ((List<SubsConfigData>) -> Unit)?) {
    // Products are fetched one after another, not in parallel, so the result keeps the input
    // order; an empty input still invokes the callback with an empty list.
    CoroutineScope(Dispatchers.Default).launch {
      val localizedSubsConfigs = arrayListOf<SubsConfigData>()

      subs.forEach {
        val productId = it.productId
        val prices = getSubscriptionPricesAsync(productId)
        localizedSubsConfigs.add(mapSubsConfigDataPrices(it, prices))
      }
      withContext(Dispatchers.Main) {
        onReceived?.invoke(localizedSubsConfigs)
      }
    }
  }

  /**
   * Suspends until InternalSubscriptionManager hands the prices for productId to its callback,
   * turning that callback into a return value for execute.
   */
  private suspend fun getSubscriptionPricesAsync(productId: String) =
    suspendCancellableCoroutine<List<OfferPrice>> { cont ->
      InternalSubscriptionManager.getSubscriptionPrices(
        productId,
      ) { prices ->
        cont.safeContinue { it.resume(prices) }
      }
    }


  private fun mapSubsConfigDataPrices(
    subsConfigData: SubsConfigData,
    offerPrices: List<OfferPrice>
  ) = subsConfigData.copy(
    topDescription = subsConfigData.topDescription.processPlaceholders(
      offerPrices,
      subsConfigData.defaultPrice
    ),
    buttonTopDescription = subsConfigData.buttonTopDescription.processPlaceholders(
      offerPrices,
      subsConfigData.defaultPrice
    ),
    buttonMiddleDescription = subsConfigData.buttonMiddleDescription.processPlaceholders(
      offerPrices,
      subsConfigData.defaultPrice
    ),
    buttonBottomDescription = subsConfigData.buttonBottomDescription.processPlaceholders(
      offerPrices,
      subsConfigData.defaultPrice
    ),
    bottomDescription = subsConfigData.bottomDescription.processPlaceholders(
      offerPrices,
      subsConfigData.defaultPrice
    )
  )

  /**
   * A null or blank description passes all three steps unchanged. Example: "?trial:Free, then
   * %price?:%price" with a "Free" entry keeps "Free, then %price", and %price becomes the
   * infinite-recurring price or defaultPrice.
   */
  private fun String?.processPlaceholders(offerPrices: List<OfferPrice>, defaultPrice: String?) =
    this.processTrial(offerPrices).processOffer(offerPrices, defaultPrice.orEmpty())
      .processPrice(offerPrices, defaultPrice.orEmpty())


  // "?trial:<with trial>?:<without trial>" keeps the first part when a free trial exists, else the last.
  private fun String?.processTrial(offerPrices: List<OfferPrice>): String? {
    if (this.isNullOrBlank()) return this
    if (!this.contains(TRIAL)) return this

    // Every occurrence of the marker is removed, not only a leading one. A blank part becomes
    // null, so choosing it makes the description null. Text with no separator has one part, and
    // both branches give that text.
    val parts = this.replace(TRIAL, "").trim().split(CONDITION_SEPARATOR).map {
      if (it.isBlank()) null else it
    }

    return if (hasFreeTrial(offerPrices)) {
      parts.firstOrNull()?.trim()
    } else {
      parts.lastOrNull()?.trim()
    }
  }

  // "?offer:<with offer>?:<without offer>" keeps the first part (with the offer price filled in) when an offer exists, else the last.
  private fun String?.processOffer(
    offerPrices: List<OfferPrice>,
    defaultPrice: String
  ): String? {
    if (this.isNullOrBlank()) return this
    if (!this.contains(OFFER)) return this

    val parts = this.replace(OFFER, "").trim().split(CONDITION_SEPARATOR).map {
      if (it.isBlank()) null else it
    }

    return if (hasOffer(offerPrices)) {
      // Every %offerPrice becomes the price of the first finite-recurring entry, or defaultPrice
      // if there is none.
      parts.firstOrNull()?.trim()?.replace(
        OFFER_PRICE_FORMAT,
        offerPrices.find { it.offerType == OfferType.FINITE_RECURRING }?.priceData?.price
          ?: defaultPrice
      )
    } else {
      parts.lastOrNull()?.trim()
    }
  }

  private fun String?.processPrice(offerPrices: List<OfferPrice>, defaultPrice: String): String? {
    if (this.isNullOrBlank()) return this
    if (!this.contains(PRICE_FORMAT)) return this
    // Every %price becomes the first infinite-recurring price, or defaultPrice, which is empty
    // when the config has none.
    return this.replace(
      PRICE_FORMAT,
      offerPrices.find { it.offerType == OfferType.INFINITE_RECURRING }?.priceData?.price
        ?: defaultPrice
    )
  }

  private fun hasFreeTrial(offerPrices: List<OfferPrice>): Boolean {
    // A trial is detected only by a price text equal to "Free", ignoring case, so detection
    // depends on how prices are formatted.
    return offerPrices.any { it.priceData.price.equals("Free", ignoreCase = true) }
  }

  private fun hasOffer(offerPrices: List<OfferPrice>): Boolean {
    return offerPrices.any { it.offerType == OfferType.FINITE_RECURRING }
  }

  companion object {
    private const val CONDITION_SEPARATOR = "?:"
    private const val TRIAL = "?trial:"
    private const val OFFER = "?offer:"
    private const val PRICE_FORMAT = "%price"
    private const val OFFER_PRICE_FORMAT = "%offerPrice"
  }
}
