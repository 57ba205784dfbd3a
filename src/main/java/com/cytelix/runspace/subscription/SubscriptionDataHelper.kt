/*
 * Maps promotion config entries to subscription items by their position field: positions 0 and 1
 * count as the three-month plan and position 2 as the annual plan. Each list lookup takes the
 * first match in list order. When nothing matches, it falls back to the current billing SKU with
 * no offer tags.
 */
package com.cytelix.runspace.subscription

import com.cytelix.runspace.subscription.billing.getCurrentAnnualSku
import com.cytelix.runspace.subscription.billing.getCurrentThreeMonthsSku
import com.cytelix.subscription.SubscriptionItem
import com.cytelix.subscription.promotions.SubsConfigData

fun SubsConfigData.isThreeMonthsItem(): Boolean =
    position == 0 || position == 1

fun SubsConfigData.isAnnualItem(): Boolean =
    position == 2

fun List<SubsConfigData>.getThreeMonthsItem(): SubscriptionItem
    {
        // For positions [2, 1, 0], the entry at position 1 is returned, because it is the first
        // match in list order.
        val items = filter { it.position == 0 || it.position == 1 }
        if (items.isEmpty()) return SubscriptionItem(getCurrentThreeMonthsSku().value, emptyList())
        return SubscriptionItem(items[0].productId, items[0].offerTags)
    }

fun List<SubsConfigData>.getAnnualItem(): SubscriptionItem
    {
        val items = filter { it.position == 2 }
        if (items.isEmpty()) return SubscriptionItem(getCurrentAnnualSku().value, emptyList())
        return SubscriptionItem(items[0].productId, items[0].offerTags)
    }
