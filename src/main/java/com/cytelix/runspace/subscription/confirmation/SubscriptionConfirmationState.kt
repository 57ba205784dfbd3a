/*
 * Holds the texts, optional image with its type, and click handlers for one subscription
 * confirmation screen; onSubtitleClick, secondSubtitle and image are nullable, so consumers must
 * handle their absence.
 */
package com.cytelix.runspace.subscription.confirmation

import android.graphics.drawable.Drawable

data class SubscriptionConfirmationState(
    val title: String,
    val subtitle: String,
    val onSubtitleClick: (() -> Unit)?,
    val secondSubtitle: String?,
    val image: Drawable?,
    val imageType: ImageType,
    val buttonText: String,
    val onButtonClick: () -> Unit
)
