/*
 * Receives one async outcome: a value of type T, or an error.
 */
package com.cytelix.subscription.sharing

interface PurchasedItemsListener <T> {
    fun onSuccess(data: T)

    fun onError(error: Throwable)
}
