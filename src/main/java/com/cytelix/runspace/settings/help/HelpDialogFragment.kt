/*
 * Shows a help dialog with its own layout, where the OK button closes the dialog and the FAQ text
 * view opens a fixed forum page through IntentNavigator.openLink. Callers get an instance from
 * newInstance() and show it like any DialogFragment.
 */
package com.cytelix.runspace.settings.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.cytelix.runspace.core.presentation.util.IntentNavigator
import com.cytelix.runspace.databinding.FragmentDialogHelpBinding

class HelpDialogFragment : DialogFragment() {

    private lateinit var binding: FragmentDialogHelpBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with attachToRoot set to false because the fragment machinery adds
        // the returned root to the dialog itself.
        binding = FragmentDialogHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnOk.setOnClickListener { dismiss() }
        // The link target is the fixed address in code, not the text the view displays.
        binding.tvFAQLink.setOnClickListener {
            IntentNavigator.openLink(context, "https://forums.runtracker.example/topic/2277-frequently-asked-questions")
        }
    }

    companion object {
        fun newInstance() = HelpDialogFragment()
    }
}
