package com.cytelix.subscription.purchasevalidator

import android.content.Context

import com.cytelix.subscription.core.PurchaseData

/**
 * Interface that represents the common interface for purchase validators.
 */
public interface Validator {
    /**
     * Interface for purchase validators to perform purchases validation process.
     *
     * @param purchases The list of purchases needed for validation.
     * @param listener A callback interface for handling results of the purchase validation.
     */
    public fun validatePurchases(
        context: Context,
        purchases: List<PurchaseData>,
        listener: ValidatePurchaseListener?
    )

    /**
     * Interface for purchase validators to retrieve the expiration time of the most recently purchased item.
     *
     * @param context The context for the application.
     * @param purchases The list of purchase info based on which this operation should be performed.
     * @param onExpiredTimeReceived A callback function that receives the latest expiration time in milliseconds upon completion of the operation.
     */
    public fun getLastProductExpiredTime(
        context: Context,
        purchases: List<PurchaseData>,
        onExpiredTimeReceived: (expiredTimeMillis: Long?) -> Unit
    )
}
