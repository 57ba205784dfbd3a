/*
 * Shows the favorite tracks in a themed dialog. onCreate picks the light or dark style. The view
 * then observes the view model's loading flag and result list, and each list it receives rebuilds
 * a two-column grid. A fetch is requested from onViewCreated and again from onStart, which runs
 * after it. So a first open starts two fetches, and each return to the started state starts
 * another.
 */
package com.cytelix.rmr.presentation.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.cytelix.rmr.R
import com.cytelix.rmr.api.MusicTheme
import com.cytelix.rmr.databinding.RmrLibraryDialogFragmentFavoritesBinding
import com.cytelix.rmr.domain.entities.ResultData
import com.cytelix.rmr.presentation.base.BaseDialogFragment
import timber.log.Timber

class FavoritesDialogFragment : BaseDialogFragment() {
    private lateinit var binding: RmrLibraryDialogFragmentFavoritesBinding
    private val viewModel by viewModels<FavoritesViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.i("onCreate $this")
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built. The when has no else
        // branch, so a new Theme value will not compile until it is handled here.
        val style = when (MusicTheme.theme) {
            MusicTheme.Theme.LIGHT -> R.style.RmrFavoritesDialog_Light
            MusicTheme.Theme.DARK -> R.style.RmrFavoritesDialog_Dark
        }
        setStyle(STYLE_NORMAL, style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RmrLibraryDialogFragmentFavoritesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        viewModel.getResult()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loading.observe(this) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        viewModel.resultLiveData.observe(this) {
            setupRecyclerView(it.toMutableList())
            // The empty message is only ever made visible here. A later non-empty list leaves it
            // as it is.
            if (it.isEmpty()) binding.noFavoritesMessage.visibility = View.VISIBLE
        }
        viewModel.getResult()
        binding.btnBack.setOnClickListener {
            // Allowing state loss lets the button close the dialog even after the host has saved
            // its state.
            dismissAllowingStateLoss()
        }
    }

    fun setupRecyclerView(list: List<ResultData>) {
        binding.musicRecyclerViewFavorites.layoutManager =
            GridLayoutManager(context, 2)
        binding.musicRecyclerViewFavorites.adapter =
            FavoritesAdapter(requireActivity(), list)

    }

    override fun onDestroyView() {
        Timber.i("onDestroyView $this")
        super.onDestroyView()
    }

    override fun onDestroy() {
        Timber.i("onDestroy $this")
        super.onDestroy()
    }

    companion object {
        fun newInstance(): FavoritesDialogFragment {
            return FavoritesDialogFragment()
        }
    }
}
