/*
 * Supplies the shared achievement library with this app's finished workouts and subscription
 * state. fetchAchievements reads finished workouts from WorkoutsUseCase, removes duplicates and
 * converts each one through AchievementParser. getProgramSize reuses that path, so every call
 * reads and parses storage again. syncSubscription flags a sync in UserSettings and restores
 * purchases through SubscriptionManager. When the restore returns, it stores the result, pushes it
 * to the injected subject and passes it to the caller. The Koin dependencies are resolved lazily
 * on first use.
 */
package com.cytelix.runspace.achievements.client

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.google.firebase.auth.FirebaseAuth
import com.cytelix.achievements.api.BaseAchievementClient
import com.cytelix.achievements.domain.entities.runspace.RunspaceWorkout
import com.cytelix.runspace.database.runningprogram.local.WorkoutsUseCase
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.subscription.presentation.SubscriptionActivity
import com.cytelix.subscription.SubscriptionManager

import io.reactivex.subjects.PublishSubject

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class RunspaceAchievementsClient : BaseAchievementClient<RunspaceWorkout>(), KoinComponent {

    private val userSettings: UserSettings by inject()
    private val context: Context by inject()
    private val subscriptionStateSubject: PublishSubject<Boolean> by inject(named("SUBSCRIPTION_STATE"))

    private val workoutsUseCase = WorkoutsUseCase()

    // Duplicate finished workouts are dropped before parsing
    override fun fetchAchievements(): List<RunspaceWorkout> {
        // toSet builds a LinkedHashSet, so the first occurrence of each equal workout keeps its
        // original position.
        return workoutsUseCase.getAllFinishedWorkouts()
            .toSet()
            .toList()
            .map { workout -> AchievementParser.parse(workout) }
    }

    override fun getProgramSize(): Int {
        // Counts parsed workouts after duplicates are removed, so three stored copies of one
        // workout count as one.
        return fetchAchievements().size
    }

    override fun syncSubscription(completedListener: (restored: Boolean) -> Unit) {
        userSettings.setSubscriptionSynchronizationInProgress(true)
        SubscriptionManager.restoreSubs(
            context = context,
            userUid = FirebaseAuth.getInstance().uid
        ) {
            // An empty restore result turns the saved flag off; any non-empty result turns it on.
            // The flag is written before the subject and listener fire, so anything they trigger
            // already sees the new value from hasSubscription.
            userSettings.setSubscriptionSynchronizationInProgress(false)
            userSettings.isSubscriptionActivated = it.isNotEmpty()
            subscriptionStateSubject.onNext(it.isNotEmpty())
            completedListener(it.isNotEmpty())
        }
    }

    override fun hasSubscription(): Boolean {
        return userSettings.isSubscriptionActivated
    }

    override fun showPromoScreen(activity: Activity?, subscriptionRequestCode: Int) {
        // With a null activity nothing is started, and no result arrives for the request code.
        activity?.let {
            val promoActivity = Intent(it, SubscriptionActivity::class.java)
            it.startActivityForResult(promoActivity, subscriptionRequestCode)
        }
    }

}
