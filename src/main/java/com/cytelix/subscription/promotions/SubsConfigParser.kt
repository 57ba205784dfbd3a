package com.cytelix.subscription.promotions

import com.cytelix.subscription.plistparser.PList
import com.cytelix.subscription.plistparser.PListObject

/**
 * Interface that provides how the plist file must be parsed in order to get its assets.
 */
interface SubsConfigParser<T : SubsConfigData> {

    /**
     * rootKey is the app key passed to getSubsConfigData, selecting that app's entries in the
     * plist.
     */
    fun parsePlist(pList: PList, rootKey: String): List<T>

    fun parseItem(item: PListObject): T
}
