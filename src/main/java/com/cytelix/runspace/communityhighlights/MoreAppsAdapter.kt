/*
 * Pages apps three per page through ViewPager2, handing each AppFragment the full list and its
 * page index.
 */
package com.cytelix.runspace.communityhighlights

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.cytelix.runspace.moreapps.App

class MoreAppsAdapter(fm: FragmentActivity, val items: ArrayList<App>) :
    FragmentStateAdapter(fm) {

    /**
     * Ceiling division: 7 apps give 2 + 1 = 3 pages, 6 give 2, and none give 0.
     */
    override fun getItemCount(): Int {
        if (items.size % 3 == 0) {
            return items.size / 3
        }
        return (items.size / 3) + 1
    }

    override fun createFragment(position: Int): Fragment = AppFragment(items, position)
}
