/*
 * Drives the meditation lock screen: it inflates the layout, pads it above the system bars, and
 * writes ready-made time, distance, calories and steps strings into four text views, either from
 * the view model's LiveData or from setDefaultValues. In onCreate, binding must be assigned before
 * anything that touches the views runs, and the view model's own observeData is called after the
 * observers are attached.
 */
package com.cytelix.runspace.lock.meditation

import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.cytelix.runspace.databinding.ActivityMeditationLockBinding
import com.cytelix.runspace.lock.base.BaseLockActivity

class MeditationLockActivity : BaseLockActivity<MeditationLockViewModel>() {

    override val viewModel: MeditationLockViewModel by viewModels()

    private lateinit var binding: ActivityMeditationLockBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMeditationLockBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only the bottom padding follows the system-bar inset, and the insets are returned
        // unchanged so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(bottom = systemBarInsets.bottom)
            insets
        }

        // Must come after binding is assigned, since each observer writes into binding's text
        // views.
        observeData()
        setupUnlockButton()

        viewModel.observeData()
        getDefaultValues()
    }

    private fun observeData() {
        // Each LiveData already carries a formatted String, so values are shown as they arrive
        // with no parsing here.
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

    /**
     * interval is accepted to match the override but has no view on this screen.
     */
    override fun setDefaultValues(time: String, distance: String, calories: String, steps: String, interval: String) {
        // Values may arrive before the layout has been inflated
        if (::binding.isInitialized) {
            binding.counterTextView.text = time
            binding.distanceTextView.text = distance
            binding.caloriesTextView.text = calories
            binding.stepsTextView.text = steps
        }
    }

}
