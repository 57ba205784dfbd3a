/*
 * Hosts the achievements screen and chooses a navigation graph, first-tab title and
 * current-workout destination from the configured app type. Two tabs drive navigation: the
 * selected tab is stored in the shared companion field on pause and restored on resume. The login
 * and logout overrides show or hide header groups. Sync runs as a loop: a tap disables the sync
 * controls and asks for confirmation, then the view model's sync state starts the spinning icon
 * and, when done, shows a dialog and re-enables the controls.
 */
package com.cytelix.achievements.presentation

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import com.cytelix.achievements.R
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.api.AppType
import com.cytelix.achievements.databinding.AchievementsHeaderBinding
import com.cytelix.achievements.databinding.ActivityAchievementsBinding
import com.cytelix.achievements.domain.FeatureChecker
import com.cytelix.achievements.presentation.login.GoogleLoginActivity
import timber.log.Timber

class AchievementsActivity : GoogleLoginActivity() {

    private lateinit var binding: ActivityAchievementsBinding
    private val achievementsSyncViewModel: AchievementsSyncViewModel by viewModels()

    companion object {
        const val SUBSCRIPTION_REQUEST_CODE = 1
        // Lives in the companion object, so it is shared by every instance of this activity and
        // outlives recreation within the process. It is written on each tab selection and on
        // pause, and read on resume.
        var currentPage: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAchievementsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        initObservers()
        loginUser()
        // The graph must be set on the nav controller before any tab selection can call navigate.
        setupNavigationGraph()
        addTabLayoutListener()
        setFirstTabTitle()

        binding.header.ivClose.setOnClickListener { closeScreen() }
        binding.header.tvLoggedIn.setOnClickListener { displayLogoutDialog() }
        binding.header.ivSync.setOnClickListener { onSyncAchievementsClicked() }
        binding.header.tvSync.setOnClickListener { onSyncAchievementsClicked() }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        closeScreen()
    }

    override fun onUserReady() {
        super.onUserReady()
        showSyncAchievementsGroup()
        showLoggedInGroup()
    }

    override fun onUserNotReady() {
        super.onUserNotReady()
        // Hidden whatever the feature flag says, while showing it in onUserReady also depends on
        // FeatureChecker.
        binding.header.groupSync.isVisible = false
        hideLoggedInGroup()
    }

    override fun onResume() {
        super.onResume()

        // Selecting a different tab fires onTabSelected, which navigates. For example, a
        // currentPage of 1 opens totalHistoryFragment. If that tab is already selected, TabLayout
        // reports a reselection instead, and that only logs. An out-of-range index returns null,
        // so nothing is selected.
        binding.tabLayout.getTabAt(currentPage)?.let { tab ->
            binding.tabLayout.selectTab(tab)
        }
    }

    override fun onPause() {
        super.onPause()

        currentPage = binding.tabLayout.selectedTabPosition
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for SUBSCRIPTION_REQUEST_CODE is handled. Cancelled results and
        // other request codes go only to the base class.
        if (requestCode == SUBSCRIPTION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            loginViewModel.subscriptionCreated()
            AchievementsInterceptorProxy.onPurchaseFlowCompleted(this)
        }
    }

    private fun setupNavigationGraph() {
        // Used as an expression, so this when must cover every AppType value.
        val graphId = when (Achievements.config.appSource.type) {
            AppType.RUNS -> R.navigation.navigation_achievements_runs
            AppType.CHALLENGE -> R.navigation.navigation_achievements_challenge
            AppType.SEVEN_MINUTES -> R.navigation.navigation_achievements_seven_minutes
            AppType.RUNSPACE -> R.navigation.navigation_achievements_runspace
        }
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        val navController = navHostFragment.navController
        navController.setGraph(graphId)
    }

    private fun addTabLayoutListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                Timber.d("TabLayout selected, tab= $tab")
                currentPage = tab.position

                // Position 0 goes to the app-type-specific current-workout destination and
                // position 1 to the total history. Any other position only updates currentPage.
                when (tab.position) {
                    0 -> {
                        when (Achievements.config.appSource.type) {
                            AppType.RUNS -> navigate(R.id.currentRunWorkoutAchievementsFragment)
                            AppType.CHALLENGE -> navigate(R.id.currentChallengeWorkoutAchievementsFragment)
                            AppType.SEVEN_MINUTES ->
                                navigate(R.id.currentSevenMinutesWorkoutAchievementsFragment)
                            AppType.RUNSPACE -> navigate(R.id.currentRunspaceWorkoutAchievementsFragment)
                        }
                    }
                    1 -> navigate(R.id.totalHistoryFragment)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                Timber.d("TabLayout unselected, tab= $tab")
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                Timber.d("TabLayout reselected, tab= $tab")
            }
        })
    }

    private fun navigate(destinationId: Int) {
        // Called without NavOptions, each navigate adds an entry to the back stack, so switching
        // tabs back and forth stacks destinations.
        binding.fragmentContainerView
            .findNavController()
            .navigate(destinationId)
    }

    private fun showSyncAchievementsGroup() {
        // When the flag is off, the sync group keeps whatever visibility it already had.
        if (FeatureChecker.isResetFeatureEnabled) {
            binding.header.groupSync.isVisible = true
        }
    }

    private fun showLoggedInGroup() {
        binding.header.groupLoggedIn.isVisible = true
    }

    private fun hideLoggedInGroup() {
        binding.header.groupLoggedIn.isVisible = false
    }

    private fun setFirstTabTitle() {
        // Only tab 0 gets a title here. RUNS and RUNSPACE share the runs title, CHALLENGE and
        // SEVEN_MINUTES share the workouts title, and tab 1 keeps its layout text.
        when (Achievements.config.appSource.type) {
            AppType.RUNS, AppType.RUNSPACE -> {
                binding.tabLayout.getTabAt(0)?.text = getString(R.string.tab_layout_title_runs)
            }
            AppType.CHALLENGE, AppType.SEVEN_MINUTES -> {
                binding.tabLayout.getTabAt(0)?.text = getString(R.string.tab_layout_title_workouts)
            }
        }
    }

    private fun initObservers() {
        // STARTED starts the spinner and DONE shows the result dialog and re-enables the controls.
        // Any other value, null included, is only logged.
        achievementsSyncViewModel.achievementsSyncStateLiveData.observe(this, Observer { state ->
            when (state) {
                AchievementsSyncViewModel.AchievementsSyncState.STARTED -> {
                    onSyncStarted(binding.header)
                }
                AchievementsSyncViewModel.AchievementsSyncState.DONE -> {
                    displaySyncDoneDialog()
                    onSyncDone(binding.header)
                }
                else -> Timber.i("No state set.")
            }
        })
    }

    private fun onSyncStarted(header: AchievementsHeaderBinding) {
        val rotation = AnimationUtils.loadAnimation(this, R.anim.rotate_sync)
        // Repeats until onSyncDone calls clearAnimation, so the icon keeps spinning for the whole
        // sync.
        rotation.repeatCount = Animation.INFINITE
        header.ivSync.startAnimation(rotation)
        header.tvSync.setTextColor(getTextColor(R.color.sync_achievements_transparent_color))
    }

    /**
     * Undoes both onSyncAchievementsClicked (re-enables the controls) and onSyncStarted (stops the
     * spin and restores the white text). It runs on DONE and when the confirmation is cancelled.
     */
    private fun onSyncDone(header: AchievementsHeaderBinding) {
        header.ivSync.isEnabled = true
        header.ivSync.clearAnimation()
        header.tvSync.isEnabled = true
        header.tvSync.setTextColor(Color.WHITE)
    }

    private fun onSyncAchievementsClicked() {
        val header = binding.header
        // The controls stay disabled while the confirmation dialog is open, so repeated taps
        // cannot stack dialogs.
        header.ivSync.isEnabled = false
        header.tvSync.isEnabled = false
        displayStartSyncDialog()
    }

    private fun getTextColor(@ColorRes colorId: Int): Int {
        return ContextCompat.getColor(this, colorId)
    }

    private fun displayStartSyncDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(getText(R.string.achievements_sync_title_warning))
        builder.setMessage(getText(R.string.achievements_sync_message))
        // Outside taps and back cannot dismiss the dialog. The only ways out are the two buttons,
        // and each one leads to onSyncDone, so the controls are re-enabled either way.
        builder.setCancelable(false)
        builder.setPositiveButton(getText(R.string.achievements_sync_ok)) { _, _ ->
            achievementsSyncViewModel.syncAchievements()
        }
        builder.setNegativeButton(getText(R.string.achievements_cancel)) { _, _ ->
            onSyncDone(binding.header)
        }
        builder.create()
        builder.show()
    }

    private fun displaySyncDoneDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(getText(R.string.achievements_sync_title_done))
        builder.setMessage(getText(R.string.achievements_sync_done_message))
        builder.setCancelable(false)
        // The empty handler only dismisses the dialog, because the controls were already
        // re-enabled by onSyncDone.
        builder.setPositiveButton(getText(R.string.text_ok)) { _, _ ->
        }
        builder.create()
        builder.show()
    }

    fun finishWithSuccess() {
        // Returns RESULT_OK with an empty intent to the activity that started this one.
        val intent = Intent()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
