/*
 * Shows the run selection screen: a quickstart image, a snapping horizontal carousel of meditation
 * programs and a horizontal list of running programs, all fed by RunSelectionViewModel.
 * onViewCreated builds the adapters and click listeners first, then attaches the LiveData
 * observers and asks the view model to load, so the lateinit adapters exist before any items
 * arrive. The view model's navigation events either switch the grandparent RunFragment to its run
 * tab or open SubscriptionActivity, unless a subscription sync is in progress. An OK result from
 * that activity shows a confirmation dialog and reloads the running programs.
 */
package com.cytelix.runspace.run.runselection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.runspace.R
import com.cytelix.runspace.base.BaseFragment
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.databinding.FragmentRunSelectionBinding
import com.cytelix.runspace.run.main.RunFragment
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.subscription.presentation.SubscriptionActivity
import org.koin.android.ext.android.inject
import timber.log.Timber

class RunSelectionFragment : BaseFragment<RunSelectionViewModel>() {

    override val viewModel: RunSelectionViewModel by viewModels()

    private lateinit var binding: FragmentRunSelectionBinding

    // By Koin injection
    private val userSettings: UserSettings by inject()
    private val resourceProvider: ResourceProvider by inject()

    private lateinit var meditationLayoutManager: LinearLayoutManager
    private lateinit var meditationProgramsAdapter: MeditationProgramsAdapter

    private lateinit var runningProgramsAdapter: RunningProgramsAdapter

    override val isNavigationBarVisible = true

    /**
     * Registered as a field initializer because the activity result API requires registration
     * before the fragment reaches the CREATED state; only RESULT_OK results are passed on.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // There are no request codes
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                receivedActivityResult(result.resultCode, data)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is set only here, so touching it before onCreateView throws an uninitialized
        // property error.
        binding = FragmentRunSelectionBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The setup calls must come before the get calls, since the observers use the adapters and
        // layout manager created here.
        setupQuickstart()
        setupMeditationProgramsList()
        setupRunningProgramsList()

        setupNavigation()

        getMeditationPrograms()
        getRunningPrograms()
    }

    private fun setupQuickstart() {
        binding.quickstartImageView.setOnClickListener {
            viewModel.quickstartSelected()
        }
    }

    private fun setupMeditationProgramsList() {
        val snapHelper = SnapHelperOneByOne()

        // Kept in a field rather than a local, because the meditation observer scrolls it after
        // each update.
        meditationLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        meditationProgramsAdapter = MeditationProgramsAdapter { item ->
            viewModel.onMeditationProgramItemSelected(item)
        }

        binding.meditationProgramsRecyclerView.apply {
            layoutManager = meditationLayoutManager
            adapter = meditationProgramsAdapter
        }

        snapHelper.attachToRecyclerView(binding.meditationProgramsRecyclerView)
    }

    private fun getMeditationPrograms() {
        viewModel.meditationProgramsLiveData.observe(viewLifecycleOwner, { items ->
            Timber.d("setupMeditationPrograms(), items = $items")
            meditationProgramsAdapter.setItems(items)

            meditationProgramsAdapter.notifyDataSetChanged()

            // Scroll to the first element in the center of the list
            if (items.isNotEmpty()) {
                // The start is placed far from both ends of the index range and rounded down to a
                // multiple of the list size. For example, with 5 items, 1073741823 % 5 = 3, so
                // startPosition = 1073741820, and 1073741820 % 5 = 0 points at the first item.
                val position = Int.MAX_VALUE / 2
                val shift = position % items.size
                val startPosition = position - shift

                val widthSizeMeditationProgramItemOffset = resources.getDimension(R.dimen.width_size_meditation_program_item_offset)

                val densityDpi = resources.displayMetrics.density
                // getDimension returns pixels, and this divides by the density factor. For
                // example, 48 px at density 3.0 gives an offset of 16.
                val startOffset = (widthSizeMeditationProgramItemOffset / densityDpi).toInt()

                meditationLayoutManager.scrollToPositionWithOffset(startPosition, startOffset)
            }
        })

        // The load is requested only after the observer is attached, so the result is delivered to
        // it.
        viewModel.getMeditationPrograms()
    }

    private fun setupRunningProgramsList() {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        runningProgramsAdapter = RunningProgramsAdapter { item ->
            viewModel.onRunningProgramItemSelected(item)
        }

        binding.runningProgramsRecyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = runningProgramsAdapter
        }
    }

    private fun getRunningPrograms() {
        viewModel.runningProgramsLiveData.observe(viewLifecycleOwner, { items ->
            Timber.d("setupRunningPrograms(), items = $items")
            runningProgramsAdapter.setItems(items)
            runningProgramsAdapter.notifyDataSetChanged()
        })

        viewModel.getRunningPrograms()
    }

    private fun setupNavigation() {
        viewModel.openRunningScreenLiveData.observe(viewLifecycleOwner, {
            // The tab host is expected two levels up. If it is not a RunFragment, the safe cast
            // makes this a no-op.
            val tabsParentFragment = parentFragment?.parentFragment
            (tabsParentFragment as? RunFragment)?.selectRunTab()
        })
        viewModel.openSubscriptionScreenLiveData.observe(viewLifecycleOwner, {
            // While a subscription sync runs, a message is shown instead of opening the
            // subscription screen.
            if (userSettings.isSubscriptionSynchronizationInProgress()) {
                showMessage(resourceProvider.getString(R.string.text_subscription_synchronization_is_in_progress))
            } else {
                val intent =
                    Intent(context, SubscriptionActivity::class.java)
                activityResultLauncher.launch(intent)
            }
        })
    }

    private fun receivedActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            (activity as? MainActivity)?.showSubscriptionConfirmationDialog()
            // Loading again updates the list through the observer attached in getRunningPrograms.
            viewModel.getRunningPrograms()
        }
    }
}
