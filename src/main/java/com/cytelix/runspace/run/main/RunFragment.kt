/*
 * Runs the home screen: a two-tab bar above a nested navigation host whose start screen comes from
 * the stored run settings. When the view is created, the nav graph is inflated and given a start
 * destination and a highlighted tab: run selection on a first opening, otherwise the saved run's
 * screen. A tab listener then moves between the saved run (tab 0) and run selection (tab 1). A
 * first opening shows a help dialog that can switch tabs and, for EU users, lead to a consent
 * dialog. Later openings check for consent updates instead, and both paths can end in sign-in and
 * a notification permission request.
 */
package com.cytelix.runspace.run.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import com.cytelix.runspace.R
import com.cytelix.runspace.base.BaseFragment
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.core.presentation.util.location.checkIfEuUser
import com.cytelix.runspace.databinding.FragmentRunBinding
import com.cytelix.runspace.help.presentation.HelpDialogFragment
import com.cytelix.runspace.notification.NotificationPermissionManager
import com.cytelix.runspace.run.runselection.RunSelections
import com.cytelix.runspace.run.runselection.settings.IRunSettings
import com.cytelix.runspace.settings.consentmanagement.ConsentManagementDialogFragment
import org.koin.android.ext.android.inject
import timber.log.Timber

class RunFragment : BaseFragment<RunViewModel>() {

    private lateinit var binding: FragmentRunBinding

    override val viewModel: RunViewModel by viewModels()
    override val isNavigationBarVisible: Boolean = true

    private val runSettings: IRunSettings by inject()

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the result API requires. A denial shows a warning through the host activity, or nothing if
     * the fragment is detached.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                activity?.run {
                    NotificationPermissionManager.showNotificationsBlockedWarning(this)
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding must be assigned before setStartDestination, which selects tabs through it and
        // looks up the nav host the layout inflates.
        binding = FragmentRunBinding.inflate(inflater, container, false)
        // Runs before addTabLayoutListener in onViewCreated, so the tab selections made here only
        // mark a tab and do not trigger navigation.
        setStartDestination()
        return binding.root
    }

    private fun setStartDestination() {
        // The cast throws if the container does not hold a NavHostFragment.
        val navHostFragment = childFragmentManager
            .findFragmentById(R.id.homeFragmentContainerView) as NavHostFragment
        val navController = navHostFragment.navController
        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.home_nav_graph)

        if (isFirstOpening) {
            selectRunSelectionTab()
            graph.setStartDestination(runSelectionDestination)
        } else {
            selectRunTab()
            setSelectedRunName()
            graph.setStartDestination(selectedRunDestination)
        }

        // Assigning the freshly inflated graph replaces the old one, so the host shows the start
        // destination chosen above.
        navHostFragment.navController.graph.clear()
        navHostFragment.navController.graph = graph
    }

    private val isFirstOpening: Boolean
        get() = runSettings.isFirstRunSelectionOpening()

    private val runSelectionDestination: Int
        get() = R.id.runSelectionFragment

    private val selectedRunDestination: Int
        get() {
            // Example: a stored value equal to MEDITATION_15MIN.value maps to meditationFragment;
            // any value matching no entry falls back to the quickstart screen.
            return when (runSettings.getSelectedRun()) {
                RunSelections.QUICKSTART.value -> R.id.fragmentQuickstart
                RunSelections.MEDITATION_5MIN.value,
                RunSelections.MEDITATION_15MIN.value,
                RunSelections.MEDITATION_30MIN.value,
                RunSelections.MEDITATION_45MIN.value,
                RunSelections.MEDITATION_60MIN.value -> R.id.meditationFragment

                RunSelections.RUNNING_PROGRAM_5K.value,
                RunSelections.RUNNING_PROGRAM_10K.value,
                RunSelections.RUNNING_PROGRAM_13_1.value,
                RunSelections.RUNNING_PROGRAM_MARATHON.value -> R.id.runningProgramFragment

                else -> R.id.fragmentQuickstart
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addTabLayoutListener()

        openHelpDialogs()
    }

    private fun openHelpDialogs() {
        if(isFirstOpening) {
            val helpDialogFragment = HelpDialogFragment.newInstance()
            // Observers use the view lifecycle, so they stop when the view is destroyed. Selecting
            // a tab here fires the tab listener and navigates.
            helpDialogFragment.openQuickstartLiveData.observe(this@RunFragment.viewLifecycleOwner) {
                selectRunTab()
            }
            helpDialogFragment.openCoachedRunsLiveData.observe(this@RunFragment.viewLifecycleOwner) {
                selectRunSelectionTab()
            }
            helpDialogFragment.dismissLiveData.observe(this@RunFragment.viewLifecycleOwner) {
                // Consent opens only for EU users; on this path a non-EU dismissal leads to no
                // notification prompt.
                checkIfEuUser { isEUUser ->
                    if (isEUUser) {
                        openConsent()
                    }
                }
            }
            helpDialogFragment.show(childFragmentManager, null)
        }
        else {
            // The callback opens consent only when the view model reports an update, while the
            // notification prompt is requested right away either way.
            viewModel.checkConsentUpdate {
                openConsent()
            }
            showNotificationPermissionPopup()
        }
    }

    private fun openConsent() {
        activity?.let { activity ->
            if(!activity.isFinishing && !activity.isDestroyed) {
                val consentFragment = ConsentManagementDialogFragment.newInstance()
                // Sign-in and the notification prompt wait until the consent dialog is dismissed.
                consentFragment.dismissLiveData.observe(this@RunFragment.viewLifecycleOwner) {
                    runSignInOpening()

                    showNotificationPermissionPopup()
                }
                // Uses the parent fragment manager, unlike the help dialog, which uses this
                // fragment's child manager.
                consentFragment.show(parentFragmentManager, null)
            }
        }
    }

    private fun showNotificationPermissionPopup() {
        val activity = activity
        // Launches the request only when notifications are off; does nothing while the fragment is
        // detached.
        if(activity != null && !NotificationPermissionManager.PushNotificationManager.isNotificationEnabled(activity)) {
            NotificationPermissionManager.launchPermission(notificationPermissionLauncher, activity)
        }
    }

    private fun addTabLayoutListener() {
        binding.homeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                Timber.d("TabLayout reselected, tab= $tab")
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                Timber.d("TabLayout unselected, tab= $tab")
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                Timber.d("TabLayout selected, tab= $tab")

                // Tab 0 shows the saved run's screen and renames the tab after it; tab 1 shows run
                // selection. Other positions are ignored.
                when (tab.position) {
                    0 -> {
                        startSelectedRunScreen()
                        setSelectedRunName()
                    }
                    1 -> startRunSelectionScreen()
                }
            }
        })
    }

    private fun startRunSelectionScreen() {
        // Pops the current screen before pushing run selection, so repeated tab switches don't
        // keep growing the back stack.
        binding.homeFragmentContainerView.findNavController().popBackStack()
        binding.homeFragmentContainerView.findNavController().navigate(R.id.runSelectionFragment)
    }

    private fun startSelectedRunScreen() {
        // Uses the same grouping as selectedRunDestination, but navigates by action ids; unknown
        // values fall back to quickstart.
        when(runSettings.getSelectedRun()) {
            RunSelections.QUICKSTART.value -> {
                navigate(R.id.action_runSelectionFragment_to_fragmentQuickstart)
            }
            RunSelections.MEDITATION_5MIN.value,
            RunSelections.MEDITATION_15MIN.value,
            RunSelections.MEDITATION_30MIN.value,
            RunSelections.MEDITATION_45MIN.value,
            RunSelections.MEDITATION_60MIN.value -> {
                navigate(R.id.action_runSelectionFragment_to_meditationFragment)
            }
            RunSelections.RUNNING_PROGRAM_5K.value,
            RunSelections.RUNNING_PROGRAM_10K.value,
            RunSelections.RUNNING_PROGRAM_13_1.value,
            RunSelections.RUNNING_PROGRAM_MARATHON.value -> {
                navigate(R.id.action_runSelectionFragment_to_runningProgramFragment)
            }
            else -> {
                navigate(R.id.action_runSelectionFragment_to_fragmentQuickstart)
            }
        }
    }

    private fun setSelectedRunName() {
        // Each meditation length and running program has its own label, unlike the destination
        // mapping, which groups them.
        val selectedRunName = when(runSettings.getSelectedRun()) {
            RunSelections.QUICKSTART.value -> getText(R.string.quickstart)
            RunSelections.MEDITATION_5MIN.value -> getText(R.string.run_5min)
            RunSelections.MEDITATION_15MIN.value -> getText(R.string.run_15min)
            RunSelections.MEDITATION_30MIN.value -> getText(R.string.run_30min)
            RunSelections.MEDITATION_45MIN.value -> getText(R.string.run_45min)
            RunSelections.MEDITATION_60MIN.value -> getText(R.string.run_60min)
            RunSelections.RUNNING_PROGRAM_5K.value -> getText(R.string.run_couch_to_5k)
            RunSelections.RUNNING_PROGRAM_10K.value -> getText(R.string.run_training_10K)
            RunSelections.RUNNING_PROGRAM_13_1.value -> getText(R.string.run_trainer_13_1)
            RunSelections.RUNNING_PROGRAM_MARATHON.value -> getText(R.string.run_marathon)
            else -> getText(R.string.quickstart)
        }
        // The tab text is overwritten only when the resolved string is non-empty; otherwise the
        // existing label stays.
        if(selectedRunName.isNotEmpty()){
            binding.homeTabLayout.getTabAt(0)?.text = selectedRunName
        }
    }

    private fun navigate(navigationResId: Int) {
        binding.homeFragmentContainerView.findNavController().navigate(navigationResId)
    }

    /**
     * TabLayout calls onTabSelected only if the tab was not already selected; reselecting reaches
     * onTabReselected, which only logs.
     */
    fun selectRunTab() {
        Timber.d("selectRunTab()")
        binding.homeTabLayout.getTabAt(0)?.select()
    }

    private fun selectRunSelectionTab() {
        Timber.d("selectRunSelectionTab()")
        binding.homeTabLayout.getTabAt(1)?.select()
    }

    private fun runSignInOpening() {
        val activity = activity

        // Only a MainActivity host receives the sign-in call; any other host skips it.
        if(activity is MainActivity) {
            activity.runSignInOpening()
        }
    }
}
