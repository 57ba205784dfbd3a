// Stand-in for Play Billing's Purchase, PurchaseHistoryRecord and the billing-ktx
// queryPurchaseHistory (com.android.billingclient:billing, billing-ktx): a purchase is read from
// its JSON, as the billing stand-in writes it.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)
    val products: List<String> = json.getJSONArray("productIds").let { ids -> (0 until ids.length()).map { ids.getString(it) } }
    val purchaseToken: String = json.getString("purchaseToken")
    val purchaseTime: Long = json.getLong("purchaseTime")
    val purchaseState: Int = json.getInt("purchaseState")
    val isAcknowledged: Boolean = json.getBoolean("acknowledged")

    /**
     * Only PURCHASED is defined here; Play Billing also has PENDING and UNSPECIFIED_STATE.
     */
    object PurchaseState {
        const val PURCHASED = 1
    }
}

class PurchaseHistoryRecord(val originalJson: String, val signature: String)

class PurchaseHistoryResult(val billingResult: BillingResult, val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?)

/** The history holds every purchase the user still owns. */
suspend fun BillingClient.queryPurchaseHistory(params: QueryPurchaseHistoryParams): PurchaseHistoryResult =
    PurchaseHistoryResult(
        BillingResult(BillingClient.BillingResponseCode.OK),
        ownedOfType(params.productType).map { PurchaseHistoryRecord(it.originalJson, it.signature) }
    )
