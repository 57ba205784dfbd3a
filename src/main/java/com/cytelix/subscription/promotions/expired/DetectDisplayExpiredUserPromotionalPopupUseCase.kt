package com.cytelix.subscription.promotions.expired

import android.content.Context
import com.cytelix.subscription.core.ext.launchWithErrorHandling
import com.cytelix.subscription.core.ext.safeContinue
import com.cytelix.subscription.expired.StorageLastProductExpiredTime
import com.cytelix.subscription.promotions.ExpiredUserPromotion
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume

/**
 * Determines if the promotional popup for expired users should be displayed based on time intervals.
 */
class DetectDisplayExpiredUserPromotionalPopupUseCase {

    /**
     * @param timeIntervals list of time intervals between the start of the subscription expired time
     * and promotions popups display. By default, its determines three intervals. The first when 2 days has passed,
     * the second when 2  week have passed, and the third when 2 months have passed
     * @param userUid user uid used to detect the promotion. Can be null.
     * @param forcePromotionPopup used to show promotional popup at startup without that checks by time intervals
     */
    fun execute(
        context: Context,
        userUid: String?,
        forcePromotionPopup: Boolean,
        timeIntervals: List<PopupTimeInterval> = defaultPopupTimeIntervals,
        onDisplayPromotionDetected: (ExpiredUserPromotion) -> Unit
    ) {
        launchWithErrorHandling({
            StorageLastProductExpiredTime(context)
            // Bridges the callback-based detection into this coroutine; the code below waits until
            // the expired-user promotion is delivered.
            val promotion = suspendCancellableCoroutine<ExpiredUserPromotion> { continuation ->
                DetectPromotionForExpiredUserUseCase().execute(context, userUid) { expiredUserPromotion ->
                    continuation.safeContinue { it.resume(expiredUserPromotion) }
                }
            }

            Timber.i("Expired user promotion: $$promotion")

            // -1 marks an expired time that could not be used; the callback still fires, but with
            // no products, so no popup is shown.
            if (promotion.expiredAt == -1L) {
                Timber.i("The expired time is invalid.")
                onDisplayPromotionDetected(promotion.copy(promotionProducts = null))
                return@launchWithErrorHandling
            }

            val promotionData = promotion.promotionProducts
            if (promotionData.isNullOrEmpty()) {
                Timber.i("There are no promotions to display!")
                // Every outcome ends in exactly one call to onDisplayPromotionDetected; only a
                // detected popup keeps the products.
                onDisplayPromotionDetected(promotion.copy(promotionProducts = null))
                return@launchWithErrorHandling
            }

            var isTimeIntervalPromotion = false

            promotionData.forEach { data ->
                val expiredUserPromotionalPopupValidator =
                    ExpiredUserPromotionalPopupValidator(
                        context = context,
                        key = data.productId
                    )
                // Every product is checked, with no early exit, so each validator sees this call
                // even after an earlier product has already matched.
                if (expiredUserPromotionalPopupValidator.isPromotionalPopupRequired(promotion.expiredAt,
                                timeIntervals)) {
                    isTimeIntervalPromotion = true
                }
            }

            // A forced popup skips the time-interval result but not the earlier checks: an invalid
            // expired time or an empty product list still yields no products.
            if (!isTimeIntervalPromotion && !forcePromotionPopup) {
                Timber.i("Promotional popup should not be displayed for these time intervals!")
                onDisplayPromotionDetected(promotion.copy(promotionProducts = null))
                return@launchWithErrorHandling
            }

            Timber.i("Promotional popup is required for these time intervals!")
            onDisplayPromotionDetected(promotion)
        })
    }

    /**
     * A getter, so each call builds a new list: 2 days, 2 weeks and 2 months after expiry.
     */
    private val defaultPopupTimeIntervals: List<PopupTimeInterval>
        get() = listOf(
            PopupTimeInterval.Day(2),
            PopupTimeInterval.Week(2),
            PopupTimeInterval.Month(2)
        )
}
