/*
 * Lists the Play Billing product IDs as enum values and picks which three-month and annual SKUs
 * are current; subsType maps only those two current SKUs to a plan kind.
 */
package com.cytelix.runspace.subscription.billing

enum class BillingSKUType(val value: String) {
    SKU_SUBSCRIPTION_ONE_MONTH_4_99_PRICE("unlock_zen_power_playlist_one_month"),
    SKU_SUBSCRIPTION_ONE_MONTH_5_99_PRICE("zen_unlimited_pass_monthly"),
    SKU_SUBSCRIPTION_ANNUAL_59_99_PRICE("zen_unlimited_pass_yearly"),
    SKU_SUBSCRIPTION_THREE_MONTHS_14_99_PRICE("standard_unlock_zen3_months_14_99"),
    SKU_SUBSCRIPTION_ANNUAL_49_99_PRICE("standard_unlock_zen_yearly_49_99")
}

/**
 * Changing this SKU also changes which SKU subsType reports as THREE_MONTHS and the fallback in
 * threeMonthsItem.
 */
fun getCurrentThreeMonthsSku(): BillingSKUType = BillingSKUType.SKU_SUBSCRIPTION_THREE_MONTHS_14_99_PRICE

fun getCurrentAnnualSku(): BillingSKUType = BillingSKUType.SKU_SUBSCRIPTION_ANNUAL_49_99_PRICE

/**
 * Matches by enum equality, so the monthly SKUs and the non-current annual SKU at 59.99 yield
 * null.
 */
val BillingSKUType.subsType: SubsType? get() = when (this) {
    getCurrentThreeMonthsSku() -> SubsType.THREE_MONTHS
    getCurrentAnnualSku() -> SubsType.ANNUAL
    else -> null
}
