/*
 * Shows the workout alarm settings: an on/off switch, an hour and minute picker made of two
 * snapping RecyclerViews with AM/PM buttons, and a list of repeat days. On view creation it sets
 * the layout managers and registers the LiveData observers, then asks the view model for days,
 * hours and minutes. When each time list arrives, its adapter is built and the view model is asked
 * for the stored position, which scrolls that picker. The switch and AM/PM state are read from
 * userSettings, and saveTime writes the chosen days and time back there.
 */
package com.cytelix.runspace.settings.reminders.presentation.runspaceworkoutalarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearSnapHelper
import com.google.gson.Gson
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.databinding.FragmentRunspaceWorkoutAlarmBinding
import com.cytelix.runspace.databinding.LayoutTimeBinding
import com.cytelix.runspace.settings.reminders.presentation.TimeAdapter
import com.cytelix.runspace.settings.reminders.presentation.base.ReminderBaseFragment

class RunspaceWorkoutAlarmFragment: ReminderBaseFragment<RunspaceWorkoutAlarmViewModel>() {

    override val isNavigationBarVisible = true

    override val viewModel: RunspaceWorkoutAlarmViewModel by viewModels()

    /**
     * Gives the base class the shared time-picker binding, which its AM/PM and time helpers work
     * on.
     */
    override fun getTimeView(): LayoutTimeBinding {
        return binding.timeLayout
    }

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: FragmentRunspaceWorkoutAlarmBinding
    /**
     * Set only when daysOfWeekLiveData emits; saveTime reads it, so it needs that emission to have
     * happened first.
     */
    private lateinit var daysAdapter: RepeatOnDaysAdapter

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentRunspaceWorkoutAlarmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTexts()
        initializeLayoutManagers()
        observeData()
        // The observers from observeData are already in place, so each of these requests ends in
        // an adapter being set.
        viewModel.getDaysOfWeek()
        viewModel.getHours()
        viewModel.getMinutes()
        setupTimeView()
        setupClickListeners()
    }

    private fun setupTexts() {
        binding.header.tvTitle.text = resourceProvider.getText(R.string.runspace_workout_alarm)
        binding.layoutAlarmStatus.reminderDescription.text = resourceProvider.getString(R.string.runspace_workout_alarm_description)
    }

    private fun initializeLayoutManagers() {
        binding.timeLayout.rvHours.layoutManager = hoursLinearLayoutManager
        binding.timeLayout.rvMinutes.layoutManager = minutesLinearLayoutManager
    }

    private fun observeData() {
        viewModel.hoursLiveData.observe(viewLifecycleOwner) { data ->
            hoursAdapter = TimeAdapter(data)
            binding.timeLayout.rvHours.adapter = hoursAdapter
            // Snapping keeps one item centred, so that item counts as the current value.
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(binding.timeLayout.rvHours)
            // After layout, the stored hour position is requested and comes back through
            // alreadySelectedHourPosition.
            binding.timeLayout.rvMinutes.runWhenReady {
                viewModel.getAlreadySelectedHourPosition()
            }
        }

        viewModel.minutesLiveData.observe(viewLifecycleOwner) { data ->
            minutesAdapter = TimeAdapter(data)
            binding.timeLayout.rvMinutes.adapter = minutesAdapter
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(binding.timeLayout.rvMinutes)
            binding.timeLayout.rvMinutes.runWhenReady {
                viewModel.getAlreadySelectedMinutePosition()
            }
        }

        // A null position is ignored; otherwise the list scrolls to the stored entry.
        viewModel.alreadySelectedHourPosition.observe(viewLifecycleOwner) {
            it?.let { itNotNull ->
                binding.timeLayout.rvHours.smoothScrollToPosition(itNotNull)
            }
        }

        viewModel.alreadySelectedMinutePosition.observe(viewLifecycleOwner) {
            it?.let { itNotNull ->
                binding.timeLayout.rvMinutes.smoothScrollToPosition(itNotNull)
            }
        }

        viewModel.daysOfWeekLiveData.observe(viewLifecycleOwner) {
            // The adapter gets its own mutable copy, and saveTime serializes that adapter's
            // dataSet rather than the LiveData value.
            daysAdapter = RepeatOnDaysAdapter(it.toMutableList())
            binding.repeatOnDaysLayout.rvDaysOfWeek.adapter = daysAdapter
        }
    }

    private fun setupTimeView() {
        // This runs before setupClickListeners, so setting the switch here does not trigger the
        // flip listener.
        binding.layoutAlarmStatus.timerLayout.switchAlarm.isChecked = userSettings.isRunspaceReminderAllowed
        // The stored time has the form "<time> <AM/PM>"
        val reminderTime = userSettings.getRunspaceReminderTime()?.split(" ")
        // For "07:30 PM" the split gives ["07:30", "PM"] and index 1 is compared with the PM
        // string. A null stored time gives null, which falls to the AM branch.
        if (reminderTime?.get(1) == resourceProvider.getString(R.string.time_pm)) {
            selectedDayTime = resourceProvider.getString(R.string.time_pm)
            setCurrentDayTimePM()
        } else {
            selectedDayTime = resourceProvider.getString(R.string.time_am)
            setCurrentDayTimeAM()
        }
    }

    private fun setupClickListeners() {
        binding.header.ivBack.setOnClickListener {
            val mainActivity = activity as? MainActivity
            mainActivity?.goBack()
        }
        // The stored flag is toggled, not set from isChecked, so it relies on the switch and the
        // setting starting out equal.
        binding.layoutAlarmStatus.timerLayout.switchAlarm.setOnCheckedChangeListener { buttonView, isChecked ->
            userSettings.flipRunspaceReminderAllowed()
        }
        binding.timeLayout.timeAM.setOnClickListener {
            setCurrentDayTimeAM()
        }
        binding.timeLayout.timePM.setOnClickListener {
            setCurrentDayTimePM()
        }
        binding.timeLayout.upArrowHour.setOnClickListener {
            // Scrolling to the last visible item moves the list one screen's worth toward the end.
            // The check keeps the target within the adapter's indices.
            val currentPosition = hoursLinearLayoutManager.findLastVisibleItemPosition()
            if (currentPosition <= (hoursAdapter.dataSet.size - 1)){
                binding.timeLayout.rvHours.smoothScrollToPosition(currentPosition)
            }
        }
        binding.timeLayout.upArrowMinute.setOnClickListener {
            val currentPosition = minutesLinearLayoutManager.findLastVisibleItemPosition()
            if (currentPosition <= (minutesAdapter.dataSet.size - 1)){
                binding.timeLayout.rvMinutes.smoothScrollToPosition(currentPosition)
            }
        }
        binding.timeLayout.downArrowHour.setOnClickListener {
            // findFirstVisibleItemPosition returns -1 when nothing is visible, and the >= 0 check
            // skips that case.
            val currentPosition = hoursLinearLayoutManager.findFirstVisibleItemPosition()
            if (currentPosition >= 0){
                binding.timeLayout.rvHours.smoothScrollToPosition(currentPosition)
            }
        }
        binding.timeLayout.downArrowMinute.setOnClickListener {
            val currentPosition = minutesLinearLayoutManager.findFirstVisibleItemPosition()
            if (currentPosition >= 0){
                binding.timeLayout.rvMinutes.smoothScrollToPosition(currentPosition)
            }
        }

    }

    /**
     * The day list is stored as a JSON array string, for example two days become "[...,...]". The
     * time comes from getTime in the base class.
     */
    override fun saveTime() {
        val gson = Gson()
        val json = gson.toJson(daysAdapter.dataSet.toList())
        userSettings.runspaceReminderDays = json
        userSettings.setRunspaceReminderTime(getTime())
    }

}
