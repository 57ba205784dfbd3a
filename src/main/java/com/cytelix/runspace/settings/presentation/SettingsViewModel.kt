/*
 * Backs the settings screen: it loads the settings and menu lists from the settings use case,
 * turns each tapped SettingsAction into either a LiveData event for the view or a toggle in
 * UserSettings, and handles Google login. All results reach the view through postValue, so each
 * part can run on whatever thread its Rx source uses. Subscriptions go into the shared
 * subscriptions container from BaseViewModel. The menu list is reloaded whenever the subscription
 * state stream reports true. Login results arrive on loginLiveData, and the current login state
 * arrives on loginStateLiveData once getLoginState has been called.
 */
package com.cytelix.runspace.settings.presentation

import androidx.lifecycle.MutableLiveData
import com.cytelix.runspace.R
import com.cytelix.runspace.base.mvvm.BaseViewModel
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.core.presentation.util.location.checkIfEuUser
import com.cytelix.runspace.login.domain.LoginState
import com.cytelix.runspace.login.domain.usecase.LoginUseCase
import com.cytelix.runspace.settings.data.Feedback
import com.cytelix.runspace.settings.domain.SettingsAction
import com.cytelix.runspace.settings.domain.SettingsAction.*
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.settings.domain.entities.SettingsActionItemData
import com.cytelix.runspace.settings.domain.usecase.ISettingsUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class SettingsViewModel(private val useCase: ISettingsUseCase) : BaseViewModel() {
    /**
     * Most Boolean fields act as one-shot events that are only ever posted true. LiveData hands
     * its last value to each new observer, so the view resets a handled event with setToDefault.
     */
    val settingsLiveData: MutableLiveData<List<SettingsActionItemData>> = MutableLiveData()
    val menuLiveData: MutableLiveData<List<SettingsActionItemData>> = MutableLiveData()
    val urlLiveData: MutableLiveData<String> = MutableLiveData()
    val facebookLiveData: MutableLiveData<String> = MutableLiveData()
    val forumLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val remindersLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val helpLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val feedbackLiveData: MutableLiveData<Feedback> = MutableLiveData()
    val consentManagementLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val legalDisclaimerLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val subscriptionLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val restoreLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val unSubscribeLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val signInLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val loginLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val loginStateLiveData: MutableLiveData<LoginState> = MutableLiveData()
    val syncLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val achievementsLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val openSettingsLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * A BehaviorSubject replays its latest state, so a subscriber in getLoginState gets the
     * current login state right away. The SUBSCRIPTION_STATE PublishSubject delivers only states
     * emitted after init subscribes.
     */
    private val loginStateSubject: BehaviorSubject<LoginState> by inject(named("LOGIN_STATE"))
    private val subscriptionStateSubject: PublishSubject<Boolean> by inject(named("SUBSCRIPTION_STATE"))
    private val resourceProvider: ResourceProvider by inject()
    private val userSettings: UserSettings by inject()

    /**
     * Built directly rather than injected, so each view model has its own instance.
     */
    private var loginUseCase = LoginUseCase()

    init {
        subscriptions.add(subscriptionStateSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { subData ->
                    syncLiveData.postValue(subData)
                    // Only a true state triggers a menu reload. A false state still goes to
                    // syncLiveData.
                    subData?.apply { if (this) getMenuItems() }
                },
                { error -> Timber.e("Error occurred while trying to get subscription state! Exception:$error") }
            ))
    }

    /**
     * There is no observeOn here. postValue hands the list to the main thread from whichever
     * thread the use case emits on.
     */
    fun getMenuItems() {
        subscriptions.add(
            useCase.getMenuItems()
                .subscribe(
                { items -> menuLiveData.postValue(items) },
                { error -> Timber.e("Error occurred while trying to get settings items! Exception:$error") })
        )
    }

    fun getSettingsItems() {
        // The settings list depends on whether the user counts as an EU user. The use case is
        // queried only after checkIfEuUser gives its answer to the callback.
        checkIfEuUser { isEuUser ->
            subscriptions.add(useCase.getSettingsItems(isEuUser)
                .subscribe(
                    { data -> onSuccess(data) },
                    { error -> Timber.e("Error occurred while trying to get settings items! Exception:$error") })
            )
        }
    }

    /**
     * This overload takes the list. The overload lower down takes a LoginState, and Kotlin picks
     * between them by argument type.
     */
    private fun onSuccess(list: List<SettingsActionItemData>) {
        settingsLiveData.postValue(list)
    }

    /**
     * Each action takes one of two routes. Navigation and link actions post to a LiveData. The
     * ACTIVATE_* toggles only flip a flag in UserSettings and post nothing, so the view must read
     * the new value itself.
     */
    fun handleAction(action: SettingsAction) {
        when(action) {
            OPEN_SUBSCRIPTION -> openSubscription()
            SYNC_SUBSCRIPTION -> syncSubscription()
            OPEN_RATE_US -> rateUs()
            OPEN_FORUM -> openForum()
            ACTIVATE_REMINDER -> openReminder()
            ACTIVATE_VIBRATIONS -> activateVibration()
            ACTIVATE_SOUND -> activateUISound()
            ACTIVATE_TIPS_STARTUP_SCREEN -> activateTipsStartupScreen()
            ACTIVATE_ALWAYS_ON -> activateAlwaysOn()
            ACTIVATE_BEEPS -> activateBeeps()
            OPEN_HELP -> openHelp()
            SHARE -> share()
            LIKE_US_ON_FACEBOOK -> likeUsOnFacebook()
            FOLLOW_US_ON_TWITTER -> followUsOnTwitter()
            FOLLOW_US_ON_INSTAGRAM -> followUsOnInstagram()
            RESTORE_PURCHASES -> restorePurchases()
            UNSUBSCRIBE -> cancelSubscription()
            CONSENT_MANAGEMENT -> openConsentManagement()
            OPEN_LEGAL_DISCLAIMER -> openLegalDisclaimer()
            OPEN_ACHIEVEMENTS -> openAchievements()
            OPEN_SETTINGS -> openSettings()
        }
    }

    private fun openAchievements() {
        achievementsLiveData.postValue(true)
    }

    private fun openSettings() {
        openSettingsLiveData.postValue(true)
    }

    fun googleLogin(idToken: String) {
        subscriptions.add(
            loginUseCase.googleLogin(idToken)
                .subscribe(
                    {
                            data -> Timber.d("Current user data:  $data")
                        // A null loginType posts nothing, so loginLiveData stays unchanged.
                        onSuccess(data?.loginType)
                    },
                    { error -> onError(error)}
                )
        )
    }

    fun logout() {
        // Nothing is posted from here.
        loginUseCase.logOut()
    }

    fun getLoginState() {
        // Each call adds another subscription. After two calls, every state emission is posted to
        // loginStateLiveData twice.
        subscriptions.add(
            loginStateSubject
                .subscribe(
                    { loginState ->
                        Timber.d("Current Login State: ${loginState.name}")
                        loginStateLiveData.postValue(loginState)
                    },
                    { error -> Timber.e("Error occurred while trying to get login state! Exception:$error") }))
    }

    /**
     * Posting null clears a handled event so that it is not delivered again when the view observes
     * anew.
     */
    fun <T> setToDefault(liveData: MutableLiveData<T>) =
        liveData.postValue(null)

    private fun openSubscription() {
        subscriptionLiveData.postValue(true)
    }

    private fun syncSubscription() {
        // Syncing the subscription is routed to the sign-in flow, not straight to a sync call.
        signInLiveData.postValue(true)
    }

    private fun rateUs() {
        // The store link is the GOOGLE_PLAY_URL prefix with the app's package name appended. For
        // package a.b the result is the prefix followed by a.b.
        urlLiveData.postValue("$GOOGLE_PLAY_URL${resourceProvider.getPackageName()}")
    }

    private fun openForum() {
        forumLiveData.postValue(true)
    }

    private fun openReminder() {
        remindersLiveData.postValue(true)
    }

    private fun activateVibration() {
        userSettings.flipVibrationAllow()
    }

    private fun activateUISound() {
        userSettings.flipUISoundAllow()
    }

    private fun activateTipsStartupScreen() {
        userSettings.flipTipsStartupScreenAllow()
    }

    private fun activateAlwaysOn() {
        userSettings.flipAlwaysOnAllow()
    }

    private fun activateBeeps() {
        userSettings.flipBeepsAllow()
    }

    private fun openHelp() {
        helpLiveData.postValue(true)
    }

    private fun share() {
        val subject = resourceProvider.getString(R.string.share_subject)
        val content = resourceProvider.getString(R.string.share_content)
        // The second Feedback field is left empty. Subject and body come from string resources.
        feedbackLiveData.postValue(Feedback(subject, "", content))
    }

    private fun likeUsOnFacebook() {
        // Facebook gets its own LiveData because the value posted here is an app deep link, not a
        // web URL. Twitter and Instagram share urlLiveData with rate-us.
        facebookLiveData.postValue(CYTELIX_FITNESS_FACEBOOK_URL)
    }

    private fun followUsOnTwitter() {
        urlLiveData.postValue(CYTELIX_FITNESS_TWITTER_URL)
    }

    private fun followUsOnInstagram() {
        urlLiveData.postValue(CYTELIX_FITNESS_INSTAGRAM_URL)
    }

    private fun restorePurchases() {
        restoreLiveData.postValue(true)
    }

    private fun cancelSubscription() {
        unSubscribeLiveData.postValue(true)
    }

    private fun openConsentManagement() {
        consentManagementLiveData.postValue(true)
    }

    private fun openLegalDisclaimer() {
        legalDisclaimerLiveData.postValue(true)
    }

    private fun onSuccess(state: LoginState?) {
        // A null state posts nothing. Any non-null state counts as success and posts true.
        state?.apply {
            Timber.d("Current Login State: ${this.name}")
            loginLiveData.postValue(true)
        }
    }

    private fun onError(error: Throwable) {
        Timber.d("Login failed: ${error.message}")
        // On failure false is posted, so observers can tell a failed login apart from no result.
        loginLiveData.postValue(false)
    }

    companion object {
        /**
         * The package name is appended directly after this prefix, so it must end with the id=
         * parameter.
         */
        const val GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id="
        const val CYTELIX_FITNESS_FACEBOOK_URL = "fb://page/100000000000000"
        const val CYTELIX_FITNESS_FACEBOOK_WEB_URL = "https://facebook.com/examplerunner"
        const val CYTELIX_FITNESS_TWITTER_URL = "https://twitter.com/examplerunner"
        const val CYTELIX_FITNESS_INSTAGRAM_URL = "https://instagram.com/examplerunnerapp"
    }
}
