/*
 * Gives ViewPager2 one page per app; each page is a new MoreAppsIconsFragment given no position,
 * so it shows the app at UtilsApps.position.
 */
package com.cytelix.runspace.moreapps

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MoreAppsViewPagerAdapter(
    fm: FragmentActivity, val items: ArrayList<App>
) : FragmentStateAdapter(fm) {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        return MoreAppsIconsFragment()
    }
}
