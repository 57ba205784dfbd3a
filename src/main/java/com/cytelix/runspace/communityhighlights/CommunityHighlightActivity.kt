/*
 * Shows a random community photo with a shortened description, signs the user's email up through
 * the Mailchimp SDK, and opens the app's social pages. onCreate fills the photo and text, then
 * wires every click handler. The `description` field is set once by setFacebookImageAndText and
 * read again by expandDescription, which uses `isExpanded` to switch between the short and full
 * text. When a signup finishes, the signup controls are hidden and a pager is filled with apps
 * parsed from a saved plist. Social links go through showActivity, which reports whether any
 * activity can handle the intent, so Facebook can fall back to a web address.
 */
package com.cytelix.runspace.communityhighlights

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mailchimp.sdk.api.model.Contact
import com.mailchimp.sdk.api.model.ContactStatus
import com.mailchimp.sdk.core.MailchimpSdkConfiguration
import com.mailchimp.sdk.core.work.WorkStatus
import com.mailchimp.sdk.main.Mailchimp
import com.cytelix.runspace.R
import com.cytelix.runspace.base.BaseActivity
import com.cytelix.runspace.communityhighlights.facebookimages.FacebookImagesUtil
import com.cytelix.runspace.databinding.ActivityCommunityHighlightBinding
import com.cytelix.runspace.moreapps.App
import com.cytelix.runspace.moreapps.MoreAppsManager
import com.cytelix.runspace.moreapps.PersistentUtils
import com.cytelix.subscription.plistparser.Dict
import com.cytelix.subscription.plistparser.PListXMLHandler
import com.cytelix.subscription.plistparser.PListXMLParser

class CommunityHighlightActivity : BaseActivity<CommunityHighlightViewModel>(){

    override val viewModel: CommunityHighlightViewModel by viewModels()
    private lateinit var binding: ActivityCommunityHighlightBinding
    /**
     * True while the full description is shown; only expandDescription changes it.
     */
    private var isExpanded = false
    /**
     * Stays empty when getRandomImage returns null; the text view is then left empty and read-more
     * is hidden.
     */
    private var description = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommunityHighlightBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setFacebookImageAndText()
        initializeButtons()
    }

    private fun initializeButtons() {
        binding.registerTextView.setOnClickListener {
            registerEmail()
        }

        binding.facebookImageView.setOnClickListener {
            openFacebook()
        }

        binding.instagramImageView.setOnClickListener {
            openInstagram()
        }

        binding.twitterImageView.setOnClickListener {
            openTwitter()
        }

        binding.readMoreTextView.setOnClickListener {
            expandDescription()
        }

        binding.closeImageView.setOnClickListener {
            finish()
        }
    }

    private fun setFacebookImageAndText() {
        FacebookImagesUtil.getRandomImage(this)?.let {
            Glide.with(this)
                .load(it.image.url)
                .into(binding.facebookPhotoImageView)

            description = it.description
        }

        // Example: a 150-character description shows its first 100 characters plus "..." (103
        // characters), while one of exactly 100 characters is shown whole.
        if (description.length > 100) {
            val shortDescription = description.take(100) + "..."
            binding.descriptionTextView.text = shortDescription

            binding.readMoreTextView.visibility = View.VISIBLE
        }
        else {
            binding.descriptionTextView.text = description
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            binding.readMoreTextView.visibility = View.INVISIBLE
        }
    }

    /**
     * Read-more is made visible only when the description is over 100 characters, so the collapsed
     * branch always really shortens the text.
     */
    private fun expandDescription() {
        if (isExpanded) {
            isExpanded = false
            binding.readMoreTextView.text = getString(R.string.read_more)
            val shortDescription = description.take(100) + "..."
            binding.descriptionTextView.text = shortDescription

        }
        else {
            isExpanded = true
            binding.readMoreTextView.text = getString(R.string.read_less)
            binding.descriptionTextView.text = description
        }
    }

    private fun registerEmail() {
        // Runs before validation, so the keyboard closes whether the address is accepted or
        // rejected.
        hideSoftKeyboard()
        val email = binding.emailEditText.text.toString()

        if (viewModel.isValidEmailAddress(email)) {
            // The SDK is configured again on each accepted tap, and this must happen before
            // sharedInstance is used below.
            val clientConfig = MailchimpSdkConfiguration.Builder(this, "YOUR_MAILCHIMP_SDK_KEY")
                .isDebugModeEnabled(false)
                .isAutoTaggingEnabled(true)
                .build()
            Mailchimp.initialize(clientConfig)

            val contact =
                Contact.Builder(email)
                .setContactStatus(ContactStatus.SUBSCRIBED)
                .build()
            val mailchimp = Mailchimp.sharedInstance()
            // The returned id is the handle for the queued work; its status arrives as LiveData
            // bound to this activity's lifecycle.
            val workStatusById = mailchimp.createOrUpdateContact(contact)
            mailchimp.getStatusByIdLiveData(workStatusById).observe(this, { status ->

                if (status == WorkStatus.FINISHED) {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.text_signup_successful),
                        Toast.LENGTH_SHORT
                    ).show()

                    binding.emailEditText.text.clear()
                    closeRegisterLayout()
                    displayMoreApps()
                }

                if (status == WorkStatus.FAILED) {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.text_signup_failed),
                        Toast.LENGTH_SHORT
                    ).show()

                    // On failure the form stays visible, so the user can type the address again
                    // and retry.
                    binding.emailEditText.text.clear()
                }
            })
        }
        else {
            Toast.makeText(applicationContext, getString(R.string.text_invalid_email), Toast.LENGTH_SHORT).show()
        }
    }

    private fun hideSoftKeyboard() {
        val inputMethodManager: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // If no view has focus there is no window token, and nothing is hidden.
        currentFocus?.windowToken?.let {
            inputMethodManager.hideSoftInputFromWindow(it, 0)
        }
    }

    /**
     * The social icons are hidden along with the signup fields, so after a signup only the photo,
     * description and more-apps pager remain.
     */
    private fun closeRegisterLayout() {
        binding.joinCommunityTextView.visibility = View.GONE
        binding.emailEditText.visibility = View.GONE
        binding.registerTextView.visibility = View.GONE
        binding.facebookImageView.visibility = View.GONE
        binding.instagramImageView.visibility = View.GONE
        binding.twitterImageView.visibility = View.GONE
    }

    private fun displayMoreApps() {
        // The pager and tabs are shown before the list is loaded, so they stay visible but empty
        // when no apps are found.
        binding.moreAppsViewPager.visibility = View.VISIBLE
        binding.moreAppsTabLayout.visibility = View.VISIBLE

        val moreApps = getMoreApps()
        if(moreApps.isEmpty()){
            return
        } else {
            binding.moreAppsViewPager.adapter =
                MoreAppsAdapter(this, moreApps)

            TabLayoutMediator(
                binding.moreAppsTabLayout,
                binding.moreAppsViewPager
            ) { tab: TabLayout.Tab?, position: Int -> }.attach()
        }
    }

    /**
     * Returns an empty list when nothing is saved or when parsing or any cast throws; the
     * throwable is only printed.
     */
    private fun getMoreApps(): ArrayList<App> {
        val apps = ArrayList<App>()
        try {
            val parser = PListXMLParser()
            parser.setHandler(PListXMLHandler())
            val jsonInString = PersistentUtils.getSavedMoreApps(this)
            if (jsonInString != "") {
                parser.parse(jsonInString)
                val handler = parser.handler as PListXMLHandler
                val plist = handler.plist

                // The plist root must be a Dict; otherwise the cast throws and the catch below
                // returns the empty list.
                val appsArray = (plist.rootElement as Dict).getConfigurationArray("apps")

                val bundles = (plist.rootElement as Dict).getConfigurationArray("bundles")
                val moreAppsManager = MoreAppsManager(this, appsArray, bundles)
                return moreAppsManager.getApps()
            }
            return apps
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return apps
    }

    private fun openFacebook() {
        val shareIntent = Intent(Intent.ACTION_VIEW)
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        shareIntent.data = Uri.parse("fb://page/100000000000001")

        // If no installed app resolves the Facebook page URI, the same intent is retried with the
        // web address.
        if (!showActivity(shareIntent)) {
            shareIntent.data = Uri.parse("https://facebook.com/examplerunapp")
            showActivity(shareIntent)
        }
    }

    private fun openInstagram() {
        val shareIntent = Intent(Intent.ACTION_VIEW)
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        shareIntent.data = Uri.parse("https://instagram.com/examplerunapp")
        // The result is ignored, so nothing happens when no app can open the link.
        showActivity(shareIntent);
    }

    private fun openTwitter() {
        val shareIntent = Intent(Intent.ACTION_VIEW)
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        shareIntent.data = Uri.parse("https://twitter.com/examplerunapp")
        showActivity(shareIntent)
    }

    /**
     * Returns true only when some activity resolves the intent; a chooser is then shown each time.
     */
    private fun showActivity(intent: Intent): Boolean {
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(Intent.createChooser(intent, "Open with..."))
            return true
        } else
            return false
    }
}
