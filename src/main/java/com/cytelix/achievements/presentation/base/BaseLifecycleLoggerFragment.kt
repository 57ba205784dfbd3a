/*
 * Logs the view and attach lifecycle of any subclass fragment with Timber. Each line carries the
 * fragment's toString, so separate instances can be told apart.
 */
package com.cytelix.achievements.presentation.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import timber.log.Timber

abstract class BaseLifecycleLoggerFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Logs before calling super, unlike the other hooks, and returns the super view. That view
        // is null unless a layout id was passed to the Fragment constructor.
        Timber.i("onCreateView $this")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("onViewCreated $this")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.i("onAttach $this")
    }

    override fun onDetach() {
        super.onDetach()
        Timber.i("onDetach $this")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.i("onDestroyView $this")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.i("onDestroy $this")
    }


}
