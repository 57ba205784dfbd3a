/*
 * Runs the app's main screen: it hosts the navigation graph behind the bottom bar, binds the local
 * music player and running-program tracker services, and mirrors MainViewModel LiveData into the
 * header's music, meditation-switch and profile views. Subscription state is refreshed through
 * SubscriptionManager.restoreSubs, written to UserSettings.isSubscriptionActivated and pushed to
 * the injected subject, with a holiday promo banner shown when no purchase is found. Google
 * sign-in runs from signIn through signInResultLauncher to onGoogleLoginSuccess, and the view
 * model's loginLiveData then triggers a purchase restore. Rating events all pass through
 * sendRateEvent's consent check, and fragments call the public open, close and bar methods to move
 * between screens.
 */
package com.cytelix.runspace.core.presentation

import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.cytelix.rateme.AppRater
import com.cytelix.rateme.AppRaterEventInterceptor
import com.cytelix.rmr.api.MusicTheme
import com.cytelix.rmr.api.CytelixMusicApi
import com.cytelix.rmr.api.CytelixMusicPlayerAction
import com.cytelix.rmr.domain.entities.PlayerVisibility
import com.cytelix.runspace.R
import com.cytelix.runspace.base.BaseActivity
import com.cytelix.runspace.core.presentation.util.createAlertDialogWitTitleAndButtons
import com.cytelix.runspace.core.presentation.util.DialogListener
import com.cytelix.runspace.core.presentation.util.IntentNavigator
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.core.presentation.util.gone
import com.cytelix.runspace.core.presentation.util.invisible
import com.cytelix.runspace.core.presentation.util.setVisibility
import com.cytelix.runspace.core.presentation.util.visible
import com.cytelix.runspace.databinding.ActivityMainBinding
import com.cytelix.runspace.history.runoverview.domain.entities.RunOverviewData
import com.cytelix.runspace.history.runoverview.presentation.RunOverviewFragment
import com.cytelix.runspace.login.domain.LoginState
import com.cytelix.runspace.login.presentation.LoginDialogFragment
import com.cytelix.runspace.music.domain.MusicCategory
import com.cytelix.runspace.music.domain.entities.Song
import com.cytelix.runspace.music.meditationmusic.domain.MeditationMusicState
import com.cytelix.runspace.music.util.MusicPlayer
import com.cytelix.runspace.music.util.localmusic.MusicPlayerService
import com.cytelix.runspace.notification.NotificationPermissionManager
import com.cytelix.runspace.notification.NotificationTopicManager
import com.cytelix.runspace.rater.AppRateEvent
import com.cytelix.runspace.rater.RateWorkoutTracker
import com.cytelix.runspace.runtracking.base.BaseRunTrackingFragment
import com.cytelix.runspace.runtracking.service.IRunningProgramTracker
import com.cytelix.runspace.runtracking.service.RunningProgramTrackerService
import com.cytelix.runspace.settings.consentmanagement.ConsentManagementAcceptType
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.subscription.confirmation.SubscriptionConfirmationDialogFragment
import com.cytelix.runspace.subscription.presentation.SubscriptionActivity
import com.cytelix.runspace.welcome.WelcomeDialogFragment
import com.cytelix.subscription.SubscriptionManager
import com.cytelix.subscription.promotions.BannerPromoHolidayUpdater
import com.cytelix.subscription.promotions.DefaultSubsConfigParser
import com.cytelix.subscription.promotions.PromoHolidayDialogFragment
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class MainActivity : BaseActivity<MainViewModel>() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Assigned only in onServiceConnected, so any use must be guarded by isBound as stopMusic
     * does; touching it before the service connects throws an uninitialized-property exception.
     */
    private lateinit var localMusicPlayer: MusicPlayer<Song>
    /**
     * True between the music service connecting and either an unexpected disconnect or the unbind
     * in onDestroy.
     */
    private var isBound = false
    private var isRunningProgramTrackerBound = false

    override val viewModel: MainViewModel by viewModels()

    private val userSettings: UserSettings by inject()
    private val resourceProvider: ResourceProvider by inject()
    private val cytelixMusicApi: CytelixMusicApi by inject()
    /**
     * Each subscription check publishes true or false here so other parts of the app can react; as
     * a PublishSubject it only delivers to subscribers present at the time of emission.
     */
    private val subscriptionStateSubject: PublishSubject<Boolean> by inject(
        named(
            "SUBSCRIPTION_STATE"
        )
    )
    /**
     * Stays null until the tracker service's binder arrives.
     */
    private var runningProgramTracker: IRunningProgramTracker? = null
    /**
     * Cancelled in onDestroy so coroutines started in this scope do not outlive the activity.
     */
    private val activityScope = CoroutineScope(Dispatchers.IO)

    private val connection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The cast assumes the service returns its own binder type; any other binder throws
            // ClassCastException here.
            val binder = service as MusicPlayerService.MusicPlayerBinder
            localMusicPlayer = binder.musicPlayer
            isBound = true
        }

        // Called only when the service connection is lost, not on unbind; localMusicPlayer keeps
        // its old reference, but clearing isBound keeps stopMusic from using it.
        override fun onServiceDisconnected(arg0: ComponentName) {
            isBound = false
        }
    }

    /**
     * Launched from onDefaultMusicClicked to open SubscriptionActivity; only RESULT_OK shows the
     * confirmation dialog, any other result is ignored. Launchers are registered as field
     * initializers because registration must happen before the activity is started.
     */
    private val activityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                showSubscriptionConfirmationDialog()
            }
        }

    /**
     * Created on first use by showLoginProgressBar and reused for later sign-ins.
     */
    private var googleLoginLoading: ProgressDialog? = null
    /**
     * The modal spinner is hidden before the result is inspected, so it is dismissed whether
     * sign-in succeeded, failed or was cancelled; only the failure path also hides the inline
     * progress bar and shows a message.
     */
    private val signInResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            hideLoginProgressBar()
            if (result.resultCode == RESULT_OK) {
                onGoogleLoginSuccess(result.data)
            } else {
                binding.progressBar.gone()
                showMessage(resourceProvider.getString(R.string.text_google_sing_in_failed))
            }
        }

    /**
     * Used for the community screen; whatever result comes back, the subscription check runs,
     * which is how the check skipped in onCreate gets its turn.
     */
    private val promoBannerResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            checkSubscription()
        }

    private val runningProgramTrackerConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val binder = service as RunningProgramTrackerService.RunningProgramTrackerBinder
            runningProgramTracker = binder.service
            isRunningProgramTrackerBound = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            isRunningProgramTrackerBound = false
        }
    }

    /**
     * Order matters: the binding must be inflated and set as content before any header or
     * bottom-bar view is touched by the observers registered below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sendRateEvent(AppRateEvent.AppOpening)

        // When the community screen is due, the subscription check is left to
        // promoBannerResultLauncher, which runs it when that screen returns.
        if (!userSettings.shouldShowCommunityScreen()) {
            checkSubscription()
        }

        val runningProgramTrackerIntent =
            Intent(this, RunningProgramTrackerService::class.java)
        // BIND_AUTO_CREATE creates each service if it is not already running; both connections
        // fill their fields asynchronously, so those fields are not ready when onCreate returns.
        bindService(
            runningProgramTrackerIntent,
            runningProgramTrackerConnection,
            BIND_AUTO_CREATE
        )

        val intent = Intent(this, MusicPlayerService::class.java)
        bindService(intent, connection, BIND_AUTO_CREATE)
        // set up navigation
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        binding.bottomNav.setupWithNavController(navController)

        binding.header.ivMusic.setOnClickListener { onDefaultMusicClicked() }
        // The click only asks the view model for the login state; the decision is made in the
        // loginStateLiveData observer below.
        binding.header.ivProfile.setOnClickListener { viewModel.getLoginState() }
        viewModel.musicCategory.observe(this) { loginState -> updateMusicCategory(loginState) }
        viewModel.loginStateLiveData.observe(this) {
            // Only the combination of LoginState.NONE and no Firebase uid opens the login
            // activity; every other case, including NONE with a uid present, shows the login
            // dialog.
            if (it == LoginState.NONE && FirebaseAuth.getInstance().uid == null) {
                IntentNavigator.goToLoginActivity(this)
                Timber.d("Start Login Screen")
            } else {
                Timber.d("User is already logged")
                LoginDialogFragment.newInstance().show(supportFragmentManager, null)
            }
        }
        // PLAY and CHECKED tick the switch, PAUSE and UNCHECKED untick it, other states do
        // nothing. Setting isChecked also fires the listener attached in
        // setMeditationMusicVisibility when the switch is visible, which reports the value back to
        // the view model.
        viewModel.musicState.observe(this) { state ->
            when (state) {
                MeditationMusicState.PLAY -> setMusicSwitchCheck(true)
                MeditationMusicState.PAUSE -> setMusicSwitchCheck(false)
                MeditationMusicState.CHECKED -> setMusicSwitchCheck(true)
                MeditationMusicState.UNCHECKED -> setMusicSwitchCheck(false)
                else -> Any()
            }
        }
        viewModel.isMusicEnabledLiveData.observe(this) { enable -> setMusicSwitchEnable(enable) }

        viewModel.loginStateChangedLiveData.observe(this, this::setupUserProfilePicture)
        // A null value is skipped by the let, so resetting the LiveData afterwards causes no
        // second run. Both outcomes end in a purchase restore; on failure it is passed as the
        // message's callback instead of being called at once.
        viewModel.loginLiveData.observe(this) { success ->
            success?.let {
                binding.progressBar.gone()
                userSettings.setSubscriptionSynchronizationInProgress(false)
                if (it) {
                    restorePurchasesForFirstOpening()
                } else {
                    showMessage(resourceProvider.getString(R.string.text_google_sing_in_failed)) {
                        restorePurchasesForFirstOpening()
                    }
                }
                viewModel.setToDefault(viewModel.loginLiveData)
            }
        }

        // Initial loads; their results come back through the observers registered above.
        viewModel.getMusicCategory()
        viewModel.getMusicSwitchState()
        openWelcomeDialog()
        showTipsScreen()
        initRateChecks()
        observePlayerVisibilityState()
    }

    /**
     * AppRater's pause and resume calls are kept paired with the activity lifecycle.
     */
    override fun onPause() {
        super.onPause()
        AppRater.onPause()
    }

    override fun onResume() {
        super.onResume()
        AppRater.onResume()
        // The avatar is refreshed on every resume so a login or logout made in another activity
        // shows up when returning here.
        val loginUser = FirebaseAuth.getInstance().currentUser
        setupUserProfilePicture(loginUser?.photoUrl)
    }

    override fun onDestroy() {
        // Music is stopped before the unbind because stopMusic reaches localMusicPlayer only while
        // isBound is still true.
        stopMusic()
        if (isBound) {
            unbindService(connection)
            isBound = false
        }
        activityScope.cancel()
        super.onDestroy()
    }

    private fun setMusicSwitchCheck(check: Boolean) {
        binding.header.switchMusic.isChecked = check
    }

    private fun setMusicSwitchEnable(enable: Boolean) {
        binding.header.switchMusic.isEnabled = enable
    }

    private fun updateMusicCategory(musicCategory: MusicCategory) {
        // Any category other than MEDITATION falls back to the default music icon.
        when (musicCategory) {
            MusicCategory.MEDITATION -> updateMeditationMusic()
            else -> updateDefaultMusic()
        }
    }

    /**
     * Switching to meditation hides the music icon and stops any music that is playing from the
     * mix player or the local service.
     */
    private fun updateMeditationMusic() {
        setDefaultMusicVisibility(View.INVISIBLE)
        setMeditationMusicVisibility(View.VISIBLE)
        stopMusic()
    }

    private fun stopMusic() {
        if (applicationContext != null) {
            cytelixMusicApi.mixPlayerApi.closeMixPlayer()
        }

        if (isBound) {
            localMusicPlayer.stop()
        }
    }

    private fun updateDefaultMusic() {
        setDefaultMusicVisibility(View.VISIBLE)
        setMeditationMusicVisibility(View.INVISIBLE)
    }

    private fun setDefaultMusicVisibility(visibility: Int) {
        binding.header.ivMusic.visibility = visibility
    }

    private fun setMeditationMusicVisibility(visibility: Int) {
        // The mini icon, meditation label and switch share one visibility value.
        setVisibility(
            visibility,
            binding.header.ivMiniMusic,
            binding.header.tvMeditation,
            binding.header.switchMusic
        )

        // The listener is attached only while the switch is visible; detaching it when hidden
        // means later isChecked changes from the musicState observer no longer reach the view
        // model.
        if (visibility == View.VISIBLE) {
            binding.header.switchMusic.setOnCheckedChangeListener { _, isChecked ->
                viewModel.checkMusicEnable(isChecked)
                viewModel.saveMusicSwitchState(isChecked)
            }
        } else {
            binding.header.switchMusic.setOnCheckedChangeListener(null)
        }
    }

    /**
     * Three outcomes: a running subscription sync blocks the button with a message, an active
     * subscription opens music, and otherwise the subscription screen opens, whose OK result leads
     * to the confirmation dialog.
     */
    private fun onDefaultMusicClicked() {
        if (userSettings.isSubscriptionSynchronizationInProgress()) {
            showMessage(resourceProvider.getString(R.string.text_subscription_synchronization_is_in_progress))
        } else {
            if (userSettings.isSubscriptionActivated) {
                startRmrMusic()
            } else {
                activityResultLauncher.launch(Intent(this, SubscriptionActivity::class.java))
            }
        }
    }

    /**
     * The music API decides from the current player state whether this click opens or hides the
     * player. Opening passes the light theme, the player height from dimensions and the header's
     * measured height; hiding slides the player out by the full screen width.
     */
    private fun startRmrMusic() {
        if (cytelixMusicApi.checkPlayerVisibilityAction(
                CytelixMusicPlayerAction.MUSIC_BUTTON_CLICKED
            )
        ) {
            val theme = getMusicTheme()
            val playerHeight = getPlayerHeight()
            cytelixMusicApi.openMusic(
                this,
                theme,
                playerHeight,
                binding.header.root.height
            )
        } else {
            val xTranslation = getDeviceWidth()
            cytelixMusicApi.mixPlayerApi.hideMixPlayerWithAnimation(xTranslation)
        }
    }

    private fun getMusicTheme(): MusicTheme.Theme = MusicTheme.Theme.LIGHT

    private fun getPlayerHeight(): Int {
        return resources.getDimension(R.dimen.rmr_music_player_height).toInt()
    }

    /**
     * Returns the display width in pixels as a Float for use as a translation; on a
     * 1080-pixel-wide screen this is 1080f.
     */
    private fun getDeviceWidth(): Float {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels.toFloat()
    }

    /**
     * Only the first component of the emitted state is read; MINIMIZED and EXPANDED show the
     * highlight behind the music icon, HIDDEN removes it.
     */
    private fun observePlayerVisibilityState() {
        cytelixMusicApi.mixPlayerApi.mixPlayerVisibilityState.observe(
            this
        ) { (visibility) ->
            when (visibility) {
                PlayerVisibility.MINIMIZED,
                PlayerVisibility.EXPANDED -> enableMusicIcon()
                PlayerVisibility.HIDDEN -> disableMusicIcon()
            }
        }
    }

    private fun disableMusicIcon() {
        binding.header.ivMusicSelectedBg.invisible()
    }

    private fun enableMusicIcon() {
        binding.header.ivMusicSelectedBg.visible()
    }

    /**
     * A null URI, as for a signed-out user or an account without a photo, loads the bundled
     * profile drawable instead.
     */
    private fun setupUserProfilePicture(profileImageUri: Uri?) {
        if (profileImageUri != null) {
            Glide.with(this).load(profileImageUri).into(binding.header.ivProfile)
        } else {
            Glide.with(this).load(R.drawable.ic_profile).into(binding.header.ivProfile)
        }
    }

    /**
     * Three conditions must all hold: the community screen is due, tips are allowed at startup and
     * this is not the first opening. The shown time is stored before launching so the next due
     * check sees it.
     */
    private fun showTipsScreen() {
        if (userSettings.shouldShowCommunityScreen()) {
            if (userSettings.isTipsStartupScreenAllowed &&
                !userSettings.isFirstOpening()
            ) {
                sendRateEvent(AppRateEvent.CancelRate)
                userSettings.setCommunityScreenShownDate(System.currentTimeMillis())
                IntentNavigator.showCommunityScreenActivity(
                    this,
                    promoBannerResultLauncher
                )
            }
        }
    }

    /**
     * On first opening the welcome dialog is shown and the rating prompt is cancelled so the two
     * do not compete.
     */
    private fun openWelcomeDialog() {
        if (userSettings.isFirstOpening()) {
            sendRateEvent(AppRateEvent.CancelRate)
            WelcomeDialogFragment.newInstance().show(supportFragmentManager, null)
        }
    }

    /**
     * With gone true the bar stops taking layout space; with false it is hidden but keeps its
     * space.
     */
    fun hideNavigationBar(gone: Boolean) {
        if (gone) {
            binding.bottomNav.gone()
        } else {
            binding.bottomNav.invisible()
        }
    }

    fun showNavigationBar() {
        binding.bottomNav.visible()
    }

    /**
     * Destination id of the entry below the current one on the back stack, or null when there is
     * none.
     */
    val previousFragment get() =
        binding.navHostFragment.findNavController().previousBackStackEntry?.destination?.id

    /**
     * The caller supplies the navigation action id; the overview data and rating flag travel in
     * the bundle under RunOverviewFragment's keys.
     */
    fun openRunOverviewFragment(
        runOverviewData: RunOverviewData,
        action: Int,
        enableRating: Boolean = true
    ) {
        val bundle = Bundle().apply {
            putSerializable(RunOverviewFragment.RUN_OVERVIEW_DATA_KEY, runOverviewData)
            putBoolean(RunOverviewFragment.RATING_ENABLED_KEY, enableRating)
        }
        binding.navHostFragment.findNavController().navigate(
            action,
            bundle
        )
    }

    /**
     * Always navigates to run history and shows the bottom bar. The program-completion check runs
     * only when the options pop up to navigation_run and data is present; with null options or
     * another popUpTo id it is skipped.
     */
    fun closeRunOverviewFragment(navOptions: NavOptions? = null, runOverviewData: RunOverviewData?) {
        binding.navHostFragment.findNavController().navigate(
            R.id.action_runOverviewFragment_to_runHistoryFragment,
            null,
            navOptions
        )
        if (navOptions != null &&
            navOptions.popUpToId == R.id.navigation_run &&
            runOverviewData != null
        ) {
            viewModel.checkIfProgramCompleted(runOverviewData)
        }
        showNavigationBar()
    }

    /**
     * This and the next two openers differ only in the action id; each passes the same
     * start-animation flag under BaseRunTrackingFragment's key.
     */
    fun openQuickstartRunTrackingFragment(showStartAnimation: Boolean = true) {
        val bundle = Bundle().apply {
            putBoolean(
                BaseRunTrackingFragment.SHOW_START_ANIMATION,
                showStartAnimation
            )
        }
        binding.navHostFragment.findNavController().navigate(
            R.id.action_runFragment_to_quickStartRunTrackingFragment,
            bundle
        )
    }

    fun openMeditationRunTrackingFragment(showStartAnimation: Boolean = true) {
        val bundle = Bundle().apply {
            putBoolean(
                BaseRunTrackingFragment.SHOW_START_ANIMATION,
                showStartAnimation
            )
        }
        binding.navHostFragment.findNavController().navigate(
            R.id.action_runFragment_to_meditationRunTrackingFragment,
            bundle
        )
    }

    fun openRunningProgramRunTrackingFragment(showStartAnimation: Boolean = true) {
        val bundle = Bundle().apply {
            putBoolean(
                BaseRunTrackingFragment.SHOW_START_ANIMATION,
                showStartAnimation
            )
        }
        binding.navHostFragment.findNavController().navigate(
            R.id.action_runFragment_to_runningProgramRunTrackingFragment,
            bundle
        )
    }

    /**
     * Navigates by destination id rather than an action, so it works from any screen whose graph
     * contains that destination.
     */
    fun openRunRouteFragment() {
        binding.navHostFragment.findNavController().navigate(R.id.runRouteFragment)
    }

    fun openRemindersFragment() {
        binding.navHostFragment.findNavController()
            .navigate(R.id.action_settingsFragment_toReminderFragment)
    }

    fun openSettingsFragment() {
        binding.navHostFragment.findNavController()
            .navigate(R.id.action_menuFragment_toSettingsFragment)
    }

    fun openMenuFragment() {
        binding.navHostFragment.findNavController()
            .navigate(R.id.action_settingsFragment_toMenuFragment)
    }

    /**
     * Pops one entry; the Boolean result of popBackStack is ignored, so on an empty stack nothing
     * happens.
     */
    fun goBack() {
        binding.navHostFragment.findNavController().popBackStack()
    }

    /**
     * Fires only when the count equals the first-case constant exactly; one workout more or less
     * sends nothing.
     */
    private fun checkFirstRateCase() {
        if (RateWorkoutTracker.getNumberOfCompletedWorkouts() == RateWorkoutTracker.WORKOUTS_COMPLETED_FIRST_CASE) {
            sendRateEvent(AppRateEvent.FinishWorkout)
        }
    }

    /**
     * A program id of -1 means no program was completed, and the first-workout rule is checked
     * instead. A real id marks the completed program as shown in this session before the rating
     * event is sent.
     */
    private fun initRateChecks() {
        viewModel.rateProgramCompletedLiveData.observe(this) { programId ->
            if (programId != -1) {
                RateWorkoutTracker.setCompletedProgramDisplayedOnSession(true)
                sendRateEvent((AppRateEvent.CompletedProgram(programId!!)))
            } else {
                checkFirstRateCase()
            }
        }
        checkSecondRateCase()
    }

    /**
     * Runs once in onCreate. The event is sent only when the workout count qualifies and the
     * previous session did not show a completed-program event; the session flag is then cleared
     * regardless, so the observer above can set it again.
     */
    private fun checkSecondRateCase() {
        if (isSecondRateCaseCompleted(RateWorkoutTracker.getNumberOfCompletedWorkouts()) &&
            !RateWorkoutTracker.wasCompletedProgramDisplayedLastSession()
        ) {
            RateWorkoutTracker.resetLastRateWorkoutsCycle()
            sendRateEvent((AppRateEvent.LastCompletedWorkout))
        }

        RateWorkoutTracker.setCompletedProgramDisplayedOnSession(false)
    }

    /**
     * Counts above the first case that are whole multiples of the cycle qualify; if the first case
     * were 3 and the cycle 5, counts 5, 10 and 15 would qualify while 3 and 7 would not.
     */
    private fun isSecondRateCaseCompleted(numberOfCompletedWorkouts: Int): Boolean =
        numberOfCompletedWorkouts > RateWorkoutTracker.WORKOUTS_COMPLETED_FIRST_CASE &&
            numberOfCompletedWorkouts % RateWorkoutTracker.WORKOUTS_COMPLETED_CYCLE_SECOND_CASE == 0

    /**
     * Skipped entirely on first opening. The sync flag stays set until restoreSubs calls back, and
     * while it is set the music button only shows a message. An empty purchase list marks the user
     * unsubscribed, subscribes to the new-user topic and may show the promo banner; any purchase
     * marks the user subscribed and uses the subscribed-user topic.
     */
    private fun checkSubscription() {
        if (userSettings.isFirstOpening()) {
            return
        }
        Timber.i("Check subscription")
        userSettings.setSubscriptionSynchronizationInProgress(true)
        SubscriptionManager.restoreSubs(this, FirebaseAuth.getInstance().uid) { list ->
            userSettings.setSubscriptionSynchronizationInProgress(false)
            if (list.isEmpty()) {
                userSettings.isSubscriptionActivated = false
                subscriptionStateSubject.onNext(false)

                NotificationTopicManager.subscribeToTopic("new_user_topic_android")
                showPromoHolidayBanner()
            } else {
                Timber.i("Exist valid Purchase")
                userSettings.isSubscriptionActivated = true
                subscriptionStateSubject.onNext(true)

                NotificationTopicManager.subscribeToTopic(
                    "subscribed_user_topic_android"
                )
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This request code comes back from the notification settings screen. If notifications are
        // still off, the user is taken back out of the reminder screen.
        if (requestCode == NotificationPermissionManager.REQUEST_CODE_ENABLE_NOTIFICATION) {
            // Only the three reminder destinations matched by isReminderFragment are left, and
            // only while notifications are still disabled.
            if (isReminderFragment(binding.navHostFragment.findNavController().currentDestination) &&
                !NotificationPermissionManager.isNotificationEnabled(this)
            ) {
                binding.navHostFragment.findNavController().navigateUp()
            }
        }
    }

    /**
     * Another activity can pass itself to host the dialog. Nothing is shown once that activity is
     * finishing or destroyed, since committing a dialog fragment then can fail. The dialog's
     * callback starts sign-in only when there is no Firebase uid.
     */
    fun showSubscriptionConfirmationDialog(
        sourceActivity: FragmentActivity = this
    ) {
        if (!sourceActivity.isFinishing && !sourceActivity.isDestroyed) {
            SubscriptionConfirmationDialogFragment {
                if (FirebaseAuth.getInstance().uid == null) {
                    signIn()
                }
            }.show(sourceActivity.supportFragmentManager, "")
        }
    }

    /**
     * Reads the measured height, which is 0 until the first layout pass has run.
     */
    val fragmentContainerHeight: Int get() {
        return binding.navHostFragment.measuredHeight
    }

    private fun isReminderFragment(destination: NavDestination?): Boolean {
        if (destination == null) {
            return false
        }

        return destination.id == R.id.dailyMindfulnessBreakFragment ||
            destination.id == R.id.dailyPositiveAffirmationsFragment ||
            destination.id == R.id.runspaceWorkoutAlarmFragment
    }

    /**
     * The banner check answers asynchronously; when required, the rating prompt is cancelled and
     * the claim button opens SubscriptionActivity with plain startActivity, so returning from it
     * does not trigger the confirmation dialog.
     */
    private fun showPromoHolidayBanner() {
        BannerPromoHolidayUpdater(this).isBannerPromoHolidayRequired { isRequired ->
            if (isRequired) {
                sendRateEvent(AppRateEvent.CancelRate)
                val dialogFragment = PromoHolidayDialogFragment.getInstance(
                    "runspace",
                    DefaultSubsConfigParser
                )
                dialogFragment.setClaimListener {
                    val intent = Intent(this, SubscriptionActivity::class.java)
                    startActivity(intent)
                }
                dialogFragment.show(supportFragmentManager, "")
            }
        }
    }

    /**
     * The positive button starts Google sign-in; the negative button clears the
     * isShowingAlertDialog flag and restores purchases without result messages, so a missing
     * purchase goes straight to the promo banner check.
     */
    fun runSignInOpening() {
        Timber.i("Start the sign in opening...")

        this.createAlertDialogWitTitleAndButtons(
            title = resourceProvider.getString(R.string.text_subscription_sharing),
            message = resourceProvider.getString(
                R.string.text_alert_synchronize_shared_subscriptions
            ),
            positiveButton = resourceProvider.getString(R.string.text_log_in),
            negativeButton = resourceProvider.getString(R.string.text_cancel),
            listener = object : DialogListener {
                override fun onPositiveResult() {
                    signIn()
                }

                override fun onNegativeResult() {
                    isShowingAlertDialog = false
                    restorePurchasesForFirstOpening(false)
                }
            }
        ).show()
    }

    /**
     * The sync flag is set before launching so the music button reports sync in progress until the
     * loginLiveData observer clears it.
     */
    private fun signIn() {
        showLoginProgressBar()
        Timber.i("Start the sign in...")

        val signInIntent = getGoogleSignInClient().signInIntent
        userSettings.setSubscriptionSynchronizationInProgress(true)
        signInResultLauncher.launch(signInIntent)
    }

    private fun showLoginProgressBar() {
        // Reusing the one dialog avoids stacking several spinners when sign-in is started more
        // than once.
        if (googleLoginLoading == null) {
            googleLoginLoading = createProgressDialog()
        }

        googleLoginLoading?.show()
    }

    private fun hideLoginProgressBar() {
        googleLoginLoading?.dismiss()
    }

    /**
     * The dialog cannot be cancelled by the user, so it stays up until hideLoginProgressBar runs
     * from the sign-in result.
     */
    private fun createProgressDialog(): ProgressDialog {
        val progressDialog = ProgressDialog(this, R.style.TransparentProgressDialog)
        progressDialog.setCancelable(false)
        progressDialog.setContentView(R.layout.item_progress_dialog)
        return progressDialog
    }

    /**
     * Requests an ID token for the configured web client id along with email and profile; that
     * token is what onGoogleLoginSuccess forwards to the view model.
     */
    private fun getGoogleSignInClient(): GoogleSignInClient {
        val googleSignInOptions = GoogleSignInOptions.Builder(
            GoogleSignInOptions.DEFAULT_SIGN_IN
        )
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .requestProfile()
            .build()

        return GoogleSignIn.getClient(this, googleSignInOptions)
    }

    private fun onGoogleLoginSuccess(data: Intent?) {
        // getResult throws ApiException when sign-in failed, which is only logged here. A null
        // account or token likewise leaves the view model uncalled, so loginLiveData does not fire
        // and no restore follows from this path.
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(
                ApiException::class.java
            )
            account?.idToken?.let { viewModel.googleLogin(it) }
        } catch (e: ApiException) {
            Timber.d("Google sign in failed $e")
        }
    }

    /**
     * With displayDialog true, a found purchase shows a success message and no purchase shows a
     * message whose callback runs the banner check; with false, a found purchase is applied
     * silently and no purchase goes straight to the banner check.
     */
    private fun restorePurchasesForFirstOpening(displayDialog: Boolean = true) {
        binding.progressBar.visible()
        userSettings.setSubscriptionSynchronizationInProgress(true)
        // Unlike checkSubscription this does not skip the first opening and also drives the inline
        // progress bar, hiding it as soon as the purchase data arrives.
        SubscriptionManager.restoreSubs(this, FirebaseAuth.getInstance().uid) { purchaseData ->
            binding.progressBar.gone()
            userSettings.setSubscriptionSynchronizationInProgress(false)
            if (purchaseData.isNotEmpty()) {
                userSettings.isSubscriptionActivated = true
                subscriptionStateSubject.onNext(true)

                if (displayDialog) {
                    showMessage(
                        resourceProvider.getString(R.string.alert_subscription_synchronization_successfully)
                    )
                }
            } else {
                userSettings.isSubscriptionActivated = false
                subscriptionStateSubject.onNext(false)

                if (displayDialog) {
                    showMessage(
                        resourceProvider.getString(R.string.alert_no_active_subscription)
                    ) { showPromoHolidayBanner() }
                } else {
                    showPromoHolidayBanner()
                }
            }
        }
    }

    /**
     * Only a stored consent status equal to ACCEPTED's value forwards the event; any other value,
     * including one never set, silently drops it.
     */
    fun sendRateEvent(appRateEvent: AppRateEvent) {
        if (userSettings.appiraterAcceptStatus == ConsentManagementAcceptType.ACCEPTED.value) {
            AppRaterEventInterceptor.sendEvent(this, appRateEvent)
        }
    }
}
