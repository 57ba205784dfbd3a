package com.cytelix.subscription.core

import com.google.gson.annotations.SerializedName

/**
 * Data class containing purchase data.
 *
 * @param appId The unique identifier of the application.
 * @param purchasedItemId The identifier of the purchased item.
 * @param purchasedItemToken The token associated with the purchased item.
 */
data class PurchaseData(
    @SerializedName("appId")
    var appId: String = "",
    @SerializedName("purchasedItemId")
    var purchasedItemId: String = "",
    @SerializedName("purchasedItemToken")
    var purchasedItemToken: String = ""
)
