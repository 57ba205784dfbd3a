/*
 * Shows a horizontally scrolling list of running program days, with a collapsible description and
 * a start or rest button for the chosen day. Clicks and long clicks go to the view model as calls,
 * and its LiveData streams drive the adapter, the scroll position, the buttons and navigation.
 * Starting a program first runs through the base class's location check. The chosen program is
 * handed to an activity-scoped view model before the tracking screen opens. The view model can
 * also ask for the subscription screen, whose result returns through an activity result launcher.
 */
package com.cytelix.runspace.run.runningprogram.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.SupportMapFragment
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.core.presentation.util.createAlertDialogWitTitleAndButtons
import com.cytelix.runspace.core.presentation.util.DialogListener
import com.cytelix.runspace.core.presentation.util.gone
import com.cytelix.runspace.core.presentation.util.invisible
import com.cytelix.runspace.core.presentation.util.visible
import com.cytelix.runspace.databinding.FragmentRunningProgramBinding
import com.cytelix.runspace.music.domain.MusicCategory
import com.cytelix.runspace.run.base.BaseRunMusicFragment
import com.cytelix.runspace.run.runningprogram.domain.entities.RunningProgramExerciseViewModel
import com.cytelix.runspace.subscription.presentation.SubscriptionActivity
import timber.log.Timber

class RunningProgramFragment : BaseRunMusicFragment<RunningProgramViewModel>(),
    RunningProgramsAdapter.ItemClickListener {
    /**
     * Scoped to this fragment; selectedProgramViewModel below is shared across the activity so the
     * tracking screen can read the program set here.
     */
    override val viewModel: RunningProgramViewModel by viewModels()
    private val selectedProgramViewModel: SelectedProgramViewModel by activityViewModels()
    override val isNavigationBarVisible = true
    override val musicCategory = MusicCategory.DEFAULT
    override var mapFragment: SupportMapFragment? = null

    // Layout Elements
    private lateinit var binding: FragmentRunningProgramBinding
    private lateinit var adapter: RunningProgramsAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Registered as a property initializer because registerForActivityResult must run before the
     * fragment is started; only RESULT_OK results are passed on.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                receivedActivityResult(result.resultCode, result.data)
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRunningProgramBinding.inflate(inflater, container, false)
        // Looked up in the child fragment manager; stays null if the layout holds no map fragment
        // of that type.
        mapFragment = (childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the adapter and layout manager exist. LiveData delivers
        // only once the view lifecycle is started, after this method returns, so the lateinit
        // fields are set by then.
        observeData()
        setupRunningProgramsList()
        setupDescriptionLayout()
        setupStartButton()
        setupRestButton()
        // Requested last, so the loaded list lands on observers and an adapter that are already in
        // place.
        getRunningPrograms()
    }

    private fun setupRunningProgramsList() {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = RunningProgramsAdapter(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    private fun setupDescriptionLayout() {
        binding.descriptionArrowImageView.setOnClickListener {
            binding.apply {
                // The arrow's rotation follows the visibility: 180 degrees when the description is
                // open, 0 when it is closed.
                if (descriptionTextView.isVisible) {
                    gone(descriptionTextView)
                    descriptionArrowImageView.animate().rotation(0f).start()
                } else {
                    visible(descriptionTextView)
                    descriptionArrowImageView.animate().rotation(180f).start()
                }
            }
        }
    }

    private fun setupStartButton() {
        binding.startButton.setOnClickListener {
            // viewModel.startProgram runs only inside the callback that enableLocation calls.
            enableLocation {
                viewModel.startProgram()
            }
        }
    }

    private fun setupRestButton() {
        binding.restButton.setOnClickListener {
            viewModel.selectedProgramCompleted()
        }
    }

    /**
     * Resumes an unfinished run by passing its id to the view model, which may be null.
     */
    override fun startUncompletedRun(currentRunId: Int?) {
        viewModel.startProgram(currentRunId)
    }

    private fun getRunningPrograms() {
        viewModel.getSelectedRunningPrograms()
    }

    private fun observeData() {
        viewModel.apply {
            selectedRunningProgramsLiveData.observe(viewLifecycleOwner) { items ->
                adapter.setItems(items)
                adapter.notifyDataSetChanged()
                // Scrolls so the selected day sits centred, using the same offset as selection
                // changes.
                val offset = getOffset()
                val selectedPosition = items.indexOfFirst { it.selected }
                layoutManager.scrollToPositionWithOffset(selectedPosition, offset)
            }
            openRunTrackingScreenLiveData.observe(viewLifecycleOwner) { item ->
                selectedProgramViewModel.setCurrentProgram(item)
                openRunTrackingScreen(item.showAnimation)
            }
            selectLiveData.observe(viewLifecycleOwner) {
                adapter.select(it)
            }
            completeLiveData.observe(viewLifecycleOwner) {
                adapter.complete(it)
            }
            descriptionLiveData.observe(viewLifecycleOwner) {
                binding.descriptionTextView.text = it
            }
            dayOffLiveData.observe(viewLifecycleOwner) {
                // On a day off the start button turns invisible but keeps its space. Otherwise the
                // rest button is gone entirely.
                if (it) {
                    visible(binding.restButton)
                    invisible(binding.startButton)
                } else {
                    gone(binding.restButton)
                    visible(binding.startButton)
                }
            }
            selectedItemPositionLiveData.observe(viewLifecycleOwner) {
                val position = it
                val offset = getOffset()
                layoutManager.scrollToPositionWithOffset(position, offset)
            }
            messageLiveData.observe(viewLifecycleOwner) {
                // The view model sends a string resource id, which is resolved to text here.
                showMessage(resourceProvider.getString(it))
            }
            openSubscriptionScreenLiveData.observe(viewLifecycleOwner) {
                val intent = Intent(context, SubscriptionActivity::class.java)
                activityResultLauncher.launch(intent)
            }
        }
    }

    /**
    Item clicked. The day has to be selected
     */
    override fun onItemClicked(item: RunningProgramExerciseViewModel) {
        viewModel.onProgramSelected(item)
    }

    /**
    Item long clicked. A completed day gets a reset proposed, any other day is marked completed.
     */
    override fun onItemLongClicked(item: RunningProgramExerciseViewModel) {
        // Both paths end in onProgramCompleted. A day that is already completed first needs the
        // user to confirm in a dialog.
        if (item.completed) showConfirmationAlertDialog(item)
        else viewModel.onProgramCompleted(item)
    }

    /**
     * Gives the start offset that centres one item on screen. For example, with a 1080 px screen
     * and a 200 px item it returns 540 - 100 = 440.
     */
    private fun getOffset(): Int {
        val metrics: DisplayMetrics = resources.displayMetrics
        val screenWidth: Int = metrics.widthPixels
        val itemWidth = resources.getDimension(R.dimen.height_size_week_day_item).toInt()
        return screenWidth / 2 - itemWidth / 2
    }

    private fun showConfirmationAlertDialog(item: RunningProgramExerciseViewModel) {
        val messageSpannableString = SpannableString(resourceProvider.getString(R.string.reset_data_warning))
        // Centre alignment covers the whole title, from 0 to its length.
        messageSpannableString.setSpan(
            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
            0,
            messageSpannableString.length,
            0
        )
        // If the fragment has no context, no dialog is built and nothing further happens.
        val ad = this.context?.createAlertDialogWitTitleAndButtons(
            title = messageSpannableString,
            message = resourceProvider.getString(R.string.reset_user_progress),
            positiveButton = resourceProvider.getString(R.string.yes),
            negativeButton = resourceProvider.getString(R.string.no),
            listener = object : DialogListener {
                override fun onPositiveResult() {
                    // Only the positive button acts; choosing no leaves the day unchanged.
                    viewModel.onProgramCompleted(item)
                }
            }
        )
        ad?.show()
        // AlertDialog creates its content views when it is shown, so the message view is looked up
        // after show().
        val textView = ad?.findViewById<TextView?>(android.R.id.message)
        textView?.gravity = Gravity.CENTER
    }

    /**
     * Does nothing if the host activity is not MainActivity.
     */
    private fun openRunTrackingScreen(showStartAnimation: Boolean = true) {
        (activity as? MainActivity)?.openRunningProgramRunTrackingFragment(showStartAnimation)
    }

    private fun receivedActivityResult(resultCode: Int, data: Intent?) {
        // Logs only successful results; any other code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            Timber.i("Subscription activated")
        }
    }
}
