/*
 * Holds one shared purchase record; the Gson annotations fix its JSON keys, so renaming properties
 * keeps the serialized format.
 */
package com.cytelix.subscription.sharing.domain

import com.google.gson.annotations.SerializedName

data class SharedPurchaseData(
    @SerializedName("appId")
    var appId: String = "",

    @SerializedName("purchasedItemId")
    var purchasedItemId: String = "",

    @SerializedName("purchasedItemToken")
    var purchasedItemToken: String = "",

    @SerializedName("isRemoved")
    var isRemoved: Boolean? = null,
)
