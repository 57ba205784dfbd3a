/*
 * Shows the reminder kinds in a list and opens the screen of the one tapped. The view model's
 * items drive the list: each emission replaces the adapter with a new one holding that list. The
 * load is requested in onViewCreated, after the observer is set. A tap passes the row's
 * ReminderAction to openReminder, which maps it to a navigation destination.
 */
package com.cytelix.runspace.settings.reminders.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.runspace.R
import com.cytelix.runspace.base.BaseFragment
import com.cytelix.runspace.core.presentation.util.gone
import com.cytelix.runspace.core.presentation.util.visible
import com.cytelix.runspace.databinding.FragmentRemindersTypeBinding
import com.cytelix.runspace.databinding.ReminderTypeItemBinding
import com.cytelix.runspace.settings.reminders.ReminderAction
import com.cytelix.runspace.settings.reminders.ReminderData
import com.cytelix.runspace.settings.reminders.presentation.base.ReminderBaseViewModel

/**
 * The list of reminders reached from the settings; each row opens that reminder's screen.
 */
class RemindersTypeFragment : BaseFragment<ReminderBaseViewModel>() {
    override val viewModel: ReminderBaseViewModel by viewModels()
    override val isNavigationBarVisible: Boolean = true
    /**
     * lateinit: set in onCreateView, so it must not be read before that.
     */
    private lateinit var binding: FragmentRemindersTypeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRemindersTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared header gets its title here, and its back image leaves the screen by
        // navigating up.
        binding.reminderHeader.tvTitle.text = getString(R.string.reminders)
        binding.reminderHeader.ivBack.setOnClickListener { findNavController().navigateUp() }
        binding.reminderTypesList.layoutManager = LinearLayoutManager(context)
        // Observed with viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        // Each new list builds a new adapter rather than updating the old one.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            binding.reminderTypesList.adapter = ReminderTypeAdapter(items) { openReminder(it) }
        }
        // Read on every view creation, so a time set on a reminder screen shows on return.
        viewModel.getReminderItems()
    }

    /**
     * Because the when is used as a value, it must cover every ReminderAction, so adding an action
     * needs a destination here.
     */
    private fun openReminder(action: ReminderAction) {
        val destination = when (action) {
            ReminderAction.DAILY_MINDFULNESS_BREAK -> R.id.dailyMindfulnessBreakFragment
            ReminderAction.DAILY_POSITIVE_AFFIRMATIONS -> R.id.dailyPositiveAffirmationsFragment
            ReminderAction.RUNSPACE_ALARM -> R.id.runspaceWorkoutAlarmFragment
        }
        findNavController().navigate(destination)
    }

    /**
     * Holds the list it was given and never changes it, which is why the fragment replaces the
     * adapter when the list changes.
     */
    private class ReminderTypeAdapter(
        private val items: List<ReminderData>,
        private val onClick: (ReminderAction) -> Unit
    ) : RecyclerView.Adapter<ReminderTypeAdapter.ReminderViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
            // Inflated with the parent for layout params but unattached, because RecyclerView
            // attaches item views itself.
            val binding = ReminderTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ReminderViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
            // onClick is passed on at each bind, so the click listener is set again whenever a
            // holder is reused for another item.
            holder.bind(items[position], onClick)
        }

        override fun getItemCount(): Int = items.size

        class ReminderViewHolder(private val binding: ReminderTypeItemBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: ReminderData, onClick: (ReminderAction) -> Unit) {
                binding.reminderTypeImage.setImageResource(item.iconId)
                binding.reminderTypeName.text = item.title
                // An empty time means the reminder is off.
                if (item.reminderTime.isEmpty()) binding.reminderTime.gone() else binding.reminderTime.visible()
                // The text is set even when the view is hidden, so a reused row never keeps
                // another reminder's time.
                binding.reminderTime.text = item.reminderTime
                // The listener captures this item's action and replaces the one left from the
                // holder's previous item.
                binding.root.setOnClickListener { onClick(item.action) }
            }
        }
    }
}
