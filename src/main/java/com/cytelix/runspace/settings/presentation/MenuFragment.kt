/*
 * Shows the settings menu as a list and turns each tap, whether on a list row or one of the three
 * social icons, into a SettingsAction for SettingsViewModel. The view model answers through
 * one-shot LiveData values. Every observer except the menu list acts on a non-null value and then
 * resets it with setToDefault, so it does not fire again when the view is recreated. Subscription
 * sharing flows from the sign-in item to syncSubscription, then to a sign-in or sign-out dialog,
 * then the Google sign-in activity, then viewModel.googleLogin and loginLiveData, and finally
 * restorePurchases. restorePurchases stores the outcome in UserSettings and publishes it on the
 * injected subscription subject. isShowingAlertDialog stops a second dialog from opening while one
 * is showing.
 */
package com.cytelix.runspace.settings.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.presentation.AchievementsInterceptor
import com.cytelix.achievements.presentation.AchievementsInterceptorProxy
import com.cytelix.runspace.R
import com.cytelix.runspace.base.BaseFragment
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.core.presentation.ViewModelFactory
import com.cytelix.runspace.core.presentation.util.DialogListener
import com.cytelix.runspace.core.presentation.util.IntentNavigator
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.core.presentation.util.createAlertDialogWitTitleAndButtons
import com.cytelix.runspace.core.presentation.util.gone
import com.cytelix.runspace.core.presentation.util.visible
import com.cytelix.runspace.databinding.FragmentMenuBinding
import com.cytelix.runspace.login.domain.LoginState
import com.cytelix.runspace.notification.NotificationTopicManager
import com.cytelix.runspace.settings.domain.SettingsAction
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.subscription.presentation.SubscriptionActivity
import com.cytelix.subscription.SubscriptionManager
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * Acts as the adapter's click listener, so list rows and the social icons share the single
 * handleAction entry point.
 */
class MenuFragment : BaseFragment<SettingsViewModel>(), SettingsAdapter.ItemClickListener {

    /**
     * Assigned in onCreateView; any use before that throws because it is lateinit.
     */
    private lateinit var binding: FragmentMenuBinding

    override val viewModel = ViewModelFactory().create(SettingsViewModel::class.java)

    private val resourceProvider: ResourceProvider by inject()
    private val userSettings: UserSettings by inject()
    /**
     * Receives true or false each time restorePurchases finishes, so other parts of the app can
     * react to the new subscription state.
     */
    private val subscriptionStateSubject: PublishSubject<Boolean> by inject(named("SUBSCRIPTION_STATE"))

    private lateinit var adapter: SettingsAdapter
    /**
     * Built in onViewCreated; it stays null when the fragment has no activity at that moment.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    private val firebaseAuth = FirebaseAuth.getInstance()
    /**
     * Set only by restorePurchases and cleared by the syncLiveData observer, so the sync result
     * message appears once and only after a restore started from this screen.
     */
    private var showSyncSubscriptionInformationDialog = false

    override val isNavigationBarVisible: Boolean = true

    /**
     * Handles the Google sign-in activity. It is registered as a field initializer because result
     * launchers must be registered before the fragment is created.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onGoogleLoginSuccess(result.data)
            } else {
                // The progress bar was shown in the sign-in dialog's positive handler, so a
                // cancelled or failed sign-in has to hide it here.
                gone(binding.progressBar)
                showMessage(resourceProvider.getString(R.string.text_google_sing_in_failed))
            }
        }

    /**
     * Handles the subscription screen. Only RESULT_OK is acted on; any other result changes
     * nothing.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                (activity as? MainActivity)?.showSubscriptionConfirmationDialog()
                // Refreshes the menu items, so entries that depend on subscription state are
                // redrawn.
                receivedActivityResult(result.resultCode, result.data)
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The client is created before anything can trigger signIn. Observers are registered before
     * the adapter is assigned, which works because LiveData delivers values only once the view
     * lifecycle reaches STARTED, and that happens after this method returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        googleSignInClient = getGoogleSignInClient()
        observeData()
        setupRecyclerView()
        setupSocialMediaIcons()
    }

    /**
     * Runs again each time the screen returns, for example after the settings or achievements
     * screens, so the menu and login state are reloaded from the view model.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getMenuItems()
        viewModel.getLoginState()
    }

    private fun setupSocialMediaIcons() {
        binding.facebookLogo.setClickListener(SettingsAction.LIKE_US_ON_FACEBOOK)
        binding.twitterLogo.setClickListener(SettingsAction.FOLLOW_US_ON_TWITTER)
        binding.instagramLogo.setClickListener(SettingsAction.FOLLOW_US_ON_INSTAGRAM)
    }

    /**
     * Sends icon clicks through the same handleAction path that list rows use.
     */
    private fun View.setClickListener(action: SettingsAction) {
        setOnClickListener {
            viewModel.handleAction(action)
        }
    }

    override fun onItemClicked(action: SettingsAction) {
        viewModel.handleAction(action)
    }

    private fun setupRecyclerView() {
        adapter = SettingsAdapter(this)

        binding.menuRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.menuRecyclerView.adapter = adapter
    }

    private fun observeData() {
        // Replaces the whole list and redraws every row; this observer does not reset its value.
        viewModel.menuLiveData.observe(viewLifecycleOwner) {
            adapter.setItems(it)
            adapter.notifyDataSetChanged()
        }

        viewModel.urlLiveData.observe(viewLifecycleOwner) { uri ->
            if (uri != null) {
                IntentNavigator.openLink(context, uri)
                viewModel.setToDefault(viewModel.urlLiveData)
            }
        }

        viewModel.facebookLiveData.observe(viewLifecycleOwner) { uri ->
            if (uri != null) {
                IntentNavigator.openFacebook(context, uri)
                viewModel.setToDefault(viewModel.facebookLiveData)
            }
        }

        viewModel.forumLiveData.observe(viewLifecycleOwner) { shouldOpen ->
            if (shouldOpen != null) {
                openForum()
                viewModel.setToDefault(viewModel.forumLiveData)
            }
        }

        viewModel.helpLiveData.observe(viewLifecycleOwner) { shouldOpen ->
            if (shouldOpen != null) {
                openHelp()
                viewModel.setToDefault(viewModel.helpLiveData)
            }
        }

        viewModel.subscriptionLiveData.observe(viewLifecycleOwner) { shouldOpen ->
            if (shouldOpen != null) {
                // While a restore is running, the subscription screen stays closed and a message
                // is shown instead. The flag is set and cleared in restorePurchases.
                if (userSettings.isSubscriptionSynchronizationInProgress()) {
                    showMessage(resourceProvider.getString(R.string.text_subscription_synchronization_is_in_progress))
                } else {
                    val intent = Intent(context, SubscriptionActivity::class.java)
                    activityResultLauncher.launch(intent)
                }
                viewModel.setToDefault(viewModel.subscriptionLiveData)
            }
        }

        viewModel.signInLiveData.observe(viewLifecycleOwner) { shouldOpen ->
            if (shouldOpen != null) {
                syncSubscription()
                viewModel.setToDefault(viewModel.signInLiveData)
            }
        }

        // true means the Google token was accepted. The confirmation message gets a block that
        // shows the progress bar again and starts restoring purchases.
        viewModel.loginLiveData.observe(viewLifecycleOwner) { success ->
            if (success != null) {
                gone(binding.progressBar)
                if (success) {
                    showMessage(resourceProvider.getString(R.string.text_google_sing_in_successfully)) {
                        visible(binding.progressBar)
                        restorePurchases()
                    }
                } else {
                    showMessage(resourceProvider.getString(R.string.text_google_sing_in_failed))
                }
                viewModel.setToDefault(viewModel.loginLiveData)
            }
        }

        // The progress bar is always hidden here, but the activated or not-active message appears
        // only when restorePurchases set the flag beforehand.
        viewModel.syncLiveData.observe(viewLifecycleOwner) { subscriptionActivated ->
            if (subscriptionActivated != null) {
                gone(binding.progressBar)

                if (showSyncSubscriptionInformationDialog) {
                    showSyncSubscriptionInformationDialog = false

                    if (subscriptionActivated) {
                        showMessage(resourceProvider.getString(R.string.alert_subscription_synchronization_successfully))
                    } else {
                        showMessage(resourceProvider.getString(R.string.alert_no_active_subscription))
                    }
                }
                viewModel.setToDefault(viewModel.syncLiveData)
            }
        }

        viewModel.achievementsLiveData.observe(viewLifecycleOwner) { shouldOpen ->
            if (shouldOpen != null) {
                openAchievements()
                viewModel.setToDefault(viewModel.achievementsLiveData)
            }
        }

        viewModel.openSettingsLiveData.observe(viewLifecycleOwner) { shouldOpen ->
            if (shouldOpen != null) {
                openSettings()
                viewModel.setToDefault(viewModel.openSettingsLiveData)
            }
        }
    }

    private fun openSettings() {
        (activity as? MainActivity)?.openSettingsFragment()
    }

    private fun openAchievements() {
        // The interceptor is declared as a nullable var before the object is built so that the
        // object's own callback can refer to it and remove itself.
        context?.let { context ->
            var interceptor: AchievementsInterceptor? = null

            Achievements.startAchievementsScreen(context)

            interceptor = object : AchievementsInterceptor {
                override fun onPurchaseFlowCompleted(sourceActivity: FragmentActivity) {
                    // The confirmation dialog is shown on the achievements screen's activity only
                    // when the purchase flow left the subscription activated.
                    if (userSettings.isSubscriptionActivated) {
                        (activity as? MainActivity)?.showSubscriptionConfirmationDialog(sourceActivity)
                    }
                    AchievementsInterceptorProxy.removeInterceptor(interceptor!!)
                }
            }

            // Registered after the achievements screen is started. It stays registered until
            // onPurchaseFlowCompleted runs once.
            AchievementsInterceptorProxy.addInterceptor(interceptor)
        }
    }

    private fun openForum() {
        IntentNavigator.goToForumActivity(context)
    }

    private fun openHelp() {
        IntentNavigator.goToFaqActivity(context)
    }

    /**
     * Picks a dialog from the current login state. With null it does nothing. With NONE and no
     * Firebase uid it shows sign-in. With NONE and a uid, or with any other state, it shows
     * sign-out.
     */
    private fun syncSubscription() {
        when (viewModel.loginStateLiveData.value) {
            null -> {
            }
            LoginState.NONE -> {
                if (FirebaseAuth.getInstance().uid == null) {
                    signIn()
                } else {
                    signOut()
                }
            }
            else -> {
                signOut()
            }
        }
    }

    private fun signIn() {
        // If a dialog is already showing, the call is ignored, so repeated taps cannot stack
        // dialogs.
        if (!isShowingAlertDialog) {
            alertDialog =
                context?.createAlertDialogWitTitleAndButtons(
                    title = resourceProvider.getString(R.string.text_subscription_sharing),
                    message = resourceProvider.getString(R.string.text_alert_synchronize_shared_subscriptions),
                    positiveButton = resourceProvider.getString(R.string.text_log_in),
                    negativeButton = resourceProvider.getString(R.string.text_cancel),
                    listener = object : DialogListener {
                        override fun onPositiveResult() {
                            isShowingAlertDialog = false
                            visible(binding.progressBar)
                            // Clears the dialog flag first, shows the progress bar, then opens
                            // Google sign-in. The result arrives in resultLauncher.
                            resultLauncher.launch(googleSignInClient?.signInIntent)
                        }

                        override fun onNegativeResult() {
                            isShowingAlertDialog = false
                        }
                    }
                )

            alertDialog?.apply {
                isShowingAlertDialog = true
                this.show()
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun onGoogleLoginSuccess(data: Intent?) {
        try {
            // getResult throws ApiException when sign-in failed; the catch below only logs it.
            val signInAccount = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(
                ApiException::class.java
            )!!
            val code = signInAccount.idToken
            // Only a non-null ID token is sent to the view model for login; otherwise nothing
            // further happens.
            if (code != null) {
                viewModel.googleLogin(code)
            }
        } catch (e: ApiException) {
            Timber.d("Google sign in failed $e")
        }
    }

    private fun signOut() {
        // With no signed-in email the name is empty, so the message reads as the first text, two
        // spaces, then the second text.
        val authUserName = firebaseAuth.currentUser?.email ?: ""
        val signOutMessage =
            resourceProvider.getString(R.string.text_logged_in_state_descripti_1) + " " + authUserName + " " +
                    resourceProvider.getString(R.string.text_logged_in_state_descripti_2)

        if (!isShowingAlertDialog) {
            alertDialog =
                context?.createAlertDialogWitTitleAndButtons(
                    title = resourceProvider.getString(R.string.text_subscription_sharing),
                    message = signOutMessage,
                    positiveButton = resourceProvider.getString(R.string.text_log_out),
                    negativeButton = resourceProvider.getString(R.string.text_cancel),
                    listener = object : DialogListener {
                        // Signs out of both the Google client and the view model's session, then
                        // allows dialogs again.
                        override fun onPositiveResult() {
                            googleSignInClient?.signOut()
                            viewModel.logout()
                            isShowingAlertDialog = false
                        }

                        override fun onNegativeResult() {
                            isShowingAlertDialog = false
                        }
                    }
                )

            // Sets the guard flag only when a dialog was actually built; with no context, nothing
            // is shown and the flag stays false.
            alertDialog?.apply {
                isShowingAlertDialog = true
                this.show()
            }
        }
    }

    /**
     * Requests an ID token for the web client ID from resources, which onGoogleLoginSuccess later
     * passes to googleLogin, along with email and profile.
     */
    @Suppress("DEPRECATION")
    private fun getGoogleSignInClient(): GoogleSignInClient? {
        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(
            GoogleSignInOptions.DEFAULT_SIGN_IN
        )
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .requestProfile()
            .build()
        // Returns null when the fragment has no activity.
        return activity?.let {
            GoogleSignIn.getClient(it, gso)
        }
    }

    private fun receivedActivityResult(
        resultCode: Int, data: Intent?
    ) {
        // Any other result code leaves the menu as it is.
        if (resultCode == Activity.RESULT_OK) {
            viewModel.getMenuItems()
        }
    }

    /**
     * Runs only when the fragment has a context. It marks synchronization in progress in
     * UserSettings before the restore call and clears the mark in the callback, so the
     * subscription item stays blocked in between.
     */
    private fun restorePurchases() {
        visible(binding.progressBar)

        context?.let {
            showSyncSubscriptionInformationDialog = true

            userSettings.setSubscriptionSynchronizationInProgress(true)
            // The restore is tied to the Firebase uid. The callback receives the list of active
            // purchases.
            SubscriptionManager.restoreSubs(it, firebaseAuth.uid) { activePurchaseData ->
                gone(binding.progressBar)

                userSettings.setSubscriptionSynchronizationInProgress(false)

                // A non-empty list counts as an active subscription: the setting is saved, true is
                // published, and the subscribed-user notification topic is joined. An empty list
                // saves false, publishes false, and joins the new-user topic instead.
                if (activePurchaseData.isNotEmpty()) {
                    userSettings.isSubscriptionActivated = true
                    subscriptionStateSubject.onNext(true)
                    NotificationTopicManager.subscribeToTopic("subscribed_user_topic_android")
                } else {
                    userSettings.isSubscriptionActivated = false
                    subscriptionStateSubject.onNext(false)
                    NotificationTopicManager.subscribeToTopic("new_user_topic_android")
                }
            }
        }
    }
}
