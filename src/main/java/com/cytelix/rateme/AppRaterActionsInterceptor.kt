/*
 * Receives a callback when a rate action or a feedback action is triggered.
 */
package com.cytelix.rateme

interface AppRaterActionsInterceptor {

    fun onRateTriggered()
    fun onFeedbackTriggered()

}
