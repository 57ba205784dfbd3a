/*
 * Entry points for the achievements feature. Google sign-in calls go to Account, workout clients
 * are configured and registered with AchievementsCleaner, and workouts go to AchievementCreator.
 * The achievements screen opens either directly or through an ActivityResultLauncher, so the
 * caller receives its result.
 */
package com.cytelix.achievements

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.cytelix.achievements.api.AchievementsListener
import com.cytelix.achievements.api.AppType
import com.cytelix.achievements.api.BaseAchievementClient
import com.cytelix.achievements.domain.Account
import com.cytelix.achievements.domain.AchievementCreator
import com.cytelix.achievements.domain.AchievementsCleaner
import com.cytelix.achievements.domain.entities.Workout
import com.cytelix.achievements.presentation.AchievementsActivity

object AchievementsWrapper {
    fun setupGoogleLogin(idToken: String) = Account.setupGoogleLogin(idToken)

    fun googleLogout() = Account.googleLogout()

    fun onGoogleLoginSuccessfully() = Account.onGoogleLoginSuccessfully()

    /**
     * Configures the client before registering it, so the cleaner only holds clients that already
     * received the context.
     */
    fun configureClient(context: Context, client: BaseAchievementClient<out Workout>) {
        client.configure(context)
        AchievementsCleaner.addCleaner(client)
    }

    fun getAchievementClient(
        type: AppType,
        client: BaseAchievementClient<out Workout>
    ): BaseAchievementClient<out Workout> = when (type) {
        AppType.RUNS,
        AppType.CHALLENGE,
        AppType.SEVEN_MINUTES,
        AppType.RUNSPACE -> {
            client
        }
    }

    fun <T : Workout> createAchievement(
        workout: T,
        listener: AchievementsListener<Boolean, Throwable>? = null
    ) {
        AchievementCreator.createAchievement(workout, listener)
    }

    fun startAchievementsScreen(context: Context) {
        val intent = Intent(context, AchievementsActivity::class.java)
        context.startActivity(intent)
    }

    fun startAchievementsScreenForResult(context: Context, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(context, AchievementsActivity::class.java)
        launcher.launch(intent)
    }

    fun finishWithSuccess(activity: Activity) {
        // For any other Activity, as? yields null and the call is skipped instead of throwing.
        val achievementActivity = activity as? AchievementsActivity
        achievementActivity?.finishWithSuccess()
    }
}
