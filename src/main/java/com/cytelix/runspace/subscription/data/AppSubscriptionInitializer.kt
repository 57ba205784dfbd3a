/*
 * Builds the app's subscription configuration asynchronously. It fetches the remote subscription
 * config data for the "runspace" app name and wraps the returned list in a product fetcher. It
 * then assembles a SubscriptionConfig with subscription sharing and holiday promotions, and only
 * after that passes the result to the caller's callback.
 */
package com.cytelix.runspace.subscription.data

import android.content.Context
import com.cytelix.subscription.PublisherConfig
import com.cytelix.subscription.SubscriptionConfig
import com.cytelix.subscription.SubscriptionInitializer
import com.cytelix.subscription.promotions.DefaultAvailableProductFetcher
import com.cytelix.subscription.promotions.DefaultSubsConfigParser
import com.cytelix.subscription.promotions.SubsConfigFetcher

class AppSubscriptionInitializer(val context: Context) : SubscriptionInitializer() {
    override fun provideSubscriptionConfig(
        onInitReady: (Context, SubscriptionConfig) -> Unit
    ) {
        // onInitReady is called only inside this callback, so initialization finishes only after
        // the config fetch returns.
        SubsConfigFetcher.getSubsConfigData(
            context = context,
            appName = "runspace",
            subsConfigParser = DefaultSubsConfigParser
        ) { subsConfigDataList ->

            val fetcher = DefaultAvailableProductFetcher(subsConfigDataList)
            val builder = SubscriptionConfig.Builder("com.cytelix.runspace")
                .withSubscriptionSharing(
                    PublisherConfig(
                        "SERVICE_ACCOUNT_EMAIL_PLACEHOLDER",
                        "serviceAccountFiles/SERVICE_ACCOUNT_KEY_PLACEHOLDER.p12"
                    )
                )
            // Holiday promotions read their available products through fetcher, which wraps the
            // fetched config list.
            builder.enableSubscriptionHolidayPromotions(fetcher)
            onInitReady(context, builder.build())
        }
    }
}
