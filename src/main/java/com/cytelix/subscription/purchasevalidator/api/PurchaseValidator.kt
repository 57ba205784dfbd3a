/*
 * Exposes purchase validation as one shared object. init records the app id and publisher settings
 * as an internal config. Both validation calls go unchanged to a lazily built PublisherComponent
 * wrapped around a PublisherCore.
 */
package com.cytelix.subscription.purchasevalidator.api

import android.content.Context

import com.cytelix.subscription.PublisherConfig
import com.cytelix.subscription.core.ComponentInitializerChecker
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.purchasevalidator.InternalPublisherConfig
import com.cytelix.subscription.purchasevalidator.PublisherComponent
import com.cytelix.subscription.purchasevalidator.PublisherCore
import com.cytelix.subscription.purchasevalidator.ValidatePurchaseListener
import com.cytelix.subscription.purchasevalidator.Validator

import timber.log.Timber

object PurchaseValidator: Validator, ComponentInitializerChecker {

    /**
     * Only init sets this. Reading it before init throws UninitializedPropertyAccessException, so
     * isInitialized checks the property's state instead of reading it.
     */
    internal lateinit var config: InternalPublisherConfig
        private set
    /**
     * Built on the first validation call rather than when the object loads, then reused for every
     * later call.
     */
    private val validator: Validator by lazy { PublisherCore().let(::PublisherComponent) }

    override fun isInitialized(): Boolean = this::config.isInitialized

    /**
     * Calling init again replaces the previous config. Only the service account id and p12 path
     * are copied from the given config.
     */
    fun init(appId: String, config: PublisherConfig) {
        Timber.i("Purchase validator initiated for: $appId")
        this.config = InternalPublisherConfig(
            appId,
            config.serviceAccountId,
            config.p12FilePath,
        )
    }

    override fun validatePurchases(context: Context, purchases: List<PurchaseData>, listener: ValidatePurchaseListener?) {
        validator.validatePurchases(context, purchases, listener)
    }

    override fun getLastProductExpiredTime(
        context: Context,
        purchases: List<PurchaseData>,
        onExpiredTimeReceived: (expiredTimeMillis: Long?) -> Unit
    ) {
        validator.getLastProductExpiredTime(context, purchases, onExpiredTimeReceived)
    }
}
