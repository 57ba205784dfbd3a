/*
 * Shows a legal disclaimer dialog with a version label, an OK button that closes it, and a
 * privacy-policy link that opens whatever text its view shows. The label comes from the
 * PackageManager entry for the app's own package. It joins the version name and version code into
 * one string when the view is created. Both lookups need the fragment to be attached to a context,
 * or they fall back to empty text.
 */
package com.cytelix.runspace.settings.legaldisclaimer

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.cytelix.runspace.core.presentation.util.IntentNavigator
import com.cytelix.runspace.databinding.FragmentLegalDisclaimerBinding
import timber.log.Timber

class LegalDisclaimerFragment : DialogFragment() {

    private lateinit var binding: FragmentLegalDisclaimerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLegalDisclaimerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The version label is filled once per view creation, while the fragment is attached and
        // context is available.
        binding.tvVersion.text = getVersion()
        binding.btnOk.setOnClickListener { dismiss() }
        binding.tvPrivacyPolicyLink.setOnClickListener {
            // The tapped view's own text is passed as the address, so the layout text for this
            // view must be a complete, openable link.
            IntentNavigator.openLink(context, binding.tvPrivacyPolicyLink.text.toString())
        }
    }

    private fun getVersion(): String {
        val versionName = getVersionName()
        val versionCode = getVersionCode()

        // For example, name "2.4.1" and code 57 give "V.2.4.1(57)". Two empty lookups give "V.()".
        return "V.$versionName($versionCode)"
    }

    private fun getVersionName(): String {
        try {
            // With no context (the fragment is detached), this returns empty text before anything
            // is queried.
            val packageName = context?.packageName ?: return ""
            val pInfo = context?.packageManager?.getPackageInfo(packageName, 0)
            pInfo?.run {
                // An installed package whose versionName is null shows "Unknown" instead of empty
                // text.
                return pInfo.versionName ?: "Unknown"
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e)
        }
        return ""
    }

    private fun getVersionCode(): String {
        try {
            val packageName = context?.packageName ?: return ""
            // API 28 and newer read the long version code, and older devices read the deprecated
            // int field. Both are turned into text.
            val pInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context?.packageManager?.getPackageInfo(packageName, 0)?.longVersionCode.toString()
            } else {
                @Suppress("DEPRECATION")
                context?.packageManager?.getPackageInfo(packageName, 0)?.versionCode.toString()
            }
            return pInfo ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e)
        }
        return ""
    }

    companion object {
        fun newInstance() = LegalDisclaimerFragment()
    }
}
