/*
 * Shows a full-screen subscription confirmation that starts a check-mark frame animation and a
 * second view animation as soon as its view exists. Tapping the button opens the sharing dialog,
 * passing along the sign-in callback, and then dismisses this dialog. The two dialogs therefore
 * hand over rather than stack.
 */
package com.cytelix.runspace.subscription.confirmation

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.cytelix.runspace.R
import com.cytelix.runspace.databinding.DialogFragmentSubscriptionConfirmationBinding

internal class SubscriptionConfirmationDialogFragment(
    private val onSubscriptionSignInClickListener: (() -> Unit)? = null
) : DialogFragment() {

    private lateinit var binding: DialogFragmentSubscriptionConfirmationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentSubscriptionConfirmationBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun getTheme(): Int {
        return R.style.SubscriptionConfirmationDialogTheme
    }

    /**
     * The size is set here because the dialog window exists by onStart; MATCH_PARENT in both
     * directions makes the dialog fill the screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playAnimations()

        binding.btnGotIt.setOnClickListener {
            openSubscriptionConfirmationSharingDialogs()
            this@SubscriptionConfirmationDialogFragment.dismiss()
        }
    }

    private fun playAnimations() {
        // The cast throws if this drawable resource is not an animation list. The drawable is
        // attached as the background before start() runs it.
        val checkIconAnimationDrawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.subscription_confirmation_check_icon_animation
        ) as AnimationDrawable
        binding.ivCheckIcon.background = checkIconAnimationDrawable
        checkIconAnimationDrawable.start()
        binding.animationView.playAnimation()
    }

    private fun openSubscriptionConfirmationSharingDialogs() {
        // Shown through the activity's fragment manager so it stays up after this fragment
        // dismisses itself.
        SubscriptionConfirmationSharingDialogFragment(onSubscriptionSignInClickListener)
            .show(requireActivity().supportFragmentManager, "")
    }
}
