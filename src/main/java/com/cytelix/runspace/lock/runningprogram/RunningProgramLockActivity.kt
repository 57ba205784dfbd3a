/*
 * Shows a lock screen for a running workout program and keeps its views in step with the view
 * model. onCreate inflates the binding first, then sets up the horizontal progress list and the
 * LiveData observers. It then reads the program type and id from the launching intent and asks the
 * view model for progress bar items, sized to 60% of the usable screen width. After that it starts
 * the view model's own observation and loads the default values. One adapter instance is shared:
 * setupProgressBar attaches it, and the progress list observer refills it.
 */
package com.cytelix.runspace.lock.runningprogram

import android.graphics.Insets
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowMetrics
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytelix.runspace.databinding.ActivityRunningProgramLockBinding
import com.cytelix.runspace.lock.base.BaseLockActivity
import com.cytelix.runspace.runtracking.util.runtrackingprogressbar.RunTrackingProgressbarAdapter

class RunningProgramLockActivity : BaseLockActivity<RunningProgramLockViewModel>() {
    private lateinit var binding: ActivityRunningProgramLockBinding
    override val viewModel: RunningProgramLockViewModel by viewModels()
    private val runTrackingProgressbarAdapter = RunTrackingProgressbarAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRunningProgramLockBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only the bottom padding changes, growing by the system bar inset so content clears the
        // navigation bar. The other sides keep their existing padding, and the insets are returned
        // so other views can still use them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBars.bottom)
            insets
        }

        setupProgressBar()
        observeData()
        setupUnlockButton()

        getCurrentProgram()
        viewModel.observeData()
        getDefaultValues()
    }

    private fun observeData() {
        viewModel.timeCounterLiveData.observe(this) { timeCounter ->
            binding.counterTextView.text = timeCounter
        }
        viewModel.distanceCounterLiveData.observe(this) { distanceCounter ->
            binding.distanceTextView.text = distanceCounter
        }
        viewModel.caloriesCounterLiveData.observe(this) { caloriesCounter ->
            binding.caloriesTextView.text = caloriesCounter
        }
        viewModel.stepsCounterLiveData.observe(this) { stepsCounter ->
            binding.stepsTextView.text = stepsCounter
        }
        // The whole list is replaced and every row is redrawn, because no diff is computed between
        // the old and new items.
        viewModel.progressListLiveData.observe(this) { progressItems ->
            runTrackingProgressbarAdapter.items = progressItems
            runTrackingProgressbarAdapter.notifyDataSetChanged()
        }
        viewModel.counterUnitLiveData.observe(this) { counterUnit ->
            binding.counterUnitTextView.text = counterUnit
        }

        viewModel.warmUpProgressLiveData.observe(this) { warmUpProgress ->
            binding.warmUpProgressBar.progress = warmUpProgress
        }
        viewModel.stepsProgressLiveData.observe(this) { stepsProgress ->
            binding.programsProgressBar.progress = stepsProgress
        }
        viewModel.coolDownProgressLiveData.observe(this) { coolDownProgress ->
            binding.coolDownProgressBar.progress = coolDownProgress
        }
        viewModel.intervalTypeLiveData.observe(this) { intervalType ->
            binding.intervalTypeTextView.text = intervalType
        }
    }

    private fun setupProgressBar() {
        binding.progressBar.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )

        binding.progressBar.adapter = runTrackingProgressbarAdapter
    }

    private fun getCurrentProgram() {
        // Both extras must be present, or the screen closes at once. The default of 1 only applies
        // when a key exists but does not hold an Int.
        if (intent.hasExtra(PROGRAM_TYPE) && intent.hasExtra(CURRENT_PROGRAM_ID)) {
            viewModel.getProgressbarItems(
                intent.getIntExtra(PROGRAM_TYPE, 1),
                intent.getIntExtra(CURRENT_PROGRAM_ID, 1),
                getProgressBarMaxWidth()
            )
        } else {
            finish()
        }
    }

    private fun getProgressBarMaxWidth(): Int {
        // For example, a usable width of 1080 px gives a maximum bar width of 648 px.
        return (getScreenWidth() * 0.6).toInt()
    }

    private fun getScreenWidth(): Int {
        val windowMetrics: WindowMetrics
        val insets: Insets
        // On API 30 and later, the left and right system bar insets are subtracted from the window
        // bounds. These insets are read while ignoring visibility, so hidden bars still count.
        // Older versions return the full display width in pixels without subtracting any insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = windowManager.currentWindowMetrics
            insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            return windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.widthPixels
        }
    }

    override fun getUnlockImageView(): ImageView = binding.unlockImageView

    override fun setDefaultValues(
        time: String,
        distance: String,
        calories: String,
        steps: String,
        interval: String
    ) {
        // This can run before onCreate has inflated the binding; in that case the values are
        // ignored rather than causing an error.
        if (::binding.isInitialized) {
            binding.counterTextView.text = time
            binding.distanceTextView.text = distance
            binding.caloriesTextView.text = calories
            binding.stepsTextView.text = steps
            binding.intervalTypeTextView.text = interval
        }
    }

    companion object {
        /**
         * These are the intent extra keys that getCurrentProgram reads, and a launcher must supply
         * both of them as Int values.
         */
        const val PROGRAM_TYPE = "program_type"
        const val CURRENT_PROGRAM_ID = "current_program_id"
    }
}
