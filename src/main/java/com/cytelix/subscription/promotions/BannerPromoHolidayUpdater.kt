/*
 * Decides asynchronously whether the holiday promo banner is needed, and records its display under
 * one key through the SubsConfigUpdater base.
 */
package com.cytelix.subscription.promotions

import android.content.Context
import com.cytelix.subscription.SubscriptionManager

class BannerPromoHolidayUpdater(context: Context) : SubsConfigUpdater(context) {

    companion object {
        private const val PROMO_HOLIDAY_BANNER_DISPLAYED = "promo_holiday_banner_displayed"
    }

    fun update() {
        update(PROMO_HOLIDAY_BANNER_DISPLAYED)
    }

    fun getLastTimeUpdated() = getLastTimeUpdated(PROMO_HOLIDAY_BANNER_DISPLAYED)

    /**
     * A stored value of -1 counts as not yet shown.
     */
    fun alreadyDisplayed(): Boolean = getLastTimeUpdated() != -1L

    fun isBannerPromoHolidayRequired(onReceive: (Boolean) -> Unit) {
        SubscriptionManager.getAvailableProducts {
            if (it.isEmpty()) {
                // With no available products, -1 is written so that alreadyDisplayed() reports
                // false.
                update(PROMO_HOLIDAY_BANNER_DISPLAYED, -1)
                onReceive.invoke(false)
            } else {
                val products = DefaultAvailableProductRules.applyRules(it)
                // After the rules, at most one product remains per position 0 to 2, and the banner
                // is needed only if one of them carries a promotion.
                val isPromotion = products.isNotEmpty() && products.any { data ->
                    data.promotion != null
                }
                onReceive.invoke(isPromotion)
            }
        }
    }
}
