package com.cytelix.runspace.moreapps

import android.content.Context

import com.cytelix.subscription.plistparser.Dict
import com.cytelix.subscription.plistparser.PListXMLHandler
import com.cytelix.subscription.plistparser.PListXMLParser

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object UtilsApps : KoinComponent {
    /**
     * Shared index into the parsed app list, read by every MoreAppsIconsFragment.
     */
    var position: Int = 0

    /** Contexts **/
    private val context: Context by inject()

    /**
     * Parses the saved plist again on every call; nothing is cached. Null when the saved plist
     * does not parse or holds no app at position.
     */
    fun getApp(): App? {
        var apps = arrayListOf<App>()
        try {
            // Parsing the saved plist so that we can get the "apps" and "bundles" values, then from there we can instantiate our app object list
            val parser = PListXMLParser()
            parser.setHandler(PListXMLHandler())

            val plistString = PersistentUtils.getSavedMoreApps(context)

            // An empty saved string skips parsing and leaves the list empty.
            if(plistString != "") {
                parser.parse(plistString)
                val plistHandler = parser.handler as PListXMLHandler
                val plist = plistHandler.plist

                apps = MoreAppsManager(
                    context,
                    (plist.rootElement as Dict).getConfigurationArray("apps"),
                    (plist.rootElement as Dict).getConfigurationArray("bundles")
                ).getApps()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return apps.getOrNull(position)
    }
}
