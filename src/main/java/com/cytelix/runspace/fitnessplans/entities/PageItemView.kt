/*
 * Pairs a page with the view that shows it and a scroll-control flag.
 */
package com.cytelix.runspace.fitnessplans.entities

import com.cytelix.runspace.fitnessplans.BasePageView
import com.cytelix.runspace.fitnessplans.Page

data class PageItemView(
    val page: Page,
    val view: BasePageView,
    val scrollControl: Boolean
)
