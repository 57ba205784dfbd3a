package com.cytelix.runspace.notification

/**
 * The topic names end in "_android" so the server can send to this platform separately.
 */
object NotificationUtils {

    /**
     * Global messaging topics used to target notifications at groups of app users, e.g.
     * SUBSCRIBED_USER for users who have activated their subscription.
     */
    const val SUBSCRIBED_USER = "subscribed_user_topic_android"

    const val DEBUG_USER = "debug_user_topic_android"

    const val NEW_USER = "new_user_topic_android"
}
