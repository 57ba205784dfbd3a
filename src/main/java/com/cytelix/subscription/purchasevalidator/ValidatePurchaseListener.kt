package com.cytelix.subscription.purchasevalidator

import com.cytelix.subscription.core.PurchaseData

/**
 * Interface to inform users about the validator API operation outcome for purchases validation.
 */
public interface ValidatePurchaseListener {
    /**
     * Delivers validation result upon successful completion of the validation process.
     *
     * @param validPurchases A list of purchases considered valid based on the validation process.
     * @param invalidPurchases A list of purchases considered invalid based on the validation process.
     */
    public fun onValidatePurchaseCompleted(validPurchases: List<PurchaseData>, invalidPurchases: List<PurchaseData>)

    /**
     * This method is used for reporting errors related to Purchase Validation.
     *
     * @param throwable The encountered error during the validation process.
     */
    public fun onValidatePurchaseError(throwable: Throwable)
}
