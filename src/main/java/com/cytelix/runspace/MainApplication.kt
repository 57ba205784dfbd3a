/*
 * Sets up the app at process start: Firebase and App Check first, then Timber logging and Koin
 * with eight modules, then reminders, images, the more-apps request, rating, achievements,
 * subscriptions and music. Two Koin-backed properties are resolved lazily, so they may only be
 * read after startKoin has run. Last, checkIfEuUser supplies a flag that decides whether
 * Crashlytics, Analytics and the rating prompt follow stored consent or are switched on.
 */
package com.cytelix.runspace

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.AppSource
import com.cytelix.achievements.api.Config
import com.cytelix.rateme.AppRater
import com.cytelix.rateme.AppRaterActionsInterceptor
import com.cytelix.rateme.AppRaterActionsInterceptorProxy
import com.cytelix.rmr.api.DefaultCytelixMusicPlayerConfig
import com.cytelix.rmr.api.CytelixMusic
import com.cytelix.rmr.api.CytelixMusicInitializer
import com.cytelix.runspace.achievements.client.RunspaceAchievementsClient
import com.cytelix.runspace.communityhighlights.facebookimages.FacebookImagesUtil
import com.cytelix.runspace.core.presentation.util.location.checkIfEuUser
import com.cytelix.runspace.koin.dataModule
import com.cytelix.runspace.koin.locationModule
import com.cytelix.runspace.koin.loginModule
import com.cytelix.runspace.koin.musicModule
import com.cytelix.runspace.koin.networkingModule
import com.cytelix.runspace.koin.reminderModule
import com.cytelix.runspace.koin.trackingModule
import com.cytelix.runspace.koin.uiModule
import com.cytelix.runspace.moreapps.UtilsMoreApps
import com.cytelix.runspace.notification.NotificationPermissionManager
import com.cytelix.runspace.rater.AppRateCasesBuilder
import com.cytelix.runspace.rater.FirebaseEventTracker
import com.cytelix.runspace.rater.RateWorkoutTracker
import com.cytelix.runspace.rater.RunspaceRateMeDialogFragment
import com.cytelix.runspace.settings.consentmanagement.ConsentManagementAcceptType
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.settings.reminders.notification.ReminderManager
import com.cytelix.runspace.subscription.data.AppSubscriptionInitializer
import com.cytelix.subscription.SubscriptionManager
import com.cytelix.subscription.core.doAsync
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

class MainApplication : Application() {

    /**
     * Lazy because Koin is not started while the Application object is constructed; the first read
     * comes after startKoin in onCreate.
     */
    private val reminderManager by lazy {
        getKoin().get<ReminderManager>()
    }

    private val userSettings by lazy {
        getKoin().get<UserSettings>()
    }

    override fun onCreate() {
        super.onCreate()

        // Runs first so that the App Check, Crashlytics and Analytics calls below find a default
        // Firebase app.
        FirebaseApp.initializeApp(this)

        // Initialize the App Check SDK
        FirebaseAppCheck.getInstance().installAppCheckProviderFactory(
            PlayIntegrityAppCheckProviderFactory.getInstance()
        )

        // The debug tree is planted in every build type.
        Timber.plant(Timber.DebugTree())

        // Must run before the reminder check below, since reading reminderManager resolves it from
        // Koin.
        startKoin {
            androidContext(this@MainApplication)
            modules(
                    listOf(
                            dataModule,
                            uiModule,
                            locationModule,
                            loginModule,
                            musicModule,
                            networkingModule,
                            trackingModule,
                            reminderModule
                    )
            )
        }

        // The reminder is scheduled only when notifications are enabled for the app.
        if (NotificationPermissionManager.isNotificationEnabled(this)) reminderManager.createReminder()

        FacebookImagesUtil.saveImages(this)

        // The plist request is handed to doAsync instead of running inline in onCreate.
        doAsync {
            UtilsMoreApps.requestMoreAppsPlist(this@MainApplication)
        }

        initiateRateMe()

        initiateAchievements()

        initiateSubscription()

        initializeMusic()

        // The same flag goes to all three helpers, so Crashlytics, Analytics and the rating prompt
        // all follow one region decision.
        checkIfEuUser {
            enableCrashlytics(it)
            enableAnalytics(it)
            enableAppirater(it)
        }
    }

    private fun initiateRateMe() {
        // AppRater is set up only inside the callback, once the rate cases are built.
        // RateWorkoutTracker is set up before it, and each interceptor logs its action under the
        // category_rate_dialog category.
        AppRateCasesBuilder().buildRateCases { rateCases ->
            RateWorkoutTracker.init(this)
            AppRater.init(this, rateCases) {
                RunspaceRateMeDialogFragment()
            }

            AppRaterActionsInterceptorProxy.addInterceptor(object : AppRaterActionsInterceptor {
                override fun onRateTriggered() {
                    FirebaseEventTracker.trackEvent(this@MainApplication, "category_rate_dialog", "app_rate_action")
                }

                override fun onFeedbackTriggered() {
                    FirebaseEventTracker.trackEvent(this@MainApplication, "category_rate_dialog", "app_feedback_action")
                }
            })
        }
    }

    private fun initiateAchievements() {
        // Registers with the RUNSPACE source, a RunspaceAchievementsClient and the web client id
        // string resource, with the initial sync feature turned on.
        Achievements.init(this,
            Config.Builder(
                AppSource.RUNSPACE,
                RunspaceAchievementsClient(),
                getString(R.string.default_web_client_id))
                .enableInitialSyncFeature(true).build())
    }

    private fun initiateSubscription() {
        SubscriptionManager.init(AppSubscriptionInitializer(this))
    }

    private fun initializeMusic() {
        // The initializer lambda returns this application instance.
        CytelixMusic.init(
                DefaultCytelixMusicPlayerConfig().buildPlayerVisibilityConfig(),
                CytelixMusicInitializer { this }
        )
    }

    private fun enableCrashlytics(isEuUser: Boolean) {
        // EU users get Crashlytics collection only if their stored crashlytics status counts as
        // accepted; for everyone else it is always on. For example, an EU user who has not
        // accepted gets collection set to false.
        if (isEuUser) {
            FirebaseCrashlytics.getInstance()
                    .setCrashlyticsCollectionEnabled(userSettings.isAccepted(userSettings.crashlyticsAcceptStatus))
        } else {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        }
    }

    private fun enableAnalytics(isEuUser: Boolean) {
        // Same rule as Crashlytics: EU users follow the stored analytics consent, and all others
        // always have collection on.
        if (isEuUser) {
            FirebaseAnalytics.getInstance(this)
                .setAnalyticsCollectionEnabled(userSettings.isAccepted(userSettings.analyticsAcceptStatus))
        } else {
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
        }
    }

    private fun enableAppirater(isEuUser: Boolean) {
        // Only non-EU users whose appirater status is not yet accepted are changed, to ACCEPTED.
        // An EU user's stored choice is left as it is, and an already accepted status is not
        // written again.
        if (!isEuUser && !userSettings.isAccepted(userSettings.appiraterAcceptStatus)) {
            userSettings.appiraterAcceptStatus = ConsentManagementAcceptType.ACCEPTED.value
        }
    }
}
