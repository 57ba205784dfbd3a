/*
 * Opens the library's screens from a host activity or context: three argument-free dialogs, a
 * result dialog carrying a category name, the mix details activity for a mix id, and the mix
 * player through InternalCytelixMixPlayer. Every entry point takes a nullable activity or context
 * and does nothing when it is null. Each dialog is shown on the activity's supportFragmentManager
 * with an empty tag.
 */
package com.cytelix.rmr.api.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.cytelix.rmr.presentation.favorites.FavoritesDialogFragment
import com.cytelix.rmr.presentation.information.InformationDialogFragment
import com.cytelix.rmr.presentation.mixdetails.MixDetailsActivity
import com.cytelix.rmr.presentation.result.ResultDialogFragment
import com.cytelix.rmr.presentation.search.SearchDialogFragment

object CytelixMusicNavigation {
    /**
     * Key under which navigateToResult stores the category name in the ResultDialogFragment
     * arguments bundle.
     */
    const val CATEGORY_KEY = "categoryName"

    fun navigateToInformation (fragmentActivity: FragmentActivity?) {
        fragmentActivity
            ?.let {
                InformationDialogFragment
                    .newInstance()
                    .show(fragmentActivity.supportFragmentManager, "")
            }
    }

    fun navigateToSearch (fragmentActivity: FragmentActivity?) {
        fragmentActivity
            ?.let {
                SearchDialogFragment
                    .newInstance()
                    .show(fragmentActivity.supportFragmentManager, "")
            }
    }

    fun navigateToFavorites (fragmentActivity: FragmentActivity?) {
        fragmentActivity
            ?.let {
                FavoritesDialogFragment
                    .newInstance()
                    .show(fragmentActivity.supportFragmentManager, "")
            }
    }

    fun navigateToResult (fragmentActivity: FragmentActivity?, categoryName: String) {
        fragmentActivity
            ?.let {
                val bundle = Bundle()
                val dialogFragment = ResultDialogFragment.newInstance()
                bundle.putString(CATEGORY_KEY, categoryName)
                dialogFragment.arguments = bundle
                // The bundle is attached before show() so the dialog has the category in its
                // arguments when it starts.
                dialogFragment.show(it.supportFragmentManager, "")
            }
    }

    fun navigateToMixDetails (context: Context?, mixId: Int) {
        context
            ?.let {
                val intent = Intent(it, MixDetailsActivity::class.java)
                // The extra key "mix_id" is a literal here, so any reader of this extra must use
                // the same string.
                intent.putExtra("mix_id", mixId)
                it.startActivity(intent)
            }
    }


    fun displayMusicPlayer(fragmentActivity: FragmentActivity?) {
        fragmentActivity?.let { InternalCytelixMixPlayer.displayMixPlayer(it) }
    }
}
