/*
 * A full-screen search dialog lets the user type a mix name and toggle category tags. It hands
 * both to the next screen as extras on the host activity's own intent. onViewCreated wires the
 * listeners, subscribes to the view model's LiveData and then asks for categories. Each categories
 * emission rebuilds the list adapter, and the loading flag swaps the progress bar with the search
 * controls. Tag clicks and the search button share selectedTags. Scrolling, touching or tapping
 * the list clears the query focus, which in turn hides the keyboard.
 */
package com.cytelix.rmr.presentation.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rmr.R
import com.cytelix.rmr.api.MusicTheme
import com.cytelix.rmr.api.MusicTheme.Theme
import com.cytelix.rmr.api.internal.CytelixMusicNavigation
import com.cytelix.rmr.databinding.RmrLibraryDialogFragmentSearchBinding
import com.cytelix.rmr.domain.entities.search.Tag
import com.cytelix.rmr.presentation.base.BaseDialogFragment
import com.cytelix.rmr.presentation.search.adapter.SearchCategoryAdapter

class SearchDialogFragment : BaseDialogFragment() {

    private val viewModel: SearchViewModel by viewModels()

    private lateinit var binding: RmrLibraryDialogFragmentSearchBinding
    private lateinit var adapter: SearchCategoryAdapter

    /**
     * Keyed by tag name, so two tags with the same name count as one selection; as a
     * java.util.HashMap it is Serializable and goes into the intent as one extra.
     */
    private val selectedTags = HashMap<String, Tag>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style follows the global MusicTheme value read when the fragment is created,
        // so a later theme change needs a new instance.
        setStyle(STYLE_NORMAL, when (MusicTheme.theme) {
            Theme.LIGHT -> R.style.RmrSearchDialog_Light
            Theme.DARK -> R.style.RmrSearchDialog_Dark
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RmrLibraryDialogFragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        observeData()
        // This runs on every view creation, so a recreated view triggers a fresh category load.
        viewModel.getCategories()
    }

    private fun setListeners() {
        binding.btnSearch.setOnClickListener {
            val name = binding.searchView.query.toString()
            // Nothing happens if the fragment has no activity; an empty query is sent as an empty
            // name, not omitted.
            activity?.intent?.apply {
                putExtra(RMR_LIBRARY_SEARCH_MIX_NAME, name)
                putExtra(RMR_LIBRARY_SEARCH_TAGS, selectedTags)
                CytelixMusicNavigation.navigateToResult(activity, CATEGORY_SEARCH)
            }
        }
        binding.btnCloseSearchScreen.setOnClickListener {
            // The state-loss variant avoids the exception a plain dismiss throws after the
            // activity has saved its state.
            dismissAllowingStateLoss()
        }
        // Every clearFocus call elsewhere ends here, which is how scrolls and tag taps close the
        // keyboard.
        binding.searchView.setOnQueryTextFocusChangeListener { view, hasFocus -> if (!hasFocus) { hideKeyboard(view) }  }
        binding.rvSearchItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any scroll movement, even a small one, clears focus and so closes the keyboard.
                binding.searchView.clearFocus()
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    private fun hideKeyboard(view: View) {
        activity?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

    }

    private fun observeData() {
        // A new adapter and layout manager are set on each emission, and the lateinit adapter is
        // assigned only here.
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            adapter = SearchCategoryAdapter(
                items = categories,
                onTagClickListener = {
                    binding.searchView.clearFocus()
                    selectTag(it)
                },
                onTouchListener = {
                    binding.searchView.clearFocus()
                }
            )
            binding.rvSearchItems.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.rvSearchItems.adapter = adapter
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // While loading, the search button and field are gone, so a search cannot start
                // before the categories arrive.
                visible(binding.pbSearch)
                gone(binding.btnSearch, binding.searchView)
            } else {
                gone(binding.pbSearch)
                visible(binding.btnSearch, binding.searchView)
            }
        }
    }

    /**
     * GONE also removes the views from layout, unlike INVISIBLE.
     */
    private fun gone(vararg views: View) {
        views.forEach { it.visibility = View.GONE }
    }

    private fun visible(vararg views: View) {
        views.forEach { it.visibility = View.VISIBLE }
    }

    // Toggles the tag: removes it when already selected, adds it otherwise
    private fun selectTag(tag: Tag) {
        // For example, tapping tag "x" twice adds and then removes it, leaving the map as it was.
        if (selectedTags.containsKey(tag.name)) {
            selectedTags.remove(tag.name)
        } else {
            selectedTags[tag.name] = tag
        }
    }

    companion object {

        fun newInstance(): SearchDialogFragment = SearchDialogFragment()

        /**
         * The screen name is passed to navigateToResult, and the two keys name the extras holding
         * the query and the tag map.
         */
        const val CATEGORY_SEARCH = "Search"
        const val RMR_LIBRARY_SEARCH_MIX_NAME = "RMR_LIBRARY_SEARCH_MIX_NAME"
        const val RMR_LIBRARY_SEARCH_TAGS = "RMR_LIBRARY_SEARCH_TAGS"

    }

}
