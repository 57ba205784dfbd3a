/*
 * Gives the host app one entry point. init stores the config, initializes Firebase and configures
 * the client, and it must run first because config is lateinit and throws if read before it is
 * set. Login, achievement creation and screen navigation are all passed straight to
 * AchievementsWrapper.
 */
package com.cytelix.achievements.api

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.google.firebase.FirebaseApp
import com.cytelix.achievements.AchievementsWrapper
import com.cytelix.achievements.domain.entities.Workout

import timber.log.Timber

object Achievements {

    /**
     * Returns the same object so that setup calls can be chained after init.
     */
    fun init(context: Context, config: Config): Achievements {
        this.config = config
        FirebaseApp.initializeApp(context)
        Timber.i("Achievements initiated for app: ${config.appSource}")
        AchievementsWrapper.configureClient(context, config.client)
        return this
    }

    lateinit var config: Config
        private set

    /**
     * Computed again from config on every read, so the client that comes back always follows the
     * config's app type and client setting.
     */
    val achievementClient: BaseAchievementClient<out Workout>
        get() = AchievementsWrapper.getAchievementClient(config.appSource.type, config.client)

    fun setupGoogleLogin(idToken: String) {
        AchievementsWrapper.setupGoogleLogin(idToken)
    }

    fun googleLogout() {
        AchievementsWrapper.googleLogout()
    }

    fun <T : Workout> createAchievement(workout: T, listener: AchievementsListener<Boolean, Throwable>? = null) {
        AchievementsWrapper.createAchievement(workout, listener)
    }

    fun startAchievementsScreen(context: Context) {
        AchievementsWrapper.startAchievementsScreen(context)
    }

    fun startAchievementsScreenForResult(context: Context, launcher: ActivityResultLauncher<Intent>) {
        AchievementsWrapper.startAchievementsScreenForResult(context, launcher)
    }

    fun finishWithSuccess(activity: Activity) {
        AchievementsWrapper.finishWithSuccess(activity)
    }
}
