/*
 * Shows a list of mix categories, styled by the current MusicTheme, and routes taps to navigation
 * screens. onViewCreated builds the adapter, wires buttons and proxy listeners, subscribes to the
 * view model's LiveData and then asks it for mixes. Favorites and recently played rows are
 * refreshed on their own, through proxy callbacks and onResume. A companion field holds one shared
 * fragment, which onDestroy releases.
 */
package com.cytelix.rmr.presentation.mixselection

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.cytelix.rmr.R
import com.cytelix.rmr.api.MusicTheme
import com.cytelix.rmr.api.internal.CytelixMusicNavigation
import com.cytelix.rmr.databinding.RmrLibraryFragmentMixSelectionBinding
import com.cytelix.rmr.presentation.favorites.FavoriteEventsProxy
import com.cytelix.rmr.presentation.mixselection.entities.LogoViewData
import com.cytelix.rmr.presentation.mixselection.entities.MixSelectionCategory

internal class MixSelectionFragment : Fragment(), MixSelectionClickListener {

    companion object {

        /**
         * One fragment is held until it is destroyed, so every getInstance call returns the same
         * object until then.
         */
        private var instance: MixSelectionFragment? = null
        /**
         * Creates a fragment only when none is held, so the !! on return cannot throw because
         * instance was just assigned a non-null value.
         */
        fun getInstance(): MixSelectionFragment {
            instance = if (instance == null) {
                MixSelectionFragment()
            } else {
                instance
            }
            return instance!!
        }
    }


    private lateinit var binding: RmrLibraryFragmentMixSelectionBinding

    private lateinit var mixSelectionAdapter: MixSelectionAdapter
    private val viewModel: MixSelectionViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RmrLibraryFragmentMixSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Views inflated in onCreateView pick up the chosen style because the parent inflater is
     * cloned with a themed context. The when is used as an expression, so it must cover every
     * MusicTheme.Theme value, and a new theme needs a style here.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
         val wrapper = MusicTheme.theme
        val animationsTheme = when (wrapper) {
            MusicTheme.Theme.LIGHT -> R.style.RmrFloatingDialog_Light
            MusicTheme.Theme.DARK -> R.style.RmrFloatingDialog_Dark
        }
        return super.onGetLayoutInflater(savedInstanceState)
            .cloneInContext(ContextThemeWrapper(requireContext(), animationsTheme))
    }

    override fun onResume() {
        super.onResume()
        // The favorites reload is passed to FavoriteEventsProxy as a callback rather than run
        // directly.
        FavoriteEventsProxy.checkIfFavoritesUpdated {
            viewModel.getFavorites()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check keeps another fragment's destruction from clearing the held instance.
        if (instance === this) {
            instance = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before observeData, because every observer writes to the lateinit
        // mixSelectionAdapter.
        setupMixSelectionList()
        setupClickListeners()
        observeData()
        viewModel.getMixes()
    }

    private fun setupMixSelectionList() {
        with(binding.recyclerView) {
            mixSelectionAdapter = MixSelectionAdapter(this@MixSelectionFragment)
            layoutManager = LinearLayoutManager(context)
            adapter = mixSelectionAdapter
        }
    }

    private fun setupClickListeners() {
        binding.btnSearch.setOnClickListener { CytelixMusicNavigation.navigateToSearch(activity) }
        binding.btnCancel.setOnClickListener { MixSelectionCancelProxy.onCancelDetected() }
        // An expand runs a detach and attach, which calls onCreateView and onViewCreated again, so
        // these listeners and observers are registered once more.
        MixSelectionExpandProxy.setOnExpandClickListener {
            reattachFragment()
        }
        MixSelectionUpdateFavoritesProxy.setOnUpdateFavoritesListener {
            viewModel.getFavorites()
        }
        MixSelectionUpdateRecentlyPlayedProxy.setOnUpdateRecentlyPlayedListener {
            viewModel.getRecentlyPlayed()
        }
    }

    // Detaches and re-attaches this fragment so its view is recreated.
    private fun reattachFragment() {
        // Each step uses commitNow, so the view is torn down before the attach runs and builds it
        // again.
        parentFragmentManager.beginTransaction().detach(this).commitNow()
        parentFragmentManager.beginTransaction().attach(this).commitNow()
    }

    private fun observeData() {
        viewModel.loading.observe(viewLifecycleOwner) {
            // When loading is true, the progress bar shows and the list and search group are
            // hidden. When it is false, the reverse holds.
            binding.progressBar.setVisibility(if (it) View.VISIBLE else View.GONE)
            binding.recyclerView.setVisibility(if (it) View.GONE else View.VISIBLE)
            binding.groupSearch.setVisibility(if (it) View.GONE else View.VISIBLE)
        }
        viewModel.mixSelectionCategoriesViewData.observe(viewLifecycleOwner) {
            // Each emission replaces all rows and drops categories with no items. The logo is
            // appended afterwards, so it is always the last row.
            mixSelectionAdapter.setItems(it.filter { category -> category.items.isNotEmpty() })
            mixSelectionAdapter.addItem(LogoViewData())
        }
        viewModel.favoritesCategoryViewData.observe(viewLifecycleOwner) {
            // Only the matching category row is replaced, not the whole list.
            mixSelectionAdapter.updateItem(it)
        }
        viewModel.recentlyPlayedCategoryViewData.observe(viewLifecycleOwner) {
            mixSelectionAdapter.updateItem(it)
        }
    }

    override fun onSeeMoreClicked(category: MixSelectionCategory) {
        // The favorites category opens its own screen. Every other category opens a result screen
        // keyed by its categoryName.
        if (category == MixSelectionCategory.FAVORITES) {
            CytelixMusicNavigation.navigateToFavorites(activity)
        } else {
            CytelixMusicNavigation.navigateToResult(activity, category.categoryName)
        }
    }

    override fun onMixItemClicked(id: Int) {
        CytelixMusicNavigation.navigateToMixDetails(context, id)
    }
}
