/*
 * Shows one app's panel image and opens that app's link when the image is tapped. The app comes
 * from UtilsApps.getApp(), which reparses the saved plist and picks the entry at the shared
 * UtilsApps.position, so the page follows that index rather than one of its own.
 */
package com.cytelix.runspace.moreapps

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.cytelix.runspace.databinding.FragmentMoreAppsIconsBinding

class MoreAppsIconsFragment : Fragment() {
    private lateinit var binding: FragmentMoreAppsIconsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentMoreAppsIconsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadAppData()
    }

    override fun onResume() {
        super.onResume()

        // Rerunning on resume picks up a moved UtilsApps.position; on first display this repeats
        // the parse just done in onViewCreated.
        loadAppData()
    }

    private fun loadAppData() {
        // Without an app, as when the saved list was replaced by one that does not parse, the
        // panel keeps what it shows.
        val app = UtilsApps.getApp() ?: return

        Glide.with(binding.imageView)
            .load(app.panelImage)
            .into(binding.imageView)

        binding.imageView.setOnClickListener {
            // Uses the app captured in this load, so a tap opens its url even if the position has
            // moved since.
            openLink(app.url)
        }
    }

    private fun openLink(urlLink: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlLink)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        context?.let {
            // When nothing can handle the link, the tap does nothing.
            if (intent.resolveActivity(it.packageManager) != null) {
                val chooser = Intent.createChooser(intent, "Open with...").apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                it.startActivity(chooser)
            }
        }
    }
}
