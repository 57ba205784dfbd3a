/*
 * Shows a searchable FAQ list and a link for emailing support. onCreate inflates the binding,
 * registers the LiveData observers and view listeners, and then passes posts from
 * CyteLixPostsReader to FaqViewModel. The posts observer builds the adapter. Search text from the
 * SearchView goes to the view model, and searchedPosts is written back into that same adapter. The
 * searchedPosts observer reads the lateinit adapter. posts must therefore emit before
 * searchedPosts, or the read throws UninitializedPropertyAccessException.
 */
package com.cytelix.runspace.faq

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytelix.runspace.R
import com.cytelix.runspace.base.BaseActivity
import com.cytelix.runspace.core.presentation.util.IntentNavigator
import com.cytelix.runspace.core.presentation.util.ResourceProvider
import com.cytelix.runspace.databinding.ActivityFaqBinding
import com.cytelix.runspace.faq.data.CyteLixPostsReader
import com.cytelix.runspace.faq.entities.Post
import com.cytelix.runspace.settings.data.Feedback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FaqActivity : BaseActivity<FaqViewModel>(), KoinComponent {
    override val viewModel: FaqViewModel by viewModels()

    private val resourceProvider: ResourceProvider by inject()
    private lateinit var adapter: FaqAdapter
    private lateinit var binding: ActivityFaqBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaqBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Observers and listeners are set up before posts are supplied, so the adapter exists by
        // the time the user can type a query.
        observeData()
        setupViewListeners()
        viewModel.setupPosts(getPosts())
    }

    private fun setupViewListeners() {
        binding.ivClose.setOnClickListener { finish() }

        binding.tvEmailSupport.setOnClickListener { sendFeedback() }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.let { viewModel.search(it) }
                return true
            }

            // Every keystroke filters the list. Clearing the field restores the full list rather
            // than searching for an empty string. Returning true marks the event as handled.
            override fun onQueryTextChange(newText: String?): Boolean {
                return if (newText.isNullOrEmpty()) {
                    viewModel.resetSearchedPosts()
                    true
                } else {
                    viewModel.search(newText)
                    true
                }
            }
        })
    }

    private fun observeData() {
        with(viewModel) {
            posts.observe(this@FaqActivity) {
                // Each posts emission replaces the adapter and layout manager, discarding any
                // items set by an earlier search.
                adapter = FaqAdapter(it)
                binding.recyclerView.layoutManager = LinearLayoutManager(this@FaqActivity)
                binding.recyclerView.adapter = adapter
            }
            searchedPosts.observe(this@FaqActivity) {
                adapter.setItems(it)
            }
        }
    }

    private fun getPosts(): List<Post> {
        return CyteLixPostsReader.getPosts(this)
    }

    private fun sendFeedback() {
        val subject = resourceProvider.getString(R.string.feedback_subject)
        val emailAddress = resourceProvider.getString(R.string.feedback_mail)
        // Each label string is followed by its value: app name, version name, device model with
        // manufacturer, and OS release. Each sits on its own line between the start and end texts.
        val feedbackBody = resourceProvider.getString(R.string.feedback_start_text) +
                resourceProvider.getString(R.string.feedback_app_name) + resourceProvider.getString(R.string.app_name) +
                "\n" +
                resourceProvider.getString(R.string.feedback_app_version) + resourceProvider.getVersionName() +
                "\n" +
                resourceProvider.getString(R.string.feedback_device_model) + Build.MODEL + " " + Build.MANUFACTURER +
                " " +
                "\n" +
                resourceProvider.getString(R.string.feedback_os_version) + Build.VERSION.RELEASE + "\n" +
                resourceProvider.getString(R.string.feedback_end_text)
        val feedback = Feedback(subject, emailAddress, feedbackBody)
        // The assembled subject, address and body are passed as one Feedback to IntentNavigator,
        // which starts the send from this activity.
        IntentNavigator.sendFeedback(this, feedback)
    }
}
