/*
 * Runs the daily positive affirmation reminder screen: an on/off switch plus hour and minute
 * pickers built from two snapping RecyclerViews. onViewCreated sets things up in order. It sets
 * the texts and layout managers, registers the observers, and then asks the view model for the
 * hour and minute lists. Each list arrives through LiveData and becomes a TimeAdapter, and the
 * fragment then requests the stored position. That position comes back through a second LiveData
 * and is scrolled to. The adapters, layout managers, selectedDayTime, userSettings and
 * resourceProvider are inherited from ReminderBaseFragment, and saveTime stores the base class's
 * getTime() result.
 */
package com.cytelix.runspace.settings.reminders.presentation.dailypositiveaffirmations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearSnapHelper
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.databinding.FragmentDailyPositiveAffirmationsBinding
import com.cytelix.runspace.databinding.LayoutTimeBinding
import com.cytelix.runspace.settings.reminders.presentation.TimeAdapter
import com.cytelix.runspace.settings.reminders.presentation.base.ReminderBaseFragment

class DailyPositiveAffirmationsFragment :
    ReminderBaseFragment<DailyPositiveAffirmationsViewModel>() {

    /**
     * viewModels() scopes the view model to this fragment, so it survives view recreation but not
     * the fragment itself.
     */
    override val viewModel: DailyPositiveAffirmationsViewModel by viewModels()
    /**
     * Assigned in onCreateView; any access before that throws because it is lateinit.
     */
    private lateinit var binding: FragmentDailyPositiveAffirmationsBinding
    override val isNavigationBarVisible: Boolean
        get() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDailyPositiveAffirmationsBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTexts()
        // Layout managers are attached before the observers can install adapters, so each list can
        // lay out as soon as its data arrives.
        initializeLayoutManagers()
        observeData()
        viewModel.getHours()
        viewModel.getMinutes()
        setupView()
        setupClickListeners()
    }

    private fun setupTexts() = with(binding){
        header.tvTitle.text = resourceProvider.getText(R.string.daily_positive_affirmations)
        layoutAlarmStatus.reminderDescription.text =
            resourceProvider.getString(R.string.positive_affirmation_description)
    }

    private fun initializeLayoutManagers() = with(binding) {
        timeLayout.rvHours.layoutManager = hoursLinearLayoutManager
        timeLayout.rvMinutes.layoutManager = minutesLinearLayoutManager
    }

    private fun observeData() = with(binding) {
        // Each emission replaces the adapter and attaches a new LinearSnapHelper to the same
        // RecyclerView.
        viewModel.hoursLiveData.observe(viewLifecycleOwner) { list ->
            //Set Hours adapter
            hoursAdapter = TimeAdapter(list)
            timeLayout.rvHours.adapter = hoursAdapter
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(timeLayout.rvHours)
            //Scroll to selected hour once the view is ready
            timeLayout.rvMinutes.runWhenReady {
                viewModel.getAlreadySelectedHourPosition()
            }
        }

        viewModel.minutesLiveData.observe(viewLifecycleOwner) { list ->
            //Set Minutes adapter
            minutesAdapter = TimeAdapter(list)
            timeLayout.rvMinutes.adapter = minutesAdapter
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(timeLayout.rvMinutes)
            //Scroll to selected minute once the view is ready
            timeLayout.rvMinutes.runWhenReady {
                viewModel.getAlreadySelectedMinutePosition()
            }
        }

        viewModel.alreadySelectedHourPosition.observe(viewLifecycleOwner) {
            // A null position is skipped, so the list stays at its start.
            it?.let {
                timeLayout.rvHours.smoothScrollToPosition(it)
            }
        }

        viewModel.alreadySelectedMinutePosition.observe(viewLifecycleOwner) {
            it?.let {
                timeLayout.rvMinutes.smoothScrollToPosition(it)
            }
        }
    }

    private fun setupView() = with(binding) {
        layoutAlarmStatus.timerLayout.switchAlarm.isChecked =
            userSettings.isPositiveAffirmationReminderAllowed
        // The stored time is split on spaces and the second token decides AM or PM. For example,
        // "07:30 PM" splits into ["07:30", "PM"] and matches the PM string. A null setting makes
        // time?.get(1) null, so the AM branch runs.
        val time = userSettings.getPositiveAffirmationReminderTime()?.split(" ")
        if (time?.get(1) == resourceProvider.getString(R.string.time_pm)) {
            selectedDayTime = resourceProvider.getString(R.string.time_pm)
            setCurrentDayTimePM()
        } else {
            selectedDayTime = resourceProvider.getString(R.string.time_am)
            setCurrentDayTimeAM()
        }
    }

    private fun setupClickListeners() = with(binding) {
        header.ivBack.setOnClickListener {
            (activity as? MainActivity)?.goBack()
        }
        // Each change flips the stored flag instead of writing checked. Because setupView sets
        // isChecked before this listener exists, that initial assignment does not flip it.
        layoutAlarmStatus.timerLayout.switchAlarm.setOnCheckedChangeListener { compoundButton, checked ->
            userSettings.flipPositiveAffirmationReminderAllowed()
        }
        timeLayout.timeAM.setOnClickListener {
            setCurrentDayTimeAM()
        }
        timeLayout.timePM.setOnClickListener {
            setCurrentDayTimePM()
        }
        timeLayout.upArrowHour.setOnClickListener {
            // Scrolling to the last visible row moves the list by about one item. For example,
            // with rows 3–5 visible, the list scrolls to row 5.
            val centerPosition = hoursLinearLayoutManager.findLastVisibleItemPosition()
            if (centerPosition <= hoursAdapter.dataSet.size - 1) {
                timeLayout.rvHours.smoothScrollToPosition(centerPosition)
            }
        }
        timeLayout.upArrowMinute.setOnClickListener {
            val centerPosition = minutesLinearLayoutManager.findLastVisibleItemPosition()
            if (centerPosition <= minutesAdapter.dataSet.size - 1) {
                timeLayout.rvMinutes.smoothScrollToPosition(centerPosition)
            }
        }

        timeLayout.downArrowHour.setOnClickListener {
            // findFirstVisibleItemPosition returns -1 when nothing is laid out, and this guard
            // skips that case.
            val centerPosition = hoursLinearLayoutManager.findFirstVisibleItemPosition()
            if (centerPosition >= 0) {
                timeLayout.rvHours.smoothScrollToPosition(centerPosition)
            }
        }

        timeLayout.downArrowMinute.setOnClickListener {
            val centerPosition = minutesLinearLayoutManager.findFirstVisibleItemPosition()
            if (centerPosition >= 0) {
                timeLayout.rvMinutes.smoothScrollToPosition(centerPosition)
            }
        }
    }

    /**
     * Stores the time built by the inherited getTime() under the positive affirmation reminder
     * setting.
     */
    override fun saveTime() {
        userSettings.setPositiveAffirmationReminderTime(getTime())
    }

    /**
     * Gives the base class the binding of this screen's time picker layout.
     */
    override fun getTimeView(): LayoutTimeBinding = binding.timeLayout

}
