// Stand-in for Play Billing's BillingClient (com.android.billingclient:billing), which needs the
// Play Store's billing service. It connects at once, describes the products of its catalogue
// (asset billing_catalogue.json), and owns nothing: every purchase and history query answers with
// none and every purchase flow ends with the user cancelling. Only a test's own call to
// recordPurchase gives it a purchase.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject

/**
 * Clients share one process-wide purchase list, so what one client records, acknowledges or
 * consumes is seen by all of them until clearPurchases. Only launchBillingFlow checks isReady,
 * unlike Play Billing, whose queries answer SERVICE_DISCONNECTED before the client connects.
 */
class BillingClient private constructor(
    private val catalogue: List<ProductDetails>,
    private val listener: PurchasesUpdatedListener?
) {
    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        /**
         * The params are ignored, and build() needs neither this call nor a listener, unlike Play
         * Billing, whose build() rejects a client that lacks pending-purchase support or a
         * purchases listener.
         */
        fun enablePendingPurchases(params: PendingPurchasesParams) = this
        fun build() = BillingClient(readCatalogue(context), listener)
    }

    @Volatile
    var isReady = false
        private set

    /**
     * Connecting always succeeds and onBillingServiceDisconnected is never called, unlike Play
     * Billing, which can fail to connect or lose the connection.
     */
    fun startConnection(listener: BillingClientStateListener) = post {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val found = params.productList.mapNotNull { product ->
            catalogue.firstOrNull { it.productId == product.productId && it.productType == product.productType }
        }
        post { listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), found) }
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        val owned = ownedOfType(params.productType)
        post { listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), owned) }
    }

    internal fun ownedOfType(productType: String): List<Purchase> = synchronized(purchases) {
        purchases.filter { purchase -> catalogue.any { it.productId in purchase.products && it.productType == productType } }
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED)
        val productIds = params.productDetailsParamsList.map { it.productDetails.productId }
        val bought = synchronized(purchases) { purchases.filter { it.products.any { id -> id in productIds } } }
        post {
            if (bought.isEmpty()) listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
            else listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), bought)
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val found = synchronized(purchases) {
            val index = purchases.indexOfFirst { it.purchaseToken == params.purchaseToken }
            if (index >= 0) {
                val json = JSONObject(purchases[index].originalJson).put("acknowledged", true)
                // The signature is left empty here, where Play Billing signs each purchase.
                purchases[index] = Purchase(json.toString(), "")
            }
            index >= 0
        }
        post { listener.onAcknowledgePurchaseResponse(result(found)) }
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val found = synchronized(purchases) { purchases.removeAll { it.purchaseToken == params.purchaseToken } }
        post { listener.onConsumeResponse(result(found), params.purchaseToken) }
    }

    private fun result(found: Boolean) =
        BillingResult(if (found) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED)

    companion object {
        private const val CATALOGUE = "billing_catalogue.json"
        private val purchases = mutableListOf<Purchase>()

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        /** For tests only: the user owns productId from now on. */
        @JvmStatic
        fun recordPurchase(productId: String, purchaseToken: String): Purchase {
            val json = JSONObject().put("productIds", JSONArray().put(productId))
                .put("purchaseToken", purchaseToken).put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", Purchase.PurchaseState.PURCHASED).put("acknowledged", false)
            return Purchase(json.toString(), "").also { synchronized(purchases) { purchases += it } }
        }

        /** For tests only: forgets every recorded purchase. */
        @JvmStatic
        fun clearPurchases() = synchronized(purchases) { purchases.clear() }

        private fun post(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post(block)
        }

        private fun readCatalogue(context: Context): List<ProductDetails> {
            val text = context.assets.open(CATALOGUE).bufferedReader().use { it.readText() }
            val products = JSONArray(text)
            return (0 until products.length()).map { ProductDetails(products.getJSONObject(it)) }
        }
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

class BillingResult(val responseCode: Int)
