/*
 * Shows a dialog that can't be cancelled. Its one button records that the dialog was shown, opens
 * the music player and then closes the dialog.
 */
package com.cytelix.rmr.presentation.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cytelix.rmr.api.internal.CytelixMusicNavigation
import com.cytelix.rmr.databinding.RmrLibraryDialogFragmentInformationBinding
import com.cytelix.rmr.presentation.base.BaseDialogFragment

class InformationDialogFragment : BaseDialogFragment() {

    /**
     * Set in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RmrLibraryDialogFragmentInformationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside touches can't close the dialog, so the button is the only way
        // out.
        setCancelable(false)
        binding = RmrLibraryDialogFragmentInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnGotIt.setOnClickListener {
            // Does nothing unless SharedPrefInformationModal.init ran earlier, and then the dialog
            // can appear again.
            setInformationDialogValue()
            CytelixMusicNavigation.displayMusicPlayer(activity)
            // Avoids the IllegalStateException that dismiss throws if the state was already saved,
            // for example after the player screen has opened.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Sets information dialog value, so that it won't be displayed again.
     */
    private fun setInformationDialogValue() = SharedPrefInformationModal.setValue()

    companion object {

        /**
         * Returns an instance of the InformationDialogFragment class.
         */
        fun newInstance() : InformationDialogFragment {
            return InformationDialogFragment()
        }
    }
}
