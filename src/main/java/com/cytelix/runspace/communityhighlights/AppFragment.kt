/*
 * Shows one page of up to three apps, putting each icon (loaded with Glide) and name into fixed
 * slots. Tapping an icon opens that app's link through a chooser. The secondary constructor writes
 * the list and page index into the arguments. Lazy properties read them back on first use in
 * onViewCreated, which turns the page index into list positions and passes each slot to
 * setAppLayout.
 */
package com.cytelix.runspace.communityhighlights

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.cytelix.runspace.databinding.FragmentAppBinding
import com.cytelix.runspace.moreapps.App
import java.util.ArrayList

/**
 * Pages receive the full app list plus a page index rather than their own slice. Both are kept in
 * the arguments, so a page that the system restores still has them.
 */
class AppFragment() : Fragment() {

    /**
     * A fragment built with the no-arg constructor and never given these arguments makes
     * requireArguments throw once apps or position is read.
     */
    constructor(apps: ArrayList<App>, position: Int) : this() {
        arguments = Bundle().apply {
            putSerializable(APPS_KEY, apps)
            putInt(POSITION_KEY, position)
        }
    }

    /**
     * The cast is unchecked because the bundle only gives back a Serializable, and
     * getSerializable(String) is deprecated.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val apps by lazy { requireArguments().getSerializable(APPS_KEY) as ArrayList<App> }
    private val position by lazy { requireArguments().getInt(POSITION_KEY) }

    private lateinit var binding: FragmentAppBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each page shows three consecutive apps from the list
        val firstAppPos = position * 3
        // For example, page 2 gets list indexes 6, 7 and 8.
        val secondAppPos = (position * 3) + 1
        val thirdAppPos = (position * 3) + 2

        setAppLayout(firstAppPos, binding.firstIconImageView, binding.firstTitleTextView)
        setAppLayout(secondAppPos, binding.secondIconImageView, binding.secondTitleTextView)
        setAppLayout(thirdAppPos, binding.thirdIconImageView, binding.thirdTitleTextView)
    }

    private fun setAppLayout(
        position: Int,
        imageView: ImageView,
        textView: TextView
    ) {
        // A slot past the end of the list keeps its empty layout and gets no click listener. With
        // 7 apps, page 2 fills only the first slot (index 6).
        if (position < apps.size) {
            Glide.with(this).load(apps[position].image).into(imageView)
            textView.text = apps[position].name

            imageView.setOnClickListener {
                openLink(apps[position].url)
            }
        }
    }

    private fun openLink(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        val activity = context

        // Nothing happens if the fragment is not attached to a context or no installed app can
        // handle the URL.
        if (activity != null && intent.resolveActivity(activity.packageManager) != null) {
            // The chooser gets its own NEW_TASK flag, because it is the intent that is actually
            // started.
            val chooserIntent = Intent.createChooser(intent, "Open with...").apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            activity.startActivity(chooserIntent)
        }
    }

    companion object {
        private const val APPS_KEY = "APPS_KEY"
        private const val POSITION_KEY = "POSITION_KEY"
    }
}
