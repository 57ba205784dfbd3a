/*
 * Keeps the device subscribed to only one of three Firebase Cloud Messaging audience topics.
 * subscribeToTopic first issues unsubscribes for the other two known topics, then subscribes to
 * the requested one. Every call returns an asynchronous task whose outcome is only logged, so
 * completion is not awaited and failures are not retried. A topic outside the three known ones is
 * subscribed without anything being cleared.
 */
package com.cytelix.runspace.notification

import com.google.firebase.messaging.FirebaseMessaging
import com.cytelix.runspace.notification.NotificationUtils.DEBUG_USER
import com.cytelix.runspace.notification.NotificationUtils.NEW_USER
import com.cytelix.runspace.notification.NotificationUtils.SUBSCRIBED_USER
import timber.log.Timber

object NotificationTopicManager {

    fun subscribeToTopic(topic: String) {
        clearOtherSubscriptions(topic)
        subscribeToTopicInternal(topic)
    }

    private fun subscribeToTopicInternal(topic: String){
        // Success and failure are only logged; nothing retries.
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
            .addOnSuccessListener {
                Timber.i("Subscribed to topic: $topic")
            }
            .addOnFailureListener {
                Timber.d("Failed to subscribe to topic: $topic")
            }
    }

    private fun clearOtherSubscriptions(topic: String){
        // For example, NEW_USER drops SUBSCRIBED_USER and DEBUG_USER and leaves NEW_USER for the
        // caller to subscribe. An unknown topic matches no branch.
        when(topic) {
            SUBSCRIBED_USER -> {
                unsubscribeFromTopic(NEW_USER)
                unsubscribeFromTopic(DEBUG_USER)
            }
            DEBUG_USER -> {
                unsubscribeFromTopic(SUBSCRIBED_USER)
                unsubscribeFromTopic(NEW_USER)
            }
            NEW_USER -> {
                unsubscribeFromTopic(SUBSCRIBED_USER)
                unsubscribeFromTopic(DEBUG_USER)
            }
        }
    }

    private fun unsubscribeFromTopic(topic: String) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
            .addOnSuccessListener {
                Timber.i("Unsubscribed from topic: $topic")
            }
            .addOnFailureListener {
                Timber.d("Failed to unsubscribe from topic: $topic")
            }
    }


}
