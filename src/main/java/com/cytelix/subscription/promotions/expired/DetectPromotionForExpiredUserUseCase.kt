/*
 * Decides, for a user whose subscription may have expired, whether a promotion can be offered, and
 * reports the result through the callback. Inside launchWithErrorHandling it suspends twice, in
 * order: first for the available products filtered by the expired-user rules, then for the user's
 * expired status and old purchases. It then reads the stored last expiration time. When that time
 * is -1 it starts the lookup of the real time and reports with false; otherwise it reports with
 * true and the stored time.
 */
package com.cytelix.subscription.promotions.expired

import android.content.Context
import com.cytelix.subscription.InternalSubscriptionManager
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.core.ext.launchWithErrorHandling
import com.cytelix.subscription.core.ext.safeContinue
import com.cytelix.subscription.expired.CheckSharedIfUserIsExpiredUseCase
import com.cytelix.subscription.expired.StorageLastProductExpiredTime
import com.cytelix.subscription.expired.VerifyLastProductExpiredTimeUseCase
import com.cytelix.subscription.promotions.DefaultAvailableProductRules
import com.cytelix.subscription.promotions.ExpiredUserPromotion
import com.cytelix.subscription.promotions.SubsConfigData
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import timber.log.Timber

/**
 * Detects whether a promotion should be offered to a user whose subscription has expired.
 *
 * */
internal open class DetectPromotionForExpiredUserUseCase {

    fun execute(context: Context, userUid: String?, onPromotionDetected: (ExpiredUserPromotion) -> Unit) {
        launchWithErrorHandling({
            val storageLastProductExpiredTime = StorageLastProductExpiredTime(context)

            val validator = ExpiredUserPromotionalPopupValidator(context)

            // Turns the callback-based product query into a suspending call, so the expired-status
            // check below starts only after the filtered product list has arrived.
            val listOfAvailableProducts = suspendCancellableCoroutine<List<SubsConfigData>> {
                InternalSubscriptionManager.getAvailableProducts { products ->
                    val cleanProducts = DefaultAvailableProductRules.applyUserExpiredRules(products)

                    it.safeContinue {
                        it.resume(cleanProducts)
                    }
                }
            }

            val productsPurchasedUserAlreadyUsedBefore = suspendCancellableCoroutine<List<PurchaseData>> {
                val useCase = CheckSharedIfUserIsExpiredUseCase()

                useCase.execute(context, userUid) { isExpired, oldProducts ->
                    it.safeContinue {
                        // For a user who is not expired, the stored expiration time is reset to -1
                        // and the popup-shown flags are wiped. A later expiry therefore starts the
                        // popup sequence afresh, and no old purchases are passed on.
                        if (!isExpired) {
                            storageLastProductExpiredTime.write(-1L)

                            validator.clearStorage()

                            it.resume(emptyList())
                        } else {
                            it.resume(oldProducts)
                        }
                    }
                }
            }

            // A value of -1 here is also what the not-expired branch above writes, so those users
            // end up in the unknown-time path.
            val userLastExpirationTime = StorageLastProductExpiredTime(context).read()

            if (userLastExpirationTime == -1L) {
                Timber.i("The last known expired time is UNKNOWN. Closing the current flow and start the long process on obtaining the expired time..")

                // Receives the purchases collected above, which are empty for a user who is not
                // expired. The callback below is still invoked once this call returns.
                VerifyLastProductExpiredTimeUseCase().execute(context, productsPurchasedUserAlreadyUsedBefore)

                //We won't show promotion until the last expired time is known.
                onPromotionDetected(ExpiredUserPromotion(false, userLastExpirationTime, listOfAvailableProducts))

                return@launchWithErrorHandling
            }

            Timber.i("The last known expired time KNOWN: $userLastExpirationTime")

            // Reached only when the stored time is something other than -1.
            onPromotionDetected(ExpiredUserPromotion(true, userLastExpirationTime, listOfAvailableProducts))
        })
    }
}
