/*
 * Declares restoring both purchase kinds at once, with one optional callback for each kind.
 */
package com.cytelix.subscription.billing

import com.android.billingclient.api.Purchase

interface BillingCommon {

    fun restorePurchases(
        onSubsReceived: ((List<Purchase>) -> Unit)?,
        onInAppReceived: ((List<Purchase>) -> Unit)?,
    )

}
