/*
 * A full-screen help dialog that steps through three screens, each ending in a next button. Each
 * button swaps the shown views through gone, invisible and visible and posts true to one of three
 * public LiveData fields that a host can observe. The binding made in onCreateView is used by the
 * listeners set in onViewCreated. The last button posts to dismissLiveData and closes the dialog.
 */
package com.cytelix.runspace.help.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.util.gone
import com.cytelix.runspace.core.presentation.util.invisible
import com.cytelix.runspace.core.presentation.util.visible
import com.cytelix.runspace.databinding.FragmentHelpBinding

class HelpDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView; being lateinit, reading it earlier throws.
     */
    private lateinit var binding: FragmentHelpBinding

    /**
     * Only true is ever posted to these fields, once for each tap of the matching button.
     */
    val openQuickstartLiveData = MutableLiveData<Boolean>()
    val openCoachedRunsLiveData = MutableLiveData<Boolean>()
    val dismissLiveData = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is set before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.DialogTransparentBackgroundFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHelpBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.coachedRunsNextButton.setOnClickListener {
            binding.coachedRunsGroup.gone()
            binding.coachedRunsArrowImageView.gone()
            binding.coachedRunsTextView.invisible()
            binding.coachedRunView.invisible()
            binding.selectedRunGroup.visible()
            binding.selectedRunArrowImageView.visible()
            binding.quickstartTextView.visible()
            binding.quickstartView.visible()
            // postValue delivers on the main thread later, after this listener returns.
            openQuickstartLiveData.postValue(true)
        }
        binding.selectedRunNextButton.setOnClickListener {
            binding.selectedRunGroup.gone()
            binding.selectedRunView.gone()
            binding.selectedRunArrowImageView.gone()
            binding.quickstartTextView.invisible()
            binding.quickstartView.invisible()
            binding.musicGroup.visible()
            binding.musicArrowImageView.visible()
            binding.musicBackgroundView.visible()
            binding.musicIconImageView.visible()
            openCoachedRunsLiveData.postValue(true)
        }
        binding.musicNextButton.setOnClickListener {
            dismissLiveData.postValue(true)
            // Because postValue delivers later, observers get this value after dismiss() has run.
            dismiss()
        }

    }

    companion object {
        /**
         * Takes no arguments, so no Bundle is set and the LiveData fields start with no value.
         */
        fun newInstance(): HelpDialogFragment {
            return HelpDialogFragment()
        }
    }

}
