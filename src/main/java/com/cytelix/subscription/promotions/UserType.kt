package com.cytelix.subscription.promotions

/**
 * Types of users to obtain effective promotional campaigns.
 * @property [value] promotion code identifying the user type
 */
enum class UserType(val value: String) {

    /** Used when you want to create a promotional campaign for all users */
    ALL_USER("all_user"),

    /** Used when you want to create a promotional campaign for users with expired subscriptions*/
    EXPIRED_USER("old_user")
}
