package com.cytelix.runspace.moreapps

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.cytelix.runspace.R
import com.cytelix.runspace.base.BaseFragment
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.databinding.FragmentMoreAppsBinding
import com.cytelix.subscription.plistparser.Dict
import com.cytelix.subscription.plistparser.PListXMLHandler
import com.cytelix.subscription.plistparser.PListXMLParser
import com.cytelix.runspace.settings.domain.UserSettings
import com.cytelix.runspace.subscription.presentation.SubscriptionActivity
import org.koin.android.ext.android.inject

class MoreAppsFragment : BaseFragment<MoreAppsViewModel>() {

    override val viewModel by viewModels<MoreAppsViewModel>()

    private val userSettings by inject<UserSettings>()
    private val resourceProvider by inject<ResourceProvider>()

    private lateinit var binding: FragmentMoreAppsBinding

    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                receivedActivityResult(result.resultCode, result.data)
            }
        }

    override val isNavigationBarVisible: Boolean
        get() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentMoreAppsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val apps = getMoreApps()

        displayApps(apps)
        initializeButtons()
        observeData()
    }

    private fun initializeButtons() {
        binding.unlockTextView.setOnClickListener {
            if (userSettings.isSubscriptionSynchronizationInProgress) {
                showMessage(resourceProvider.getString(R.string.text_subscription_synchronization_is_in_progress))
                return@setOnClickListener
            }

            activityResultLauncher.launch(Intent(context, SubscriptionActivity::class.java))
        }

        // Subscribers never see the unlock button. It is hidden after the click listener is
        // attached, so the listener is only reachable when the button stays visible.
        if (userSettings.isSubscriptionActivated) {
            binding.unlockTextView.visibility = View.GONE
        }
    }

    private fun displayApps(apps: ArrayList<App>) {
        // The adapters are null if the fragment has no activity or context at this point. In that
        // case the pager and the list are simply left without content.
        val adapter = activity?.let { MoreAppsViewPagerAdapter(it, apps) }
        val adapterRecycler = context?.let {
            MoreAppsRecyclerViewAdapter(it, apps) { position ->
                binding.appsViewPager.currentItem = position
                UtilsApps.setPosition(position)
            }
        }

        val layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        binding.appsViewPager.adapter = adapter
        // This callback keeps the list selection, the list scroll and the stored position in step
        // with the pager. A tap in the list sets the pager page, which in turn fires this
        // callback.
        binding.appsViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                adapterRecycler?.setSelectedItemPosition(position)
                scrollListToCenter(position, layoutManager)
                UtilsApps.setPosition(position)
            }
        })

        binding.appsRecyclerView.layoutManager = layoutManager
        binding.appsRecyclerView.adapter = adapterRecycler
    }

    private fun observeData() {
        viewModel.run {
            // Any emission hides the unlock button, whatever value it carries.
            subscriptionLiveData.observe(viewLifecycleOwner) {
                binding.unlockTextView.visibility = View.GONE
            }
        }
    }

    // Scrolls the list two items past the given position, towards the side it lies on
    fun scrollListToCenter(
        position: Int,
        linearLayoutManager: LinearLayoutManager
    ) {
        val middle = (linearLayoutManager.findFirstVisibleItemPosition()
                + linearLayoutManager.findLastVisibleItemPosition()) / 2
        val top = when {
            // Middle is the mean of the first and last visible items, e.g. visible 3..7 gives 5.
            // Selecting 6 scrolls to 8 and selecting 4 scrolls to 2, so the selected item ends up
            // well inside the view with a neighbour showing beyond it. The else branch is never
            // reached, since the two conditions cover every value.
            position >= middle -> position + 2
            position < middle -> position - 2
            else -> position
        }
        // Near the start, position - 2 can be negative, for example position 1 gives -1, so the
        // scroll target is clamped to the first item.
        if (top < 0) {
            binding.appsRecyclerView.smoothScrollToPosition(0)
        } else {
            binding.appsRecyclerView.smoothScrollToPosition(top)
        }
    }

    //region Obtain the more apps
    private fun getMoreApps(): ArrayList<App> {
        return try {
            val parser = PListXMLParser()
            parser.handler = PListXMLHandler()
            val moreAppsXml = PersistentUtils.getSavedMoreApps(context)
            // An empty saved string means no list has been stored yet. The parser is skipped and
            // the screen shows no apps.
            if (moreAppsXml != "") {
                parser.parse(moreAppsXml)
                // The root element is cast to Dict, so any other root type throws and is handled
                // by the catch below.
                val dict = (parser.handler as PListXMLHandler).plist
                    .rootElement as Dict
                val apps = dict.getConfigurationArray("apps")
                val bundles = dict.getConfigurationArray("bundles")
                MoreAppsManager(context, apps, bundles).getApps()
            } else {
                ArrayList()
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
            ArrayList()
        }
    }
    //endregion

    //region Handling of the activity results
    private fun receivedActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            binding.unlockTextView.visibility = View.GONE
        }
    }
    //endregion
}
