/*
 * Base for pager pages that offer subscription products. When created, it asks SubscriptionManager
 * for the available products, filters them through DefaultAvailableProductRules and passes each
 * three-month or annual product to the subclass setup hooks, recording which kinds were found.
 * setItem fills a subscription button binding from product config, and subscriptionStateListener
 * forwards a successful purchase to the onSubscriptionDetected hook.
 */
package com.cytelix.runspace.fitnessplans

import android.content.Context
import android.util.AttributeSet
import com.cytelix.runspace.databinding.FitnessPlansSubscriptionViewBinding
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.subscription.isAnnualItem
import com.cytelix.runspace.subscription.isThreeMonthsItem
import com.cytelix.subscription.SubscriptionManager
import com.cytelix.subscription.promotions.DefaultAvailableProductRules
import com.cytelix.subscription.promotions.SubsConfigData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class SubscriptionPageView(context: Context, attributeSet: AttributeSet) :
    BasePageView(context, attributeSet), KoinComponent {

    private val userSettings: UserSettings by inject()

    /**
     * Both stay false until the product callback delivers a matching product, so the getters
     * report false when queried before then.
     */
    private var hasThreeMonthsItem = false
    private var hasAnnualItem = false

    override fun onCreate() {
        super.onCreate()
        // An empty product list leaves both flags and all setup hooks untouched. The two checks
        // are independent, so a product matching both predicates reaches both hooks.
        SubscriptionManager.getAvailableProducts { promotionList ->
            if (promotionList.isEmpty()) return@getAvailableProducts

            val promotions = DefaultAvailableProductRules.applyRules(promotionList)
            promotions.forEach { promotionData ->
                if (promotionData.isThreeMonthsItem()) {
                    hasThreeMonthsItem = true
                    this.setupThreeMonthsItem(promotionData)
                }
                if (promotionData.isAnnualItem()) {
                    hasAnnualItem = true
                    this.setupAnnualItem(promotionData)
                }
            }
        }
    }

    val subscriptionStateListener = object : SubscriptionStateListener {
        override fun onSubscriptionSuccessful() {
            onSubscriptionDetected()
        }
    }

    /**
     * Optional descriptions only ever make their views visible, so a null value leaves that view's
     * current visibility and text as they were. The name text is built with both text sizes
     * truncated to whole pixels.
     */
    fun setItem(binding: FitnessPlansSubscriptionViewBinding, data: SubsConfigData) = with(binding) {
        subscriptionName.text =
            buildSubscriptionButtonMiddleDescription(context, data.buttonMiddleDescription, middleDescription.textSize.toInt(), subscriptionName.textSize.toInt())
        subscriptionPrice.text = data.buttonBottomDescription
        data.topDescription?.let { description ->
            this.topDescriptionGroup.visible()
            this.topDescription.text = description
        }
        data.buttonTopDescription?.let { description ->
            this.middleDescription.visible()
            this.middleDescription.text = description
        }
        data.bottomDescription?.let { description ->
            this.bottomDescriptionGroup.visible()
            this.bottomDescription.text = description
        }
    }

    fun hasThreeMonthsItem(): Boolean = hasThreeMonthsItem

    fun hasAnnualItem(): Boolean = hasAnnualItem

    /**
     * Reads the injected UserSettings on every call rather than caching the value.
     */
    fun hasSubscription(): Boolean = userSettings.isSubscriptionActivated

    abstract fun setupThreeMonthsItem(data: SubsConfigData)
    abstract fun setupAnnualItem(data: SubsConfigData)

    open fun onSubscriptionDetected() {}

    interface SubscriptionStateListener {
        fun onSubscriptionSuccessful()
    }
}
