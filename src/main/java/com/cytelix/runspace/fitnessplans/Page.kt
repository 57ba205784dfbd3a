package com.cytelix.runspace.fitnessplans

/**
 * The pages of the fitness plans screen; value is their order.
 */
enum class Page(val value: Int) {
    /**
     * Values start at 1, so each value is one more than the ordinal.
     */
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5),
    SIX(6)
}
