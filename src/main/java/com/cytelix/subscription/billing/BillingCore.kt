/*
 * Wraps a Google Play BillingClient for buying, listing and acknowledging subscription and in-app
 * purchases. Each public query first goes through ensureServiceConnection, and its results are
 * filtered by onQueryPurchasesResponse and handed to postOnMainThread. A purchase starts in
 * launchBillingFlow, which stores the caller's listener and product type, fetches product details,
 * picks an offer token and opens the Play flow. The outcome arrives in the
 * PurchasesUpdatedListener, which reports to the stored listener and acknowledges or consumes the
 * purchase. postPurchaseResponse runs each listener callback and then clears that stored state, so
 * the state for a flow lasts only until its first posted response.
 */
package com.cytelix.subscription.billing

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchaseHistory
import com.cytelix.subscription.PurchaseMapper
import com.cytelix.subscription.SubscriptionItem
import com.cytelix.subscription.core.postOnMainThread

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

internal class BillingCore(context: Context) {

	enum class ProductType(val value: String) {
		SUBS("subs"),
		INAPP("inapp")
	}

	private var purchaseListener: PurchaseListener? = null
	private var productTypeSelected: ProductType? = null

	/**
	 * The updates listener is attached when the client is built, so every purchase outcome from
	 * any launched flow passes through getPurchasesUpdatedListener; that lambda reads
	 * purchaseListener and productTypeSelected only when it fires.
	 */
	private var billingClient: BillingClient = BillingClient.newBuilder(context)
		.setListener(getPurchasesUpdatedListener())
		.enablePendingPurchases(
			PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
		)
		.build()

	private val billingJob = Job()
	/**
	 * IO scope used only to run the suspending queryPurchaseHistory call off the caller's thread.
	 */
	private val billingScope = CoroutineScope(Dispatchers.IO + billingJob)

	init {
		// Starts connecting right away without a callback, so later calls are more likely to find
		// the client ready.
		ensureServiceConnection()
	}

	/** PUBLIC ZONE  **/

	fun launchBillingFlow(
		activity: Activity,
		subscriptionItem: SubscriptionItem,
		purchaseListener: PurchaseListener,
		productType: () -> ProductType?
	) {
		this.purchaseListener = purchaseListener
		productTypeSelected = productType()
		// If the supplier returns null, no flow is launched and the listener stays stored without
		// being told anything.
		productTypeSelected?.let { productType ->
			launchBillingFlow(activity, subscriptionItem, productType.value)
		}
	}

	fun getSubscriptionPurchases(onPurchasesReceivedListener: (List<Purchase>) -> Unit) {
		ensureServiceConnection {
			// After the results are delivered, acknowledgeSubscriptionItem is called for every
			// purchase in the raw returned list, with no check of its state or acknowledged flag.
			getPurchases(ProductType.SUBS.value, { purchases ->
				postOnMainThread {
					onPurchasesReceivedListener(purchases)
				}
			}, { purchase ->
				acknowledgeSubscriptionItem(purchase)
			})
		}
	}

	fun getSubscriptionPurchasesHistory(onPurchasesReceivedListener: (List<Purchase>) -> Unit) {
		ensureServiceConnection {
			getPurchasesHistory(ProductType.SUBS.value, { purchases ->
				postOnMainThread {
					onPurchasesReceivedListener(purchases)
				}
			}, { purchase ->
				acknowledgeSubscriptionItem(purchase)
			})
		}
	}

	/**
	 * In-app purchases are only listed here; nothing is consumed or acknowledged.
	 */
	fun getInAppPurchases(onPurchasesReceivedListener: (List<Purchase>) -> Unit) {
		ensureServiceConnection {
			getPurchases(ProductType.INAPP.value, { purchases ->
				postOnMainThread {
					onPurchasesReceivedListener(purchases)
				}
			})
		}
	}

	fun getProductDetails(
		productId: String,
		productType: String,
		onDetailsReceived: (ProductDetails?) -> Unit
	) {
		QueryProductDetailsParams.Product.newBuilder()
			.setProductId(productId)
			.setProductType(productType)
			.build()
			.also { product ->
				QueryProductDetailsParams.newBuilder()
					.setProductList(listOf(product))
					.build()
					.also { params ->
						billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
							if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
								postOnMainThread {
									onDetailsReceived(productDetailsList[0])
								}
							} else {
								postOnMainThread {
									onDetailsReceived(null)
								}
							}
						}
					}
			}
	}

	/**
	 * When the client isn't ready, onConnected runs only after setup finishes with OK; on any
	 * other setup result or a disconnect it is never invoked, so callers of the public queries get
	 * no callback at all.
	 */
	fun ensureServiceConnection(onConnected: (() -> Unit)? = null) {
		Timber.d("BillingClient: Start connection...")
		if (isBillingClientReady()) {
			Timber.d("BillingClient: is already connected.")
			onConnected?.invoke()
		} else {
			startServiceConnection(onConnected)
		}
	}

	fun isBillingClientReady() = billingClient.isReady

	fun getPurchases(
		productType: String,
		onPurchasesReceivedListener: (List<Purchase>) -> Unit,
		acknowledgePurchase: ((Purchase) -> Unit)? = null
	) {
		// Returns an empty list synchronously on the caller's thread instead of querying; only the
		// public wrappers move results to postOnMainThread.
		if (!billingClient.isReady) {
			onPurchasesReceivedListener(emptyList())
		} else {
			QueryPurchasesParams.newBuilder()
				.setProductType(productType)
				.build()
				.also { queryPurchasesParams ->
					billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchasesList ->
						onQueryPurchasesResponse(billingResult, purchasesList, onPurchasesReceivedListener)
						// The acknowledge callback gets the unfiltered list, even when the
						// response code was not OK.
						purchasesList.map { purchase ->
							acknowledgePurchase?.invoke(purchase)
						}
					}
				}
		}
	}

	fun getPurchasesHistory(
		productType: String,
		onPurchasesReceivedListener: (List<Purchase>) -> Unit,
		acknowledgePurchase: ((Purchase) -> Unit)? = null
	) {
		if (!billingClient.isReady) {
			onPurchasesReceivedListener(emptyList())
		} else {
			QueryPurchaseHistoryParams.newBuilder()
				.setProductType(productType)
				.build()
				.also { queryPurchaseHistoryParams ->
					billingScope.launch {
						val result = billingClient.queryPurchaseHistory(queryPurchaseHistoryParams)
						// History records are rebuilt as Purchase objects from their JSON and
						// signature; a null record list becomes an empty list.
						val purchasesList = result.purchaseHistoryRecordList?.map {
							Purchase(it.originalJson, it.signature)
						}?.toMutableList() ?: mutableListOf()
						onQueryPurchasesResponse(result.billingResult, purchasesList, onPurchasesReceivedListener)
						purchasesList.map { purchase ->
							acknowledgePurchase?.invoke(purchase)
						}
					}
				}
		}
	}

	/**
	 * Acts only on purchases that are PURCHASED and not yet acknowledged, and the stored
	 * productTypeSelected decides between acknowledging (SUBS) and consuming (INAPP).
	 */
	fun acknowledgePurchase(purchase: Purchase) {
		Timber.i("Starting to acknowledge purchase for $productTypeSelected...")
		when {
			purchase.purchaseState != Purchase.PurchaseState.PURCHASED -> {
				Timber.e("Invalid purchase state: ${purchase.purchaseState}")
			}
			purchase.isAcknowledged == true -> Timber.i("Purchase is already acknowledge.")
			else -> {
				when (productTypeSelected) {
					ProductType.SUBS -> acknowledgeSubscriptionItem(purchase)
					// Consuming also reports success or error to the listener, which then clears
					// the flow state.
					ProductType.INAPP -> acknowledgeInAppItem(purchase, purchaseListener)
					else -> Timber.e("Product Type was not set. (SUBS or INAPP)")
				}
			}
		}
	}

	/**
	 * Only the outcome is logged; no listener is told and the flow state is left untouched.
	 */
	fun acknowledgeSubscriptionItem(purchase: Purchase) {
		AcknowledgePurchaseParams.newBuilder()
			.setPurchaseToken(purchase.purchaseToken)
			.build()
			.also { acknowledgePurchaseParams ->
				billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
					if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
						Timber.e("Invalid response code: ${billingResult.responseCode}")
					} else {
						Timber.i("Purchase acknowledge successfully.")
					}
				}
			}
	}

	fun acknowledgeInAppItem(
		purchase: Purchase,
		purchaseListener: PurchaseListener? = null
	) {
		// Consumption is used for in-app items, so the product can be bought again; both outcomes
		// go through postPurchaseResponse and clear the flow state.
		ConsumeParams.newBuilder()
			.setPurchaseToken(purchase.purchaseToken)
			.build()
			.also { consumeParams ->
				billingClient.consumeAsync(consumeParams) { billingResult, _ ->
					if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
						val errorMessage = "Invalid response code: ${billingResult.responseCode}"
						Timber.e(errorMessage)
						postPurchaseResponse {
							purchaseListener?.onPurchaseError(IllegalStateException(errorMessage))
						}
					} else {
						Timber.i("Purchase acknowledge successfully.")
						postPurchaseResponse {
							purchaseListener?.onPurchaseSuccessfully(PurchaseMapper.toPurchaseData(purchase))
						}
					}
				}
			}
	}

	/** INTERNAL ZONE  **/

	private fun startServiceConnection(onConnected: (() -> Unit)?) {
		Timber.d("BillingClient: Start connection...")
		billingClient.startConnection(object : BillingClientStateListener {
			override fun onBillingSetupFinished(billingResult: BillingResult) {
				if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
					Timber.d("BillingClient connected.")
					onConnected?.invoke()
				}
			}

			override fun onBillingServiceDisconnected() {
				Timber.d("BillingClient disconnected.")
			}
		})
	}

	private fun launchBillingFlow(
		activity: Activity,
		subscriptionItem: SubscriptionItem,
		productType: String
	) {
		Timber.i("Starting to launch billing flow for ${subscriptionItem.productId} from $activity")
		// Fails fast instead of connecting, and reports the error to the stored listener.
		if (!isBillingClientReady()) {
			Timber.e("Billing client is not connected.")
			postPurchaseResponse {
				purchaseListener?.onPurchaseError(IllegalStateException("Billing client is not connected."))
			}
			return
		}

		getProductDetails(subscriptionItem.productId, productType) { productDetails ->
			val offerToken = productDetails.getOfferTokenByOfferTags(subscriptionItem.offerTags)

			// A missing token or missing details gives a null result; a non-null result, whatever
			// its code, reports nothing here, because the outcome of a launched flow arrives
			// through the PurchasesUpdatedListener.
			val billingResult = if (offerToken != null && productDetails != null) {
				BillingFlowParams.ProductDetailsParams.newBuilder()
					.setProductDetails(productDetails)
					.setOfferToken(offerToken)
					.build()
					.let { productParams ->
						BillingFlowParams.newBuilder()
							.setProductDetailsParamsList(listOf(productParams))
							.build()
					}.let { billingFlowParams ->
						billingClient.launchBillingFlow(activity, billingFlowParams)

					}
			} else {
				null
			}

			if (billingResult == null) {
				// This is called directly, not through postPurchaseResponse, so the stored
				// listener and product type are not cleared.
				purchaseListener?.onPurchaseError(
					IllegalStateException("Unable to get the product details for ${subscriptionItem.productId}.")
				)
			}
		}
	}

	private fun ProductDetails?.getOfferTokenByOfferTags(offerTags: List<String>): String? {
		// Picks the first offer whose tags include all requested ones. For example, with offers
		// tagged [trial, promo] and [], requesting [trial] matches the first; an empty request
		// matches the first offer of any kind.
		val offerToken = this?.subscriptionOfferDetails?.firstOrNull { offerDetail ->
			offerDetail.offerTags.containsAll(offerTags)
		}?.offerToken

		if (offerToken != null) {
			Timber.i("Found offer with tags $offerTags.`")
			return offerToken
		}

		// Fall back to the offer with the fewest tags, taken as the base plan.
		val baseOfferToken = this?.subscriptionOfferDetails?.minByOrNull {
			it.offerTags.size
		}?.offerToken

		baseOfferToken?.also {
			Timber.i(
				"The requested offer with tags $offerTags could not be fetched, returning base plan."
			)
			return it
		}

		return null
	}

	private fun getPurchasesUpdatedListener(): PurchasesUpdatedListener {
		return PurchasesUpdatedListener { billingResult, purchases ->
			Timber.i("Purchase update listener called.")
			// Any non-OK code, including a user cancel, becomes an error for the stored listener.
			if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
				postPurchaseError("Invalid response code: ${billingResult.responseCode}")
				return@PurchasesUpdatedListener
			}
			if (purchases.isNullOrEmpty()) {
				postPurchaseError("Purchases were not received.")
			} else {
				// A missing product type means the purchase can't be routed to acknowledge or
				// consume, so the whole batch is reported as an error.
				if (productTypeSelected == null) {
					postPurchaseError("Product Type was not set. (SUBS or INAPP)")
					return@PurchasesUpdatedListener
				}
				Timber.i("Purchase bought successfully.")
				// Each PURCHASED entry posts a success and is then acknowledged or consumed; other
				// states, such as pending, post an error instead.
				purchases.iterator().forEach { purchase ->
					if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
						postPurchaseResponse {
							purchaseListener?.onPurchaseSuccessfully(PurchaseMapper.toPurchaseData(purchase))
						}
						acknowledgePurchase(purchase)
					} else {
						postPurchaseError("Invalid purchase state: ${purchase.purchaseState}")
					}
				}
			}
		}
	}

	private fun postPurchaseError(errorMessage: String) {
		Timber.e(errorMessage)
		postPurchaseResponse {
			purchaseListener?.onPurchaseError(IllegalStateException(errorMessage))
		}
	}

	private fun onQueryPurchasesResponse(
		billingResult: BillingResult,
		purchasesList: List<Purchase>,
		listener: (List<Purchase>) -> Unit
	) {
		if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
			// Keeps only purchases that name at least one product; a non-OK code yields an empty
			// list instead of the returned purchases.
			listener(purchasesList.filter { it.products.isNotEmpty() })
		} else {
			listener(emptyList())
		}
	}

	/**
	 * Posts the callback and then clears the flow state inside the same posted block, so the
	 * listener is reset right after it is notified. Responses posted later in the same flow find a
	 * null listener and are dropped by the safe calls.
	 */
	private fun postPurchaseResponse(block: () -> Unit) {
		postOnMainThread {
			block()
			clearBillingFlow()
		}
	}

	private fun clearBillingFlow() {
		productTypeSelected = null
		purchaseListener = null
	}
}
