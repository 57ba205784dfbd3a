/*
 * Base activity that drives Google sign-in and reports the outcome through LoginViewModel. A login
 * first checks connectivity, then builds the sign-in client and observes the view model, then
 * launches the Google sign-in screen. When that screen returns, the ID token goes to the view
 * model, and the observed login value calls onUserReady or onUserNotReady, which subclasses may
 * override. Dialogs cover a missing connection, a request to sign in and logging out.
 */
package com.cytelix.achievements.presentation.login

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import androidx.activity.viewModels

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.cytelix.achievements.R
import com.cytelix.achievements.api.Achievements
import com.cytelix.achievements.presentation.base.BaseLifecycleLoggerActivity

import timber.log.Timber

abstract class GoogleLoginActivity : BaseLifecycleLoggerActivity() {

    /**
     * Null until initiateGoogleLogin runs, or when no client ID is configured; in that case
     * startGoogleLogin launches nothing and logout skips the Google sign-out.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    protected val loginViewModel: LoginViewModel by viewModels()

    companion object {
        // Request code matched in onActivityResult to pick out the sign-in result.
        private const val RC_SIGN_IN = 123
    }

    /**
     * Called by the login observer on success; records readiness in the view model so observers of
     * userReady can react.
     */
    open fun onUserReady() {
        Timber.i("User is ready")
        loginViewModel.markUserReady(true)
    }

    open fun onUserNotReady() {
        Timber.i("User is not ready")
        loginViewModel.markUserReady(false)
    }

    /**
     * Unlike loginUser, this starts sign-in at once without checking the stored login state, and
     * without a connection it does not report not ready.
     */
    open fun onLoginRequested() {
        if (checkInternetConnection()) {
            initiateGoogleLogin()
            startGoogleLogin()
        } else {
            displayNoInternetConnectionDialog()
        }
    }

    /**
     * With a connection, a stored login restarts sign-in directly, while a missing one first asks
     * the user through a dialog; without a connection the user is also reported not ready.
     */
    protected fun loginUser() {
        if (checkInternetConnection()) {
            initiateGoogleLogin()
            if (loginViewModel.checkLogged()) {
                startGoogleLogin()
            } else {
                displayRequestLoginDialog()
            }
        } else {
            displayNoInternetConnectionDialog()
            onUserNotReady()
        }

    }

    /**
     * The dialog cannot be cancelled and is dismissed only by OK, which does nothing else.
     */
    private fun displayNoInternetConnectionDialog() {
        val builder = AlertDialog.Builder(this)
        builder.apply {
            setTitle(getText(R.string.achievements_no_internet_title))
            setMessage(getText(R.string.achievements_no_internet_message))
            setCancelable(false)
            setPositiveButton(getText(R.string.text_ok)) { _, _ ->
            }
        }
        builder.create()
        builder.show()
    }

    /**
     * The device counts as online only if the active network is validated; no active network or no
     * capabilities gives false.
     */
    private fun checkInternetConnection(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network? =
            connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            ?: false
    }

    /**
     * Other request codes are handled only by super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            onGoogleLoginResult(data)
        }
    }

    /**
     * Needs initiateGoogleLogin to have set the client first; otherwise nothing is launched.
     */
    protected fun startGoogleLogin() {
        Timber.i("Starting Google login...")
        googleSignInClient?.let { client ->
            client.signInIntent?.also {
                startActivityForResult(it, RC_SIGN_IN)
            }
        }
    }

    private fun initiateGoogleLogin() {
        googleSignInClient = getGoogleSignInClient()
        // Observers follow this activity's lifecycle, and each call adds another one; LiveData
        // hands a new observer the latest stored value, so an earlier result is delivered again.
        loginViewModel.login.observe(this) { loginSuccess ->
            Timber.i("Login Success: $loginSuccess")
            if (loginSuccess) {
                onUserReady()
            } else {
                onUserNotReady()
            }
        }
        // Errors are only logged here and do not change readiness.
        loginViewModel.error.observe(this) { error ->
            Timber.i("Error occurred: $error")
        }
    }

    private fun getGoogleSignInClient(): GoogleSignInClient? {
        // Without a configured client ID no client is made, and googleSignInClient stays null.
        val googleClientId = Achievements.config.googleLoginClientId ?: return null
        // Requesting the ID token with this client ID is what makes idToken available in
        // onGoogleLoginResult.
        val gso: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(googleClientId)
                .requestEmail()
                .build()
        return GoogleSignIn.getClient(this, gso)
    }

    private fun onGoogleLoginResult(data: Intent?) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, and the catch
            // turns that into not ready.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            val token = task.getResult(ApiException::class.java).idToken
            // A null token falls through without calling onUserNotReady, so readiness is left
            // unchanged.
            token?.let {
                Timber.i("Google login success.")
                loginViewModel.login(it)
                return
            }
        } catch (e: ApiException) {
            onUserNotReady()
            Timber.d("Google login failed $e.")
        }
    }

    private fun displayRequestLoginDialog() {
        Timber.i("User is not logged. Start displaying request login dialog...")
        val builder = AlertDialog.Builder(this)
        builder.apply {
            // Uses the activity's own title as the dialog title.
            setTitle(title)
            setMessage(getText(R.string.achievements_request_login))
            setCancelable(false)
            // Signing in launches the Google screen, and cancelling reports not ready; the dialog
            // cannot be dismissed otherwise.
            setPositiveButton(getText(R.string.achievements_sign_in)) { _, _ ->
                startGoogleLogin()
            }
            setNegativeButton(getText(R.string.achievements_cancel)) { _, _ ->
                onUserNotReady()
            }
        }
        builder.create()
        builder.show()
    }

    protected open fun closeScreen() {
        Timber.i("Closing $this ...")
        finish()
    }

    protected open fun displayLogoutDialog() {
        val builder = AlertDialog.Builder(this)
        builder.apply {
            setTitle(title)
            // Fills the message with the current Firebase user's email, if any.
            setMessage(getString(R.string.text_logged_in_state_description, FirebaseAuth.getInstance().currentUser?.email))
            // Signs out of the Google client if one exists, then has the view model log out, which
            // posts false to login and so reaches onUserNotReady through any observer added in
            // initiateGoogleLogin.
            setPositiveButton(getString(R.string.text_log_out_from_google)) { _, _ ->
                googleSignInClient?.signOut()
                loginViewModel.logout()
            }
            setNegativeButton(getString(R.string.achievements_cancel), null)
        }
        builder.create()
        builder.show()
    }

}
