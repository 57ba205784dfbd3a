/*
 * Shows a rate-me dialog whose content comes from a rating configuration entry chosen by a case
 * key, which also serves as the fragment tag. showRate stores the key and adds the fragment. Once
 * the view is inflated, the key is used to look up the app name and rate data, which fill the
 * images, title, colors and outline state. The buttons forward to AppRater for rating or feedback,
 * or dismiss the dialog, and each is guarded against repeated taps. Subclasses can override the
 * three click handlers.
 */
package com.cytelix.rateme.dialog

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

open class RateMeDialogFragment : DialogFragment(), RateMeDialog {

    /**
     * Stays empty until showRate or onCreate sets it; it selects which rate data entry fills the
     * views.
     */
    private var caseKey: String = ""
    /**
     * Filled from the configuration in initViews, then substituted into the title and passed along
     * with feedback.
     */
    private var appName: String = ""
    /**
     * Assigned in onCreateView; the view setup in onViewCreated relies on that order.
     */
    private lateinit var binding: DialogFragmentRateMeBinding

    override fun getTheme(): Int = R.style.RateMeDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The case key is also the fragment's tag, which a recreated dialog keeps.
        tag?.let { caseKey = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentRateMeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setClickListeners(binding)
    }

    override fun showRate(caseKey: String, fragmentManager: FragmentManager) {
        this.caseKey = caseKey
        // The key is also the tag, so onCreate can recover it after recreation; allowing state
        // loss lets the commit go through even after state has been saved.
        fragmentManager.beginTransaction().add(this, caseKey).commitAllowingStateLoss()
    }

    private fun setClickListeners(binding: DialogFragmentRateMeBinding) {
        binding.btnRate.setDelayClickListener { onRateClicked() }
        binding.btnFeedback.setDelayClickListener { onFeedbackClicked() }
        binding.ivRateClose.setDelayClickListener { onCloseClicked() }
    }

    protected open fun onRateClicked() {
        activity?.let { activity ->
            AppRater.rateApp(activity)
        }
    }

    protected open fun onFeedbackClicked() {
        activity?.let { activity ->
            AppRater.sendFeedback(activity, appName)
        }
    }

    protected open fun onCloseClicked() {
        dismissAllowingStateLoss()
    }

    /**
     * Initially we retrieve the [RateConfig] associated with this module.
     * Then, with the [caseKey], we get correspondent [RateData].
     */
    private fun initViews() {
        // With no configuration, appName stays empty, so the title placeholder is replaced with
        // nothing.
        appName = RateConfigReader.getRateConfig(requireContext())?.appName.orEmpty()
        val rateData = RateConfigReader.getRateDataForKey(requireContext(), caseKey)
        // If there is no entry for the key, the views keep their layout defaults.
        rateData?.let { data ->
            applyRateData(binding, data)
        }
    }

    /**
     * After getting the [RateData] associated with [caseKey] we set its value in all views.
     *
     * Inside the [appName] is injected in the Title.
     */
    private fun applyRateData(binding: DialogFragmentRateMeBinding, rateData: RateData) {
        with(binding) {
            rateData.image?.let { image ->
                val ivImage = if (rateData.imageType == ImageType.WIDE) ivRateImageWide else ivRateImageNormal
                Glide.with(this@RateMeDialogFragment)
                    .load(RateConfigReader.getDrawableByName(requireContext(), image))
                    .into(ivImage)
            }

            rateData.backgroundImage?.let { bgImage ->
                Glide.with(this@RateMeDialogFragment)
                    .load(RateConfigReader.getDrawableByName(requireContext(), bgImage))
                    .into(ivRateBackground)
            }

            // Every "*" is replaced with the app name; for example, "Love *?" with appName "Notes"
            // becomes "Love Notes?".
            val title = if ("*" in rateData.title) {
                rateData.title.replace("*", appName)
            } else {
                rateData.title
            }
            tvRateTitle.text = title

            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such
            // as one without the # prefix.
            updateTextColor(
                Color.parseColor(rateData.feedbackTextColor),
                btnFeedback, tvTakes2Seconds
            )

            updateTextColor(
                Color.parseColor(rateData.textColor),
                tvRateTitle, tvRateSubtitle, tvRateDescription
            )

            // A zero width makes OutlinedTextView.onDraw skip its stroke pass for these three
            // views.
            if (!rateData.outlinedText) {
                hideTextOutline(tvRateTitle, tvRateSubtitle, tvRateDescription)
            }
        }
    }

    private fun updateTextColor(color: Int, vararg textViews: TextView) {
        textViews.forEach { textView ->
            textView.setTextColor(color)
        }
    }

    private fun hideTextOutline(vararg outlinedTextViews: OutlinedTextView) {
        outlinedTextViews.forEach { outlinedTextView ->
            outlinedTextView.setOutlineWidth(0f)
        }
    }

    /**
     * Disables the view for 500 millis after executing your [onClickAction].
     * To ensure multiple clicks won't be sent.
     */
    private fun View.setDelayClickListener(onClickAction: () -> Unit) {
        setOnClickListener {
            // Disabling the view before the action means any tap within the 500 ms window is
            // ignored; the re-enable is posted to the main looper.
            isEnabled = false
            onClickAction()
            Handler(Looper.getMainLooper()).postDelayed({ isEnabled = true }, 500)
        }
    }
}
