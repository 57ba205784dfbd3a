/*
 * Shows the user's run history as a list with summary figures, and lets them open or delete a
 * single run. The fragment inflates its binding, registers observers on the view model's LiveData,
 * then asks the view model to load the history. Each emission either replaces a text field or the
 * list adapter. A tap asks the view model for overview data, and that data's emission makes the
 * hosting activity navigate. A long press confirms deletion through a dialog guarded by the
 * isShowingAlertDialog flag.
 */
package com.cytelix.runspace.history.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytelix.runspace.R
import com.cytelix.runspace.base.BaseFragment
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.core.presentation.util.DialogListener
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.core.presentation.util.createAlertDialogWitTitleAndButtons
import com.cytelix.runspace.databinding.FragmentHistoryBinding
import com.cytelix.runspace.history.domain.entities.DayRunningProgramHistory
import com.cytelix.runspace.history.presentation.adapters.HistoryAdapter
import org.koin.android.ext.android.inject

class HistoryFragment : BaseFragment<HistoryViewModel>(), HistoryAdapter.ItemClickListener {

    private lateinit var binding: FragmentHistoryBinding
    override val viewModel: HistoryViewModel by viewModels()
    override val isNavigationBarVisible: Boolean = true
    private val resourceProvider: ResourceProvider by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The parent is not attached here because the fragment manager adds the returned root view
        // itself.
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvRunningProgramsHistory.layoutManager = LinearLayoutManager(context)
        // Observers are registered before the load is requested, so they are already listening
        // when the results are posted.
        observeData()
        viewModel.getHistory()
    }

    private fun observeData() {
        // Every emission builds a fresh adapter instead of updating the old one, so the whole list
        // is rebound each time.
        viewModel.historyLiveData.observe(viewLifecycleOwner) { historyList ->
            binding.rvRunningProgramsHistory.adapter = HistoryAdapter(historyList, this)
        }

        viewModel.totalRunsLiveData.observe(viewLifecycleOwner) { totalRuns ->
            binding.historyOverviewValues.tvTotalRuns.text = totalRuns
        }

        viewModel.totalDistanceLiveData.observe(viewLifecycleOwner) { totalDistance ->
            binding.tvCounter.text = totalDistance
        }

        viewModel.averageDistanceLiveData.observe(viewLifecycleOwner) { averageDistance ->
            binding.historyOverviewValues.tvAvgDistance.text = averageDistance
        }

        viewModel.averagePaceLiveData.observe(viewLifecycleOwner) { averagePace ->
            binding.historyOverviewValues.tvAvgPace.text = averagePace
        }

        // Navigation happens only when the host is MainActivity, because the as? cast gives null
        // for any other activity and the call is skipped.
        viewModel.runOverViewLiveData.observe(viewLifecycleOwner) { liveEvent ->
            (activity as? MainActivity)?.openRunOverviewFragment(
                liveEvent,
                R.id.action_runHistory_to_runOverviewFragment,
                false
            )
        }
    }

    override fun onItemCLicked(item: DayRunningProgramHistory) {
        viewModel.getOverViewData(item)
    }

    override fun onItemLongClicked(item: DayRunningProgramHistory) {
        // While a dialog is open, further long presses are ignored so that dialogs do not stack.
        // Each button handler clears the flag again.
        if (!isShowingAlertDialog) {
            alertDialog =
                context?.let {
                    it.createAlertDialogWitTitleAndButtons(
                        resourceProvider.getString(R.string.delete_workout_title),
                        resourceProvider.getString(R.string.delete_workout_massage),
                        resourceProvider.getString(R.string.delete_workout_positive_button),
                        resourceProvider.getString(R.string.delete_workout_negative_button),
                        object : DialogListener {
                            override fun onPositiveResult() {
                                isShowingAlertDialog = false
                                viewModel.deleteItem(item)
                            }

                            override fun onNegativeResult() {
                                isShowingAlertDialog = false
                            }
                        })
                }

            // alertDialog stays null when the fragment has no context, and in that case the flag
            // is left false.
            alertDialog?.let { dialog ->
                isShowingAlertDialog = true
                // Turning off cancel means the dialog can only close through its two buttons,
                // which are the only paths that reset the flag.
                dialog.setCancelable(false)
                dialog.show()
            }
        }
    }

}
