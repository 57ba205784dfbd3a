/*
 * Shows the settings list and turns the view model's one-shot event LiveData into navigation,
 * dialogs and subscription work. A row click goes to the view model through handleAction, and the
 * view model then emits on one of the event streams. The matching observer in observeData does the
 * action and calls setToDefault so the event is consumed. Restoring purchases asks
 * SubscriptionManager for purchases, stores the result in UserSettings, publishes it on the shared
 * subject, picks a notification topic and shows a message. Cancelling opens the store's
 * subscription page in a chooser.
 */
package com.cytelix.runspace.settings.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.auth.FirebaseAuth
import com.cytelix.runspace.R
import com.cytelix.runspace.base.BaseFragment
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.core.presentation.ViewModelFactory
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.core.presentation.util.gone
import com.cytelix.runspace.core.presentation.util.visible
import com.cytelix.runspace.databinding.FragmentSettingsBinding
import com.cytelix.runspace.notification.NotificationTopicManager
import com.cytelix.runspace.settings.consentmanagement.ConsentManagementDialogFragment
import com.cytelix.runspace.settings.domain.SettingsAction
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.settings.legaldisclaimer.LegalDisclaimerFragment
import com.cytelix.subscription.SubscriptionManager
import com.cytelix.subscription.core.PurchaseData
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class SettingsFragment : BaseFragment<SettingsViewModel>(), SettingsAdapter.ItemClickListener {

    /**
     * Built directly through ViewModelFactory when the fragment is constructed, not obtained from
     * a ViewModelProvider.
     */
    override val viewModel = ViewModelFactory().create(SettingsViewModel::class.java)
    private val resourceProvider: ResourceProvider by inject()
    private val userSettings: UserSettings by inject()
    /**
     * Shared, qualifier-named subject; restorePurchases pushes the new subscription state here so
     * other subscribers can react.
     */
    private val subscriptionStateSubject: PublishSubject<Boolean> by inject(named("SUBSCRIPTION_STATE"))
    private lateinit var binding: FragmentSettingsBinding
    private lateinit var adapter: SettingsAdapter
    /**
     * Used by restorePurchases; cancelSubscription reads the user id from
     * FirebaseAuth.getInstance() instead.
     */
    private val firebaseAuth = com.google.firebase.auth.FirebaseAuth.getInstance()
    override val isNavigationBarVisible: Boolean
        get() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        // setupRecyclerView must run before setupViewModel, because the list observer calls the
        // lateinit adapter.
        setupRecyclerView()
        setupViewModel()

        binding.ivBack.setOnClickListener {
            (activity as? MainActivity)?.openMenuFragment()
        }

        // Registered with viewLifecycleOwner, so the callback is removed when this view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun setupViewModel() {
        viewModel.getSettingsItems()
        viewModel.settingsLiveData.observe(viewLifecycleOwner) {
            adapter.setItems(it)
            // The whole list is replaced, so every row is rebound.
            adapter.notifyDataSetChanged()
        }
    }

    private fun setupRecyclerView() {
        adapter = SettingsAdapter(this)
        binding.rlSettings.layoutManager = LinearLayoutManager(context)
        binding.rlSettings.adapter = adapter
    }

    override fun onItemClicked(action: SettingsAction) {
        viewModel.handleAction(action)
    }

    private fun observeData() {
        viewModel.remindersLiveData.observe(viewLifecycleOwner) {
            // A null value carries no event, so the observer skips it.
            it ?: return@observe
            openReminders()
            viewModel.setToDefault(viewModel.remindersLiveData)
        }
        viewModel.consentManagementLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            openConsentManagement()
            viewModel.setToDefault(viewModel.consentManagementLiveData)
        }
        viewModel.legalDisclaimerLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            openLegalDisclaimer()
            viewModel.setToDefault(viewModel.legalDisclaimerLiveData)
        }
        viewModel.restoreLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            // If the subscription is already marked active, only the success message is shown and
            // the store is not queried.
            if (userSettings.isSubscriptionActivated) {
                showMessage(resourceProvider.getString(R.string.alert_subscription_synchronization_successfully))
            } else {
                restorePurchases()
            }
            viewModel.setToDefault(viewModel.restoreLiveData)
        }
        // Like the other events, this one is reset to default here, so a recreated view does not
        // run cancelSubscription again.
        viewModel.unSubscribeLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            cancelSubscription()
            viewModel.setToDefault(viewModel.unSubscribeLiveData)
        }
    }

    private fun cancelSubscription() {
        // uid can be null when nobody is signed in; it is passed on as is.
        val userId = FirebaseAuth.getInstance().uid
        SubscriptionManager.restoreSubs(requireContext(), userId) {
            // Only the first returned purchase is used. For example, an empty list, or a first
            // purchase whose appId is empty, leads to the general subscriptions page. A purchase
            // with both ids set adds them as sku and package query parameters.
            val uri = if (
                it.isEmpty() ||
                !hasActiveSubscription(
                    purchaseData = it[0]
                )
            ) {
                "https://play.google.com/store/account/subscriptions"
            } else {
                "https://play.google.com/store/account/subscriptions?sku=${it[0].purchasedItemId}&package=${it[0].appId}"
            }
            // The callback can run after the fragment is detached; without a context, nothing is
            // opened.
            val context = context ?: return@restoreSubs
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).run {
                // A null resolveActivity means no installed app can view the URI, so the run block
                // yields null and the callback returns.
                if (resolveActivity(context.packageManager) == null) {
                    return@run null
                }
                Intent.createChooser(this, "Open with...")
            } ?: return@restoreSubs
            // Set on the chooser intent, so the activity starts in a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Only checks that both ids are non-empty; no expiry or state field is read.
     */
    private fun hasActiveSubscription(purchaseData: PurchaseData): Boolean {
        return purchaseData.purchasedItemId.isNotEmpty() && purchaseData.appId.isNotEmpty()
    }

    /**
     * Enabled from creation, so while this view is alive, back always returns to the menu instead
     * of the default back behaviour.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            (activity as? MainActivity)?.openMenuFragment()
        }
    }

    private fun restorePurchases() {
        visible(binding.progressBar)
        val context = context ?: return
        // Marks the sync as running before the async query; the callback clears the flag first,
        // whichever way the result goes.
        userSettings.setSubscriptionSynchronizationInProgress(true)
        SubscriptionManager.restoreSubs(context, firebaseAuth.uid) {
            gone(binding.progressBar)
            userSettings.setSubscriptionSynchronizationInProgress(false)
            // Any non-empty result counts as an active subscription. The state is stored, true is
            // published, and the subscribed-user topic is chosen. An empty result sets all three
            // to the new-user side.
            if (it.isNotEmpty()) {
                userSettings.isSubscriptionActivated = true
                subscriptionStateSubject.onNext(true)
                NotificationTopicManager.subscribeToTopic("subscribed_user_topic_android")
                showMessage(resourceProvider.getString(R.string.alert_subscription_synchronization_successfully))
            } else {
                userSettings.isSubscriptionActivated = false
                subscriptionStateSubject.onNext(false)
                NotificationTopicManager.subscribeToTopic("new_user_topic_android")
                showMessage(resourceProvider.getString(R.string.alert_no_active_subscription))
            }
        }
    }

    /**
     * Does nothing if the host activity is not MainActivity.
     */
    private fun openReminders() {
        (activity as? MainActivity)?.openRemindersFragment()
    }

    /**
     * Shown on the parent fragment manager with no tag, so repeated events can stack several
     * dialogs.
     */
    private fun openConsentManagement() {
        ConsentManagementDialogFragment
            .newInstance()
            .show(parentFragmentManager, null)
    }

    private fun openLegalDisclaimer() {
        LegalDisclaimerFragment
            .newInstance()
            .show(parentFragmentManager, null)
    }
}
