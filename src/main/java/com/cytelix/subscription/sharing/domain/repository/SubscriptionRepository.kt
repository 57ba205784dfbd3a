/*
 * Exposes the sharing operations under a repository type, adding no members.
 */
package com.cytelix.subscription.sharing.domain.repository

import com.cytelix.subscription.sharing.domain.Sharing

internal interface SubscriptionRepository : Sharing
