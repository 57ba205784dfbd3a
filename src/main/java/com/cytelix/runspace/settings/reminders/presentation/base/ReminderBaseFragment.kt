/*
 * Backs a screen for choosing a reminder time with hour and minute picker lists and an AM/PM
 * toggle. When the view is created and notifications are off, it asks for the notification
 * permission. A denial shows a warning whose callback navigates back. When the view is destroyed
 * with notifications on, the subclass saves the time and then ReminderManager creates the
 * reminder. getTime reads both pickers' scroll positions and returns text such as "07:30 PM".
 */
package com.cytelix.runspace.settings.reminders.presentation.base

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.runspace.R
import com.cytelix.runspace.base.BaseFragment
import com.cytelix.runspace.base.mvvm.BaseViewModel
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.databinding.LayoutTimeBinding
import com.cytelix.runspace.notification.NotificationPermissionManager
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.settings.reminders.notification.ReminderManager
import com.cytelix.runspace.settings.reminders.presentation.TimeAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.ceil

/**
 * Subclasses supply saveTime and getTimeView. Before getTime is called, hoursAdapter and
 * minutesAdapter must be assigned and both layout managers attached to the picker lists.
 */
abstract class ReminderBaseFragment<T : BaseViewModel> : BaseFragment<T>(), KoinComponent {
    var hoursLinearLayoutManager = LinearLayoutManager(context)
    var minutesLinearLayoutManager = LinearLayoutManager(context)
    /**
     * getTime appends this suffix. It starts as "PM", and setCurrentDayTimeAM or
     * setCurrentDayTimePM replaces it with a string resource.
     */
    var selectedDayTime: String = "PM"
    lateinit var hoursAdapter: TimeAdapter
    lateinit var minutesAdapter: TimeAdapter
    abstract fun saveTime()
    abstract fun getTimeView(): LayoutTimeBinding
    val userSettings: UserSettings by inject()
    val resourceProvider: ResourceProvider by inject()
    val reminderManager: ReminderManager by inject()

    /**
     * As a property initializer, the launcher is registered while the fragment is constructed,
     * which the Activity Result API requires. Only a denial triggers any response.
     */
    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (!isGranted) {
            activity?.let {
                NotificationPermissionManager.showNotificationsBlockedWarning(
                    it,
                    getString(R.string.notification_permission_check_alert_title),
                    getString(R.string.notification_permission_check_alert_text_reminders)
                ) {
                    findNavController().navigateUp()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Comparing with false skips the prompt when context is null, because the let then yields
        // null.
        if (context?.let { NotificationPermissionManager.isNotificationEnabled(it) } == false) {
            showNotificationPopup()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (context?.let { NotificationPermissionManager.isNotificationEnabled(it) } == true) {
            // The subclass saves first, then the reminder is created. With notifications disabled,
            // neither step runs, so the chosen time is not stored.
            saveTime()
            reminderManager.createReminder()
        }
    }

    private fun showNotificationPopup() {
        activity?.let {
            // The cancel callback checks isAdded because it can run after the fragment has left
            // its activity, and findNavController would throw there.
            NotificationPermissionManager.launchPermission(
                launcher = notificationPermissionLauncher,
                activity = requireActivity(),
                title = getString(R.string.notification_permission_check_alert_title),
                message =  getString(R.string.notification_permission_check_alert_text_reminders),
                onCancel = {
                    if (isAdded)
                        findNavController().navigateUp()
                }
            )
        }
    }

    // Reads the values centered in the hour and minute pickers.
    fun getTime(): String {
        val first = minutesLinearLayoutManager.findFirstVisibleItemPosition()
        val last = minutesLinearLayoutManager.findLastVisibleItemPosition()

        // Uses the middle visible row as the selection. Integer division floors: first 3 and last
        // 5 give 4, and first 3 and last 4 give 3. When only two rows show and the second is the
        // final item, the ceiling is used so that item can be chosen: first 58 and last 59 in a
        // 60-item list give 59.
        val minutesCenter = if (last - first == 1 && last == minutesAdapter.itemCount - 1) {
            ceil((first + last).toDouble() / 2).toInt()
        } else {
            (first + last) / 2
        }

        val minute = minutesAdapter.dataSet[minutesCenter]

        val hoursFirst = hoursLinearLayoutManager.findFirstVisibleItemPosition()
        val hoursLast = hoursLinearLayoutManager.findLastVisibleItemPosition()
        // Same centre rule as for minutes, for example first 10 and last 11 of 12 hours gives 11.
        val hoursCenter = if (hoursLast - hoursFirst == 1 && hoursLast == hoursAdapter.itemCount - 1) {
            ceil((hoursFirst + hoursLast).toDouble() / 2).toInt()
        } else {
            (hoursFirst + hoursLast) / 2
        }
        val hour = hoursAdapter.dataSet[hoursCenter]

        return "${hour.showValue}:${minute.showValue} $selectedDayTime"
    }

    // Runs the action once, after the next layout pass of this view.
    fun RecyclerView.runWhenReady(action: () -> Unit) {
        val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                action.invoke()
                // The listener removes itself after the first callback, so the action runs once
                // even though global layout fires again on later layouts.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun setCurrentDayTimeAM() {
        getTimeView().apply {
            // Stores the AM string as the suffix for getTime, then highlights AM and greys out PM.
            selectedDayTime = resourceProvider.getString(R.string.time_am)
            timeAM.setBackgroundResource(resourceProvider.getDrawableByResourceName("layout_rounded_border_blue_background"))
            timeAM.setTextColor(resourceProvider.getColor(R.color.white))
            timePM.setTextColor(resourceProvider.getColor(R.color.gray_30percent))
            timePM.setBackgroundResource(resourceProvider.getDrawableByResourceName("layout_rounded_border_transparent_background"))
        }
    }

    fun setCurrentDayTimePM() {
        getTimeView().apply {
            selectedDayTime = resourceProvider.getString(R.string.time_pm)
            timePM.setBackgroundResource(resourceProvider.getDrawableByResourceName("layout_rounded_border_blue_background"))
            timePM.setTextColor(resourceProvider.getColor(R.color.white))
            timeAM.setTextColor(resourceProvider.getColor(R.color.gray_30percent))
            timeAM.setBackgroundResource(resourceProvider.getDrawableByResourceName("layout_rounded_border_transparent_background"))
        }
    }
}
