/*
 * Runs the subscription purchase and restore flows for subclasses, which only supply progress and
 * UI-refresh hooks. The view model's subscription LiveData is the entry point: each state is
 * routed to success handling, a dialog, or a restore through SubscriptionManager keyed by the
 * Firebase uid. A restore that finds no purchases can go on to buy the billing type chosen by the
 * view model. Alerts go through showMessage, which uses the isShowingAlertDialog flag so that only
 * one is shown at a time. Google sign-in uses a client built in onViewCreated and an
 * activity-result launcher, and hands the ID token to the view model.
 */
package com.cytelix.runspace.base

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.core.presentation.util.DialogListener
import com.cytelix.runspace.core.presentation.util.createAlertDialogWitTitleAndButtons
import com.cytelix.runspace.notification.NotificationTopicManager
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.subscription.getAnnualItem
import com.cytelix.runspace.subscription.getThreeMonthsItem
import com.cytelix.runspace.subscription.billing.SubsType
import com.cytelix.runspace.subscription.billing.subsType
import com.cytelix.runspace.subscription.domain.SubscriptionState
import com.cytelix.runspace.subscription.domain.entities.DialogData
import com.cytelix.runspace.subscription.presentation.SubscriptionViewModel
import com.cytelix.subscription.SubscriptionItem
import com.cytelix.subscription.SubscriptionManager
import com.cytelix.subscription.billing.PurchaseListener
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.promotions.DefaultAvailableProductRules
import org.koin.core.component.inject
import timber.log.Timber

abstract class BaseSubscriptionFragment : BaseFragment<SubscriptionViewModel>() {

    override val viewModel: SubscriptionViewModel by viewModels<SubscriptionViewModel>()

    override val isNavigationBarVisible: Boolean = true

    /**
     * Injected through Koin; its subscription flag is set to true on every successful restore or
     * purchase.
     */
    private val userSettings: UserSettings by inject()

    /**
     * Called at the start of a restore and before Google sign-in is launched.
     */
    abstract fun showProgressBar()

    /**
     * Called for each non-null state, in every restore callback, and when sign-in returns without
     * RESULT_OK.
     */
    abstract fun hideProgressBar()

    abstract fun updateUi()

    /**
     * Null until onViewCreated; startGoogleLogin reads it.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED; registering later throws.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback { result ->
        // Handle the Intent
        if (result.resultCode == Activity.RESULT_OK) {
            onGoogleLoginSuccess(result.data)
        } else hideProgressBar()
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getGoogleSignInClient uses activity!!, so it must run while the fragment is attached, as
        // it is here.
        googleSignInClient = getGoogleSignInClient()
        observeSubscriptionState()
    }

    private fun observeSubscriptionState() {
        // Tied to viewLifecycleOwner so the observer is removed when the view is destroyed and
        // never touches a dead view.
        viewModel.subscription.observe(viewLifecycleOwner) { data ->
            if(data == null) return@observe
            Timber.i("SubscriptionState $data")
            // Each branch either finishes the flow or shows the progress bar again (restore does),
            // so hiding it first is consistent.
            hideProgressBar()

            when (data.state) {
                SubscriptionState.SUCCESS -> onSubscriptionSuccess()
                SubscriptionState.INACTIVE ->  onSubscriptionInactive(data.dialogData)
                // Both request states restore first with launchPurchaseFlow = true, so a purchase
                // starts only when the restore returns an empty list.
                SubscriptionState.REQUEST_SUBSCRIPTION -> onRestorePurchases(launchPurchaseFlow = true)

                SubscriptionState.REQUEST_CHECK_VALID_PURCHASE -> onRestorePurchases(launchPurchaseFlow = true)
                else -> { onSubscriptionFailed(data.dialogData) }
            }
        }
    }

     /**
      * Example: restoreSubs returns an empty list and launchPurchaseFlow is true, so
      * onRequestSubscription runs; if it is false, the no-active dialog is shown instead. If
      * noActiveSubscriptionData has no dialogData, nothing further happens in either case.
      */
     fun onRestorePurchases(launchPurchaseFlow:Boolean) {
        showProgressBar()
        context?.let {
            SubscriptionManager.restoreSubs(it,FirebaseAuth.getInstance().uid) { purchaseData ->
                hideProgressBar()
                if(purchaseData.isNotEmpty()){
                    onSubscriptionSuccess()
                } else {
                    viewModel.noActiveSubscriptionData.dialogData?.let { data ->
                        if (launchPurchaseFlow) onRequestSubscription() else showMessage(data){ }
                    }
                }
            }
        }
    }

    /**
     * Either button only closes the dialog; no follow-up action runs.
     */
    private fun onSubscriptionFailed(dialogData: DialogData?) {
        dialogData?.let {
            showMessage(it){ }
        }
    }

    /**
     * The lambda ignores the Boolean, so both the positive and the negative button restart the
     * subscription in the view model.
     */
    private fun onSubscriptionInactive(dialogData: DialogData?) {
        dialogData?.let { data ->
            showMessage(data){
                viewModel.startSubscription()
            }
        }
    }

    /**
     * The confirmation dialog is shown only when the host is MainActivity; the other steps always
     * run.
     */
    internal fun onSubscriptionSuccess() {
        updateUi()
        userSettings.isSubscriptionActivated = true
        NotificationTopicManager.subscribeToTopic("subscribed_user_topic_android")
        (activity as? MainActivity)?.showSubscriptionConfirmationDialog()
    }

    /**
     * Does nothing when the view model has no billing type.
     */
    private fun onRequestSubscription() {
         viewModel.billingType?.let { type ->
                Timber.i("Start Request Subscription for $type")
                buySubscription(type.subsType)
        }
    }

    /**
     * Product rules are applied before the item is picked. A null or unmatched subsType goes to
     * onPurchaseError, which shows the failed-subscription dialog, and the purchase is not
     * attempted.
     */
    private fun buySubscription(subsType: SubsType?= null) {
        activity?.let { activity ->

            val listener = object: PurchaseListener {
                override fun onPurchaseSuccessfully(purchase: PurchaseData?) {
                    onSubscriptionSuccess()
                }

                override fun onPurchaseError(throwable: Throwable) {
                    viewModel.failedSubscriptionData.dialogData?.let { data ->
                        showMessage(data){
                        }
                    }
                }
            }
            // The purchase is started inside this callback, so it waits for the product list.
            SubscriptionManager.getAvailableProducts { products ->
                val availableProductsWithRules = DefaultAvailableProductRules.applyRules(products)
                val itemData = when(subsType){
                    SubsType.THREE_MONTHS -> availableProductsWithRules.getThreeMonthsItem()
                    SubsType.ANNUAL -> availableProductsWithRules.getAnnualItem()
                    else -> {
                        listener.onPurchaseError(IllegalStateException("Unable to get the product."))
                        return@getAvailableProducts
                    }
                }
                SubscriptionManager.buySubscription(activity,itemData,FirebaseAuth.getInstance().uid, listener)
            }
        }
    }

    private fun buySubscription(
        activity: Activity,
        subscriptionItem: SubscriptionItem,
        listener: PurchaseListener
    ) {
        SubscriptionManager.buySubscription(activity,subscriptionItem,FirebaseAuth.getInstance().uid, listener)
    }

    private fun onRequestGoogleLogin(dialogData: DialogData?) {
        dialogData?.let { data ->
            showMessage(data){ success ->
                if(success) {
                    showProgressBar()
                    startGoogleLogin()
                } else {
                    onRestorePurchases(true)
                }
            }
        }
    }

    /**
     * The flag is set only when the dialog is actually shown, which happens only while the
     * activity is not finishing. It is cleared only by the button callbacks in getAlertDialog;
     * while it is set, later calls are dropped.
     */
    private fun showMessage(dialogData: DialogData, completedListener: (Boolean) -> Unit)  {
        if(!isShowingAlertDialog) {
            alertDialog = getAlertDialog(dialogData.message,dialogData.title,dialogData.positiveMessage,dialogData.negativeMessage,completedListener)
            val activity = activity
            if (activity != null && !activity.isFinishing) {
                isShowingAlertDialog = true
                alertDialog?.show()
            }
        }
    }

    /**
     * Returns null without a context; alertDialog?.show() then does nothing.
     */
    private fun getAlertDialog(message: String?, title: String? = "", positiveButtonMessage: String? = "", negativeButtonMessage: String? = "", completedListener: (Boolean)-> Unit ): AlertDialog?{
        return context?.let { ctx ->
            ctx.createAlertDialogWitTitleAndButtons(title, message, positiveButtonMessage, negativeButtonMessage, object : DialogListener {
                override fun onPositiveResult() {
                    isShowingAlertDialog = false
                    completedListener(true)
                }

                override fun onNegativeResult() {
                    isShowingAlertDialog = false
                    completedListener(false)
                }
            })
        }
    }

    /**
     * Requesting the ID token with the web client id is what gives onGoogleLoginSuccess a token to
     * pass on.
     */
    private fun getGoogleSignInClient(): GoogleSignInClient {
        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .requestProfile()
                .build()

        // Build a GoogleSignInClient with the options specified by gso.
        return GoogleSignIn.getClient(activity!!, gso)
    }

    private fun startGoogleLogin() {
        val signInIntent = googleSignInClient?.signInIntent
        // The result arrives in the resultLauncher callback, which calls onGoogleLoginSuccess only
        // for RESULT_OK.
        resultLauncher.launch(signInIntent)
    }

    /**
     * A null token and an ApiException both end the flow without calling the view model; the
     * exception is only logged.
     */
    private fun onGoogleLoginSuccess(data: Intent?) {
        // The Task returned from this call is always completed, no need to attach a listener.
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            // Google Sign In was successful
            val account = task.getResult(ApiException::class.java)!!

            val token = account.idToken
            if (token != null) {
                viewModel.googleLogin(token)
            }
        } catch (e: ApiException) {
            Timber.d("Google sign in failed $e")
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, after the base class's onStop, so the view model's subscription
        // state is reset each time the fragment leaves the screen.
        viewModel.resetSubscriptionState()
    }
}
