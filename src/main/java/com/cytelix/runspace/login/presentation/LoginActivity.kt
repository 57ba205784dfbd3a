/*
 * Runs Google sign-in for the app and closes the screen once the user's workouts are saved.
 * Tapping the Google button shows a progress bar and launches the sign-in intent through
 * resultLauncher. A successful result yields an ID token, which goes to the view model's
 * googleLogin. The screen then follows a fixed chain: loginLiveData true triggers saveWorkouts,
 * and any emission of workoutsLiveData calls onBackPressed.
 */
package com.cytelix.runspace.login.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.cytelix.runspace.R
import com.cytelix.runspace.base.BaseActivity
import com.cytelix.runspace.core.presentation.util.IntentNavigator
import com.cytelix.runspace.core.presentation.util.gone
import com.cytelix.runspace.core.presentation.util.visible
import com.cytelix.runspace.databinding.ActivityLoginBinding
import timber.log.Timber

class LoginActivity : BaseActivity<LoginViewModel>() {
    /**
     * Created lazily and kept in the activity's ViewModel store, so it survives configuration
     * changes.
     */
    override val viewModel: LoginViewModel by viewModels()

    private lateinit var binding: ActivityLoginBinding
    /**
     * Stays null until onCreate assigns it, which is why startGoogleLogin reads it with a safe
     * call.
     */
    private var googleSignInClient: GoogleSignInClient? = null


    //On result register for start activity for result
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onGoogleLoginSuccess(result.data)
            } else {
                binding.progressBar.gone()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the click listeners, observers or result callback touch
        // it.
        binding = ActivityLoginBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        googleSignInClient = getGoogleSignInClient()

        binding.header.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.tvPrivacyPolicy.setOnClickListener {
            IntentNavigator.openLink(this, "https://www.sample-vendor.example/privacy-policy")
        }

        binding.tvTermsOfService.setOnClickListener {
            IntentNavigator.openLink(this, "https://www.sample-vendor.example/terms-of-service")
        }

        //on click on login with google show the progress and start the google sign in
        binding.loginGoogle.setOnClickListener {
            binding.progressBar.visible()
            startGoogleLogin()
        }

        // The progress bar is hidden for both outcomes, but only a true value moves on to saving
        // workouts.
        viewModel.loginLiveData.observe(this) {
            binding.progressBar.gone()
            if (it) {
                viewModel.saveWorkouts()
            }
        }
        // The emitted value is ignored, so any emission closes the screen.
        viewModel.workoutsLiveData.observe(this) {
            onBackPressed()
        }
    }

    private fun getGoogleSignInClient(): GoogleSignInClient {
        // Without requestIdToken the returned account carries no ID token, and googleLogin would
        // never be called.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .requestProfile()
            .build()
        return GoogleSignIn.getClient(this, gso)
    }

    private fun startGoogleLogin() {
        //launch the google sign in intent
        val signInIntent: Intent? = googleSignInClient?.signInIntent
        if (signInIntent != null) {
            resultLauncher.launch(signInIntent)
        }
    }


    private fun onGoogleLoginSuccess(data: Intent?) {
        try {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            // getResult throws ApiException when sign-in failed, and the catch below only logs it.
            val account: GoogleSignInAccount = task.getResult(ApiException::class.java)!!
            val idToken = account.idToken
            // When the token is null, nothing is sent to the view model.
            if (idToken != null) {
                viewModel.googleLogin(idToken)
            }
        } catch (e: ApiException) {
            Timber.d("Google sign in failed $e")
        }
    }
}
