/*
 * Shows the lock screen for a quickstart run, filling time, distance, calories and steps text
 * views from the view model's LiveData. onCreate inflates the binding and sets it as content, then
 * pads the root's bottom for the system bars. It then attaches the observers, starts the view
 * model's streams and asks for default values. setDefaultValues writes the same four views
 * directly, as a second route alongside the LiveData.
 */
package com.cytelix.runspace.lock.quickstart

import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.cytelix.runspace.databinding.ActivityQuickstartLockBinding
import com.cytelix.runspace.lock.base.BaseLockActivity

class QuickstartLockActivity : BaseLockActivity<QuickstartLockViewModel>() {

    override val viewModel: QuickstartLockViewModel by viewModels()

    private lateinit var binding: ActivityQuickstartLockBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityQuickstartLockBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Only the bottom padding takes the system bar height; the other sides keep their layout
        // values, and the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                top = v.paddingTop,
                left = v.paddingLeft,
                right = v.paddingRight,
                bottom = systemBars.bottom
            )
            insets
        }

        // Observers are attached to this activity's lifecycle before the view model starts
        // emitting, so values posted from then on reach the views.
        observeData()
        setupUnlockButton()
        viewModel.observeData()
        getDefaultValues()
    }

    private fun observeData() {
        viewModel.timeCounterLiveData.observe(this) {
            binding.counterTextView.text = it
        }

        viewModel.distanceCounterLiveData.observe(this) {
            binding.distanceTextView.text = it
        }

        viewModel.caloriesCounterLiveData.observe(this) {
            binding.caloriesTextView.text = it
        }

        viewModel.stepsCounterLiveData.observe(this) {
            binding.stepsTextView.text = it
        }

    }

    override fun getUnlockImageView(): ImageView {
        return binding.unlockImageView
    }

    override fun setDefaultValues(
        time: String,
        distance: String,
        calories: String,
        steps: String,
        interval: String
    ) {
        // Writes only once onCreate has inflated the binding; a call before that is dropped
        // instead of throwing on the uninitialized property.
        if (::binding.isInitialized) {
            binding.let {
                it.counterTextView.text = time
                it.distanceTextView.text = distance
                it.caloriesTextView.text = calories
                it.stepsTextView.text = steps
            }
        }
    }
}
