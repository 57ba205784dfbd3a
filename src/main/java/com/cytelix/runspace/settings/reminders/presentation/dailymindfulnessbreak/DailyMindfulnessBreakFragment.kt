/*
 * Drives the daily mindfulness break reminder screen: an on/off switch plus hour and minute wheels
 * with an AM/PM choice. onViewCreated fixes the order: texts, layout managers, LiveData observers,
 * then the hour and minute requests, so the view model's emissions land on observers that already
 * exist. Each list emission builds a TimeAdapter with a snap helper and then asks for the saved
 * position, whose LiveData scrolls that wheel. Stored settings seed the switch and AM/PM state,
 * arrow buttons scroll by the visible range, and saveTime writes getTime() back to userSettings.
 */
package com.cytelix.runspace.settings.reminders.presentation.dailymindfulnessbreak

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearSnapHelper
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.databinding.FragmentDailyMindfulnessBreakBinding
import com.cytelix.runspace.databinding.LayoutTimeBinding
import com.cytelix.runspace.settings.reminders.presentation.TimeAdapter
import com.cytelix.runspace.settings.reminders.presentation.base.ReminderBaseFragment

class DailyMindfulnessBreakFragment : ReminderBaseFragment<DailyMindfulnessBreakViewModel>() {
    override val viewModel: DailyMindfulnessBreakViewModel by viewModels()
    override val isNavigationBarVisible: Boolean = true
    /**
     * Set only in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDailyMindfulnessBreakBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDailyMindfulnessBreakBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Returns the time-picker sub-layout of the binding; only valid once onCreateView has run.
     */
    override fun getTimeView(): LayoutTimeBinding {
        return binding.timeLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTexts()
        // Layout managers are attached before any adapter arrives, so the scroll arrows can query
        // visible positions.
        initializeLayoutManagers()
        observeData()
        // Requested only after observeData, so the resulting lists reach registered observers.
        viewModel.getHours()
        viewModel.getMinutes()
        setupView()
        setupClickListeners()
    }

    private fun setupTexts() {
        binding.header.tvTitle.text =
            resourceProvider.getText(R.string.daily_mindfulness_break)
        binding.layoutAlarmStatus.reminderDescription.text =
            resourceProvider.getString(R.string.mindfulness_break_description)
    }

    private fun initializeLayoutManagers() {
        with(binding.timeLayout) {
            rvHours.layoutManager = hoursLinearLayoutManager
            rvMinutes.layoutManager = minutesLinearLayoutManager
        }
    }

    private fun observeData() {
        viewModel.hoursLiveData.observe(viewLifecycleOwner) {
            // Every emission replaces the adapter and rebinds it to the hour wheel.
            hoursAdapter = TimeAdapter(it)
            binding.timeLayout.rvHours.adapter = hoursAdapter
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(binding.timeLayout.rvHours)
            // The saved hour position is requested only once the list is ready, so the scroll it
            // triggers runs against a laid-out list.
            binding.timeLayout.rvMinutes.runWhenReady {
                viewModel.getAlreadySelectedHourPosition()
            }
        }

        viewModel.minutesLiveData.observe(viewLifecycleOwner) {
            minutesAdapter = TimeAdapter(it)
            binding.timeLayout.rvMinutes.adapter = minutesAdapter
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(binding.timeLayout.rvMinutes)
            binding.timeLayout.rvMinutes.runWhenReady {
                viewModel.getAlreadySelectedMinutePosition()
            }
        }

        viewModel.alreadySelectedHourPosition.observe(viewLifecycleOwner) {
            // A null position means no earlier selection, and the wheel is left where it is.
            if (it != null) {
                binding.timeLayout.rvHours.smoothScrollToPosition(it)
            }
        }

        viewModel.alreadySelectedMinutePosition.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.timeLayout.rvMinutes.smoothScrollToPosition(it)
            }
        }
    }

    private fun setupView() {
        binding.layoutAlarmStatus.timerLayout.switchAlarm.isChecked =
            userSettings.isMindfulnessReminderAllowed

        val mindfulnessTimeString = userSettings.getMindfulnessReminderTime()
        // The stored time is split on spaces and only its second token is inspected; a null
        // setting leaves the array null, so the comparison fails and AM is chosen.
        val selectedTimeArray = mindfulnessTimeString?.split(" ")

        // PM is picked only when that second token equals the PM string resource; any other token
        // falls back to AM.
        if (selectedTimeArray?.get(1) == resourceProvider.getString(R.string.time_pm)) {
            selectedDayTime = resourceProvider.getString(R.string.time_pm)
            setCurrentDayTimePM()
        } else {
            selectedDayTime = resourceProvider.getString(R.string.time_am)
            setCurrentDayTimeAM()
        }
    }

    private fun setupClickListeners() {
        binding.header.ivBack.setOnClickListener {
            (activity as? MainActivity)?.goBack()
        }
        // The listener flips the stored flag without reading the new state; setupView sets
        // isChecked before this listener exists, so seeding the switch does not flip the setting.
        binding.layoutAlarmStatus.timerLayout.switchAlarm.setOnCheckedChangeListener { _, _ ->
            userSettings.flipMindfulnessReminderAllowed()
        }

        binding.timeLayout.timeAM.setOnClickListener {
            setCurrentDayTimeAM()
        }
        binding.timeLayout.timePM.setOnClickListener {
            setCurrentDayTimePM()
        }

        binding.timeLayout.upArrowHour.setOnClickListener {
            // Scrolls toward the last visible hour row; the check compares it with the adapter's
            // last index.
            val positionToScroll = hoursLinearLayoutManager.findLastVisibleItemPosition()
            if (positionToScroll <= hoursAdapter.dataSet.size - 1) {
                binding.timeLayout.rvHours.smoothScrollToPosition(
                    positionToScroll
                )
            }
        }

        binding.timeLayout.upArrowMinute.setOnClickListener {
            val positionToScroll = minutesLinearLayoutManager.findLastVisibleItemPosition()
            if (positionToScroll <= minutesAdapter.dataSet.size - 1) {
                binding.timeLayout.rvMinutes.smoothScrollToPosition(
                    positionToScroll
                )
            }
        }

        binding.timeLayout.downArrowHour.setOnClickListener {
            // findFirstVisibleItemPosition gives -1 when no row is visible, and the check skips
            // the scroll in that case.
            val positionToScroll = hoursLinearLayoutManager.findFirstVisibleItemPosition()
            if (positionToScroll >= 0) {
                binding.timeLayout.rvHours.smoothScrollToPosition(
                    positionToScroll
                )
            }
        }

        binding.timeLayout.downArrowMinute.setOnClickListener {
            val positionToScroll = minutesLinearLayoutManager.findFirstVisibleItemPosition()
            if (positionToScroll >= 0) {
                binding.timeLayout.rvMinutes.smoothScrollToPosition(
                    positionToScroll
                )
            }
        }
    }

    /**
     * Persists whatever getTime() assembles from the wheels and AM/PM choice as the mindfulness
     * reminder time.
     */
    override fun saveTime() {
        userSettings.setMindfulnessReminderTime(getTime())
    }
}
