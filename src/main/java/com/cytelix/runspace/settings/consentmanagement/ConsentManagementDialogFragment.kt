/*
 * Shows a full-screen consent dialog whose list, refresh positions and enable events all come from
 * ConsentManagementViewModel. Toggling a row goes to the view model, which replies with positions
 * to redraw and items whose enabled state changed; the fragment then switches Firebase Crashlytics
 * or Analytics collection. Tapping a terms link asks for confirmation before offering a browser
 * chooser for the URL. Each of the three buttons records a decision through the view model, then
 * posts true to dismissLiveData and dismisses.
 */
package com.cytelix.runspace.settings.consentmanagement

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cytelix.runspace.R
import com.cytelix.runspace.base.BaseDialogFragment
import com.cytelix.runspace.core.presentation.util.DialogListener
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.core.presentation.util.createAlertDialog
import com.cytelix.runspace.databinding.DialogFragmentConsentManagementBinding

import org.koin.android.ext.android.inject

import timber.log.Timber

class ConsentManagementDialogFragment : BaseDialogFragment<ConsentManagementViewModel>() {
    /**
     * Scoped to this fragment, so the consent state lives only as long as the dialog.
     */
    override val viewModel: ConsentManagementViewModel by viewModels()

    // Are we waiting for the user to respond to a dialog?
    private var isShowingAlertDialog = false

    // The dialog asking the user if they want to be redirected to an external link
    private var alertDialog: AlertDialog? = null

    /**
     * Resolved lazily through Koin and used only to build the redirect message.
     */
    private val resourceProvider by inject<ResourceProvider>()

    /** ConsentManagementOptionsAdapter list */
    private var consentListItems: ArrayList<BaseConsentModel>? = null

    /** The adapter */
    private lateinit var optionsAdapter: ConsentManagementOptionsAdapter

    /** Emits true when the dialog is closed */
    val dismissLiveData = MutableLiveData<Boolean>()

    /**
     * ViewBinding
     */
    private lateinit var binding: DialogFragmentConsentManagementBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the dialog frame so the full-screen theme covers the whole window.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogBackgroundFullScreen)
    }

    /**
     * Inflates the layout
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentConsentManagementBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sets up the click listeners, observes the view model's data
     * and then requests the consent items.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps cannot dismiss, so the dialog closes only through a button
        // that first records a decision.
        isCancelable = false
        setupClickListeners()

        // Every emission builds a new adapter and replaces the old one.
        viewModel.consentList.observe(this) {
            setupRecyclerView(it)
        }

        // optionsAdapter is lateinit, so a position must not arrive before consentList has emitted
        // at least once, or access throws.
        viewModel.notifyItemChanged.observe(this) {
            optionsAdapter.notifyItemChanged(it)
        }

        // Only the Crashlytics and Analytics cases change a collection setting; types outside the
        // three listed are just logged.
        viewModel.enabledItem.observe(this) {
            when (it.itemType) {
                Companies.PERFORMANCE -> enablePerformance(it.isEnabled)
                Companies.CRASHLYTICS -> enableCrashlytics(it.isEnabled)
                Companies.ANALYTICS -> enableAnalytics(it.isEnabled)
                else -> Timber.i("No action needed to enable the ${it.itemType}")
            }
        }

        // Requested after all observers are registered, so the first emissions reach them.
        viewModel.getConsentListItems()
    }

    private fun setupClickListeners() {
        binding.closeConsentImageView.setOnClickListener {
            // Closing and Continue both decline whatever is still unaccepted; only the middle
            // button accepts everything.
            viewModel.declineUnaccepted()
            close()
        }

        // If the user clicks this, then we want to accept all consent options now
        binding.acceptAllAndContinueTextView.setOnClickListener {
            viewModel.acceptAll()
            close()
        }

        binding.continueTextView.setOnClickListener {
            viewModel.declineUnaccepted()
            close()
        }
    }

    /**
     * Sets up the recyclerview
     */
    private fun setupRecyclerView(listItems: ArrayList<BaseConsentModel>) {
        // The adapter receives this same list instance, so positions sent by the view model refer
        // to its rows.
        consentListItems = listItems
        binding.consentRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        optionsAdapter = ConsentManagementOptionsAdapter(
            listItems,
            object : ConsentManagementOptionsAdapter.ConsentManagementItemListener {
                // Forwards the adapter position and new toggle value; the view model decides what
                // changes.
                override fun onItemAccepted(position: Int, value: Boolean) {
                    viewModel.onItemAccepted(position, value)
                }

                override fun showTermsUrl(position: Int, url: String) {
                    showTerms(url)
                }
            }
        )
        binding.consentRecyclerView.adapter = optionsAdapter
    }

    /**
     * Shows a dialog asking the user if he/she wants to be redirected
     */
    private fun showTerms(url: String) {
        // Joins three strings with single spaces, for example "text1 AppName text2".
        val msg = resourceProvider.getString(R.string.redirecting_alert_dialog_text_1) +
                " " + resourceProvider.getString(R.string.app_name) +
                " " + resourceProvider.getString(R.string.redirecting_alert_dialog_text_2)
        // The flag stops the dialog from being shown twice
        if (!isShowingAlertDialog) {
            // If context is null no dialog is created, the flag stays false and the link can be
            // tried again.
            alertDialog = context?.createAlertDialog(msg, object : DialogListener {
                override fun onPositiveResult() {
                    isShowingAlertDialog = false

                    //Create the intent that will start the Browser Activity
                    val webpage = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, webpage)

                    context?.let {
                        // When no activity can handle the URL, nothing opens and no message is
                        // shown.
                        if (intent.resolveActivity(it.packageManager) != null) {
                            // Create intent to showcase the choose intent dialog (for multiple browsers)
                            val createIntent = Intent.createChooser(intent, "Open with...")
                            // NEW_TASK lets the chooser start from a context that may not be an
                            // activity.
                            createIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            it.startActivity(createIntent)
                        }
                    }
                }

                override fun onNegativeResult() {
                    // reset our flag to false
                    isShowingAlertDialog = false
                }
            })

            alertDialog?.let {
                // The flag is set only for a dialog that was really created, and either answer
                // clears it.
                isShowingAlertDialog = true
                it.show()
            }
        }
    }

    companion object {
        fun newInstance() = ConsentManagementDialogFragment()
    }

    private fun enablePerformance(enable: Boolean) {
    }

    private fun enableCrashlytics(enable: Boolean) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enable)
    }

    private fun enableAnalytics(enable: Boolean) {
        context?.let {
            FirebaseAnalytics.getInstance(it).setAnalyticsCollectionEnabled(enable)
        }
    }

    private fun close() {
        // postValue hands true to observers on the main thread later, so they may run after
        // dismiss has begun.
        dismissLiveData.postValue(true)
        dismiss()
    }
}
