/*
 * Declares saving and reading a ListItem list, plus a Boolean property named images.
 */
package com.cytelix.runspace.communityhighlights.sharedPreferences

import com.cytelix.runspace.communityhighlights.facebookimages.ListItem

interface CommunitySettings {
    fun saveImageList(list:List<ListItem>)
    val imageList: List<ListItem>?
    val images: Boolean
}
