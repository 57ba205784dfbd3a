package com.cytelix.runspace.welcome

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.cytelix.runspace.R

/**
 * Greets the user on the first opening of the app.
 */
class WelcomeDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.welcome_title)
            .setMessage(R.string.welcome_message)
            .setPositiveButton(R.string.welcome_button, null)
            .create()

    companion object {
        fun newInstance() = WelcomeDialogFragment()
    }
}
