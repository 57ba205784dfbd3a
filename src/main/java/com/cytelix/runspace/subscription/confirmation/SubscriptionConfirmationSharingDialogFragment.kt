/*
 * Runs a full-screen, two-step dialog after a subscription: initViews binds one
 * SubscriptionConfirmationState into the same set of views, and the first state's button rebinds
 * them with the second state. The second state's texts depend on whether FirebaseAuth has a
 * signed-in user, and its subtitle opens the developer's Play Store page. Its button runs the
 * optional sign-in callback before dismissing. The close icon dismisses at either step without
 * calling that callback.
 */
package com.cytelix.runspace.subscription.confirmation

import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.cytelix.runspace.R
import com.cytelix.runspace.databinding.DialogFragmentSubscriptionConfirmationSharingBinding

internal class SubscriptionConfirmationSharingDialogFragment(
    private val onSubscriptionSignInClickListener: (() -> Unit)? = null
) : DialogFragment() {

    private lateinit var binding: DialogFragmentSubscriptionConfirmationSharingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentSubscriptionConfirmationSharingBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun getTheme(): Int {
        return R.style.SubscriptionConfirmationDialogTheme
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Always binds the first state, so a newly created view starts at step one.
        initViews(binding, getFirstState())
    }

    private fun initViews(
        binding: DialogFragmentSubscriptionConfirmationSharingBinding,
        state: SubscriptionConfirmationState,
    ) {
        binding.tvDialogTitle.text = state.title
        // Subtitle strings are parsed as HTML in legacy mode, so markup in the string resource
        // renders as styled text.
        binding.tvDialogSubtitle.text = HtmlCompat.fromHtml(state.subtitle, FROM_HTML_MODE_LEGACY)
        // Re-set on every bind; the first state has no handler, so tapping its subtitle does
        // nothing.
        binding.tvDialogSubtitle.setOnClickListener { state.onSubtitleClick?.invoke() }
        binding.tvDialogSecondSubtitle.text = state.secondSubtitle
        // Hidden when null, so the first state shows no second subtitle while the second state
        // always does.
        binding.tvDialogSecondSubtitle.isVisible = state.secondSubtitle != null
        binding.btnContinue.text = state.buttonText
        binding.btnContinue.setOnClickListener { state.onButtonClick() }
        // Exactly one image slot is visible: WIDE uses the wide view and any other type the normal
        // one. The other slot is hidden so the previous step's image does not remain.
        val imageView = if (state.imageType == ImageType.WIDE) {
            binding.ivDialogImage.isGone = true
            binding.ivDialogImageWide.isVisible = true
            binding.ivDialogImageWide
        } else {
            binding.ivDialogImageWide.isGone = true
            binding.ivDialogImage.isVisible = true
            binding.ivDialogImage
        }
        Glide.with(requireContext())
            .load(state.image)
            .into(imageView)
        binding.ivClose.setOnClickListener { this@SubscriptionConfirmationSharingDialogFragment.dismiss() }
    }

    private fun getFirstState(): SubscriptionConfirmationState {
        // This button does not dismiss; it rebinds the same views with the second state, turning
        // this dialog into step two.
        return SubscriptionConfirmationState(
            title = getString(R.string.subscription_confirmation_title_1),
            subtitle = getString(R.string.subscription_confirmation_subtitle_1),
            secondSubtitle = null,
            onSubtitleClick = null,
            image = ContextCompat.getDrawable(requireContext(), R.drawable.subscription_confirmation_amped),
            imageType = ImageType.NORMAL,
            buttonText = getString(R.string.subscription_confirmation_continue),
            onButtonClick = { initViews(binding, getSecondState()) }
        )
    }

    private fun getSecondState(): SubscriptionConfirmationState {
        // A null FirebaseAuth uid means no signed-in user, which gets the not-logged-in second
        // subtitle and the sign-in button text. A signed-in user sees the logged-in text and an OK
        // button. In both cases a button tap runs the callback and then dismisses.
        return SubscriptionConfirmationState(
            title = getString(R.string.subscription_confirmation_title_2),
            subtitle = getString(R.string.subscription_confirmation_subtitle_2),
            secondSubtitle = if (FirebaseAuth.getInstance().uid == null) {
                getString(R.string.subscription_confirmation_second_subtitle_2_not_logged)
            } else {
                getString(R.string.subscription_confirmation_second_subtitle_2_logged_in)
            },
            onSubtitleClick = { navigateToGooglePlay() },
            image = ContextCompat.getDrawable(requireContext(), R.drawable.subscription_confirmation_apps),
            imageType = ImageType.WIDE,
            buttonText = if (FirebaseAuth.getInstance().uid == null) {
                getString(R.string.subscription_confirmation_sign_in)
            } else {
                getString(com.cytelix.achievements.R.string.text_ok)
            },
            onButtonClick = {
                onSubscriptionSignInClickListener?.invoke()
                dismiss()
            },
        )
    }

    private fun navigateToGooglePlay() {
        // Opens the developer's Play Store page through a chooser, so the user picks which app
        // handles the VIEW intent.
        val intent = Intent(
            ACTION_VIEW,
            "http://play.google.com/store/apps/dev?id=PLACEHOLDER_DEVELOPER_ID".toUri()
        )
        val shareIntent = Intent.createChooser(intent, "Open with...")
        startActivity(shareIntent)
    }
}
