package com.cytelix.runspace.subscription.billing

/**
 * Plan kinds recognised by subsType; monthly SKUs have no entry.
 */
enum class SubsType {
    THREE_MONTHS, ANNUAL
}
