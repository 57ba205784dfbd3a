/*
 * Shows a rate prompt for a case key through a fragment manager.
 */
package com.cytelix.rateme.dialog

import androidx.fragment.app.FragmentManager

interface RateMeDialog {
    fun showRate(caseKey: String, fragmentManager: FragmentManager)
}
