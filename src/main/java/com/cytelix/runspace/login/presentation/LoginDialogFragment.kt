/*
 * A dialog shows the signed-in user's email and login type, and offers buttons to delete history,
 * log out or close. The Google sign-in client is built once in onCreate and reused by the logout
 * button, which signs out of Google and then calls the view model's logout. Click handlers are set
 * up and observers registered before getUserData is requested. A true success value, or any
 * delete-workouts emission, closes the dialog.
 */
package com.cytelix.runspace.login.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.cytelix.runspace.R
import com.cytelix.runspace.base.BaseDialogFragment
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.databinding.FragmentDialogLoginBinding
import com.cytelix.runspace.login.domain.entities.UserData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoginDialogFragment : BaseDialogFragment<LoginViewModel>(), KoinComponent {

    companion object {
        fun newInstance(): LoginDialogFragment {
            return LoginDialogFragment()
        }
    }

    override val viewModel: LoginViewModel by viewModels()

    private val resourceProvider: ResourceProvider by inject()

    /**
     * Assigned in onCreateView, so reading it earlier throws for an uninitialised lateinit
     * property.
     */
    private lateinit var binding: FragmentDialogLoginBinding

    private var googleSignInClient: GoogleSignInClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance; if it is null, logout only clears the view model's
        // state.
        googleSignInClient = getGoogleSignInClient()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDialogLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed, and
        // the dialog can outlive its view.
        setupObservers()

        binding.apply {
            btnDeleteHistory.setOnClickListener { viewModel.deleteHistory() }
            btnLogout.setOnClickListener {
                googleSignInClient?.signOut()
                viewModel.logout()
            }
            btnDismiss.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }

        viewModel.getUserData()
    }

    private fun setupObservers() {
        viewModel.successLiveData.observe(viewLifecycleOwner) { success ->
            if (success) {
                // The state-loss variant avoids an exception when the result arrives after the
                // fragment state is saved.
                dismissAllowingStateLoss()
            }
        }

        viewModel.userLiveData.observe(viewLifecycleOwner) { userData ->
            binding.apply {
                tvEmail.text = userData.email
                tvCurrentAccount.text = getCurrentAccountText(userData)
            }
        }

        // The emitted value is ignored, so any emission closes the dialog.
        viewModel.deleteWorkoutsLiveData.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
    }

    private fun getCurrentAccountText(userData: UserData): String {
        // For example, a login_text of "Signed in with" and a loginType text of "Google" yield
        // "Signed in with Google Account".
        return resourceProvider.getString(R.string.login_text)+ " " + "${userData.loginType.text} Account"
    }

    // Returns null when the fragment is not attached to an activity.
    private fun getGoogleSignInClient(): GoogleSignInClient? {
        // Asks Google for an ID token for the web client id, plus email and profile.
        val signInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .requestProfile()
                .build()

        activity?.let { fragmentActivity ->
            return GoogleSignIn.getClient(fragmentActivity, signInOptions)
        }
        return null
    }

}
