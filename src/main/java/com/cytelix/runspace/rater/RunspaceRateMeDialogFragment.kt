/*
 * Shows a rating prompt dialog whose images, title and text colors come from the rate config entry
 * for a case key, and sends its three buttons to AppRater actions or to dismissal. showRate stores
 * the key and adds the fragment with that key as its tag, and onCreate reads the tag back so a
 * recreated dialog still has its key. After the view is inflated, initViews sets the app name
 * before applyRateData runs, because the title's "*" placeholder depends on it. The click
 * listeners are attached last, and the binding is only usable after onCreateView has run.
 */
package com.cytelix.runspace.rater

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.cytelix.apprater.R
import com.cytelix.apprater.databinding.DialogFragmentRateMeBinding
import com.cytelix.rateme.AppRater
import com.cytelix.rateme.ImageType
import com.cytelix.rateme.RateConfigReader
import com.cytelix.rateme.RateData
import com.cytelix.rateme.dialog.OutlinedTextView
import com.cytelix.rateme.dialog.RateMeDialog
import com.cytelix.runspace.run.runselection.RunSelections

class RunspaceRateMeDialogFragment : DialogFragment(), RateMeDialog {

    private lateinit var binding: DialogFragmentRateMeBinding

    private var caseKey = ""
    private var appName = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFragmentRateMeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTheme(): Int = R.style.RateMeDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The case key is also the fragment's tag, which a recreated dialog keeps.
        tag?.let { caseKey = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setClickListeners(binding)
    }

    override fun showRate(caseKey: String, fragmentManager: FragmentManager) {
        this.caseKey = caseKey
        // Allowing state loss lets the dialog be added even after the host has saved its state,
        // and using the key as the tag is what onCreate relies on later.
        fragmentManager.beginTransaction().add(this, caseKey).commitAllowingStateLoss()
    }

    private fun setClickListeners(binding: DialogFragmentRateMeBinding) {
        with(binding) {
            // Every button goes through setDelayClickListener, so a second tap within 500 ms is
            // ignored.
            setDelayClickListener(btnRate) { onRateClicked() }
            setDelayClickListener(btnFeedback) { onFeedbackClicked() }
            setDelayClickListener(ivRateClose) { onCloseClicked() }
        }
    }

    private fun onRateClicked() {
        activity?.let { activity ->
            AppRater.startRateMe(activity)
        }
    }

    private fun onFeedbackClicked() {
        activity?.let { activity ->
            AppRater.sendFeedback(activity, appName)
        }
    }

    private fun onCloseClicked() {
        // Dismissing with state loss allowed avoids an exception if the host has already saved its
        // state.
        dismissAllowingStateLoss()
    }

    private fun initViews() {
        val rateConfig = RateConfigReader.getRateConfig(requireContext())
        // A completed program's name takes priority; otherwise the config's app name is used, and
        // an empty string if there is no config.
        appName = getAppNameForCompletedProgram() ?: rateConfig?.appName.orEmpty()
        // If the key has no rate data, the views keep their layout defaults and the title never
        // receives the app name.
        RateConfigReader.getRateDataForKey(requireContext(), caseKey)?.let { rateData ->
            applyRateData(binding, rateData)
        }
    }

    private fun getAppNameForCompletedProgram(): String? {
        // For example, when completedProgramType equals RUNNING_PROGRAM_10K.value, the name comes
        // from rate_me_10k_program; any other type falls back to the config name.
        return when (RateWorkoutTracker.completedProgramType) {
            RunSelections.MEDITATION_60MIN.value -> getString(com.cytelix.runspace.R.string.rate_me_meditation_program)
            RunSelections.RUNNING_PROGRAM_5K.value -> getString(com.cytelix.runspace.R.string.rate_me_c25k_program)
            RunSelections.RUNNING_PROGRAM_10K.value -> getString(com.cytelix.runspace.R.string.rate_me_10k_program)
            RunSelections.RUNNING_PROGRAM_13_1.value -> getString(com.cytelix.runspace.R.string.rate_me_13_1_program)
            RunSelections.RUNNING_PROGRAM_MARATHON.value -> getString(com.cytelix.runspace.R.string.rate_me_26_2_program)
            else -> null
        }
    }

    private fun applyRateData(binding: DialogFragmentRateMeBinding, rateData: RateData) {
        rateData.image?.let { imageName ->
            val imageView = if (rateData.imageType == ImageType.WIDE) {
                binding.ivRateImageWide
            } else binding.ivRateImageNormal
            Glide.with(this)
                .load(
                    RateConfigReader.getDrawableByName(requireContext(), imageName)
                )
                .into(imageView)
        }

        rateData.backgroundImage?.let { imageName ->
            Glide.with(this)
                .load(
                    RateConfigReader.getDrawableByName(requireContext(), imageName)
                )
                .into(binding.ivRateBackground)
        }

        // Every "*" in the title is replaced by appName, so a title with two stars gets the name
        // twice.
        binding.tvRateTitle.text = if (rateData.title.contains("*")) {
            rateData.title.replace("*", appName)
        } else rateData.title

        // Color.parseColor throws IllegalArgumentException when the color string cannot be parsed,
        // which would crash view setup.
        updateTextColor(
            Color.parseColor(rateData.feedbackTextColor),
            binding.btnFeedback,
            binding.tvTakes2Seconds
        )
        updateTextColor(
            Color.parseColor(rateData.textColor),
            binding.tvRateTitle,
            binding.tvRateSubtitle,
            binding.tvRateDescription
        )

        // An outline width of 0 hides the outline only when outlinedText is false; otherwise the
        // layout's outline stays.
        if (!rateData.outlinedText) hideTextOutline(
            binding.tvRateTitle,
            binding.tvRateSubtitle,
            binding.tvRateDescription
        )

    }

    private fun updateTextColor(color: Int, vararg textViews: TextView) {
        textViews.forEach {
            it.setTextColor(color)
        }
    }

    private fun hideTextOutline(vararg outlinedTextViews: OutlinedTextView) {
        outlinedTextViews.forEach {
            it.setOutlineWidth(0f)
        }
    }

    // Disables the view for a short time after a click to ignore repeated taps.
    private fun setDelayClickListener(view: View, onClick: () -> Unit) {
        view.setOnClickListener {
            // Disabling the view before calling onClick blocks a second tap that arrives while the
            // action is still starting.
            view.isEnabled = false
            onClick()
            // The main-looper handler turns the view back on after 500 ms, even if the dialog has
            // already been dismissed.
            Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500L)
        }
    }

}
