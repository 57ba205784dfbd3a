/*
 * Handles Google sign-in and sign-out for achievements. setupGoogleLogin subscribes to the
 * repository login, starts a sync on success, and only logs a failure. Subscriptions are kept in a
 * composite that is created when first needed and disposed through AchievementsCleaner. Logout
 * re-enables sync, signs out, and then clears every registered cleaner.
 */
package com.cytelix.achievements.domain

import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.data.user.login.AchievementGoogleLoginRepository
import com.cytelix.achievements.domain.interactors.Cleaner

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import timber.log.Timber

object Account : Cleaner {
    private var subscriptions: CompositeDisposable? = null

    /**
     * Registering in init adds the object to the shared cleaner list on first access, so a global
     * clear disposes its login subscriptions.
     */
    init {
        AchievementsCleaner.addCleaner(this)
    }

    fun setupGoogleLogin(idToken: String) {
        val subscription = AchievementGoogleLoginRepository
            .googleLoginWithTokenId(idToken)
            .subscribe(
                {
                    onGoogleLoginSuccessfully()
                },
                {
                    Timber.i("Failed to setup user! Exception: $it")
                })

        addDisposable(subscription)
    }

    fun googleLogout() {
        Achievements.achievementClient.enableSync()
        AchievementGoogleLoginRepository.googleLogout()
        // This also runs Account.clear(), so a login still in flight is disposed and will not
        // start a sync.
        AchievementsCleaner.clear()
    }

    override fun clear() {
        subscriptions?.dispose()
        subscriptions = null
    }

    fun onGoogleLoginSuccessfully() {
        Timber.i("Google login successfully.")
        Achievements.achievementClient.initiateSync()
    }
    private fun addDisposable(disposable: Disposable) {
        // clear() sets the field to null, so a fresh composite is built here rather than adding to
        // a disposed one, which would dispose the new subscription at once.
        if (subscriptions == null) {
            subscriptions = CompositeDisposable()
        }
        subscriptions?.add(disposable)
    }
}
