package com.cytelix.subscription.promotions

object DefaultAvailableProductRules {

    fun applyPositionPriorityRule(list: List<SubsConfigData>): List<SubsConfigData> {
        // Rule no 1. If any product has position 0, only the products at position 0 are kept;
        // otherwise the list is returned unchanged.
        if (list.any { it.position == 0 })
            // Example: positions 0, 1, 0 give both position-0 products; positions 1, 2 come back
            // unchanged as a copy.
            return list.filter { it.position == 0 }
        else
            return list.toList()
    }

    fun applyOverrideRule(list: List<SubsConfigData>): List<SubsConfigData> {
        // Rule no 2. If any duplicate positions, use the last product in the list. Eg: Positions 0, 1, 1, 2 | only the last 1 is considered for the UI
        val products = mutableListOf<SubsConfigData>()
        // Only positions 0, 1 and 2 survive, in that order, and any other position is dropped.
        list.lastOrNull { it.position == 0 }?.run { products += this }
        list.lastOrNull { it.position == 1 }?.run { products += this }
        list.lastOrNull { it.position == 2 }?.run { products += this }
        return products
    }

    fun applyRules(list: List<SubsConfigData>): List<SubsConfigData> {
        // The priority rule runs first, so when any position 0 exists, the result is at most that
        // single last position-0 product.
        return applyOverrideRule(
            applyPositionPriorityRule(list)
        )
    }

    fun applyUserExpiredRules(list: List<SubsConfigData>): List<SubsConfigData> {
        // Filtering by user type happens before the position rules, so position 0 in another user
        // type has no effect here.
        return applyOverrideRule(
            applyPositionPriorityRule(list.filter { it.userType == UserType.EXPIRED_USER })
        )
    }

    fun applyAllUserRules(list: List<SubsConfigData>): List<SubsConfigData> {
        return applyOverrideRule(
            applyPositionPriorityRule(list.filter { it.userType == UserType.ALL_USER })
        )
    }
}
