/*
 * Callback pair for asynchronous calls: onSuccess gets a response of type T and onFailure gets an
 * error of type E.
 */
package com.cytelix.achievements.api

interface AchievementsListener<T, E> {
    fun onSuccess(response: T)
    fun onFailure(error: E)
}
