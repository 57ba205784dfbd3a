/*
 * Holds one parsed subscription config entry: product and schedule fields, optional display texts,
 * and a promotion that can still be set after construction. Because the class is open rather than
 * a data class, it supplies copy and toString by hand.
 */
package com.cytelix.subscription.promotions

open class SubsConfigData(
    val position: Int,
    val type: String,
    val userType: UserType,
    val productId: String,
    val offerTags: List<String>,
    val activePeriods: List<ActivePeriodDate>,
    val topDescription: String? = null,
    val buttonTopDescription: String? = null,
    val buttonMiddleDescription: String? = null,
    val buttonBottomDescription: String? = null,
    val defaultPrice: String? = null,
    val bottomDescription: String? = null,
    var promotion: PromotionData? = null,
) {
    /**
     * Each parameter defaults to the current value, so copy(promotion = p) changes only the
     * promotion. The result is always a plain SubsConfigData, even when copy is called on a
     * subclass, and both lists are shared rather than duplicated.
     */
    fun copy(
        position: Int = this.position,
        type: String = this.type,
        userType: UserType = this.userType,
        productId: String = this.productId,
        offerTags: List<String> = this.offerTags,
        activePeriods: List<ActivePeriodDate> = this.activePeriods,
        topDescription: String? = this.topDescription,
        buttonTopDescription: String? = this.buttonTopDescription,
        buttonMiddleDescription: String? = this.buttonMiddleDescription,
        buttonBottomDescription: String? = this.buttonBottomDescription,
        defaultPrice: String? = this.defaultPrice,
        bottomDescription: String? = this.bottomDescription,
        promotion: PromotionData? = this.promotion,
    ): SubsConfigData {
        return SubsConfigData(
            position,
            type,
            userType,
            productId,
            offerTags,
            activePeriods,
            topDescription,
            buttonTopDescription,
            buttonMiddleDescription,
            buttonBottomDescription,
            defaultPrice,
            bottomDescription,
            promotion
        )
    }

    override fun toString(): String {
        // Optional fields that are null print as the word null. No equals or hashCode is
        // overridden, so two entries with equal fields still compare as different objects.
        return "SubsConfigData(position=$position, type='$type', userType=$userType, productId='$productId', offerTags=$offerTags, activePeriods=$activePeriods, topDescription=${topDescription ?: "null"}, buttonTopDescription=${buttonTopDescription ?: "null"}, buttonMiddleDescription=${buttonMiddleDescription ?: "null"}, buttonBottomDescription=${buttonBottomDescription ?: "null"}, defaultPrice=${defaultPrice ?: "null"}, bottomDescription=${bottomDescription ?: "null"}, promotion=${promotion ?: "null"})"
    }

}
