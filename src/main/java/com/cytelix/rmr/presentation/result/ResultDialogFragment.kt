/*
 * Shows a themed dialog that loads music results and lays them out in a two-column grid. Once the
 * view exists it observes the view model's loading flag and result list, sets the title from the
 * "categoryName" argument, and then starts one load. For "Search" it passes the host activity's
 * intent extras to searchMixes; for anything else it calls getResult. Results come back through
 * LiveData and either fill the grid or show the no-result message.
 */
package com.cytelix.rmr.presentation.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.cytelix.rmr.R
import com.cytelix.rmr.api.MusicTheme
import com.cytelix.rmr.databinding.RmrLibraryDialogFragmentResultBinding
import com.cytelix.rmr.domain.entities.ResultData
import com.cytelix.rmr.domain.entities.search.Tag
import com.cytelix.rmr.presentation.base.BaseDialogFragment
import timber.log.Timber

class ResultDialogFragment : BaseDialogFragment() {

    private lateinit var binding: RmrLibraryDialogFragmentResultBinding
    private val viewModel: ResultViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.i("onCreate $this")
        super.onCreate(savedInstanceState)
        // The style follows the global MusicTheme at creation time, and setStyle must run here
        // because DialogFragment ignores it once its dialog exists.
        val style = when (MusicTheme.theme) {
            MusicTheme.Theme.LIGHT -> R.style.RmrResultDialog_Light
            MusicTheme.Theme.DARK -> R.style.RmrResultDialog_Dark
        }
        setStyle(STYLE_NORMAL, style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RmrLibraryDialogFragmentResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        viewModel.loading.observe(this@ResultDialogFragment) { enable ->
            binding.progressBar.visibility = if(enable) View.VISIBLE else View.GONE
        }

        viewModel.resultLiveData.observe(this@ResultDialogFragment) {
            // An empty list leaves the grid without an adapter and shows the no-result message
            // instead.
            if (it.isNotEmpty()) {
                setupRecyclerView(it.toMutableList())
            } else {
                binding.noResultMessage.visibility = View.VISIBLE
            }
        }

        // This is empty when the key is absent and null only when there are no arguments; null is
        // not "Search", so the else branch runs.
        val categoryName = arguments?.getString("categoryName", "")
        binding.resultTitle.text = categoryName
        binding.btnBack.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Only the exact string "Search" takes the search path; every other value, empty included,
        // is treated as a category name.
        if(categoryName == "Search"){
            Timber.d("get result from search")
            handleSearch()
        }else{
            Timber.d("get result from search")
            viewModel.getResult(categoryName.toString())
        }

    }

    private fun handleSearch() {
        // Returns without starting a search when there is no host activity or its intent carries
        // no extras.
        val intent = activity?.intent ?: return
        val extras = intent.extras ?: return
        val mixName = extras.getString("RMR_LIBRARY_SEARCH_MIX_NAME") ?: ""
        val tags =
            extras.getSerializable("RMR_LIBRARY_SEARCH_TAGS") as Map<String, Tag>
        viewModel.searchMixes(mixName, tags)
    }

    fun setupRecyclerView(list: List<ResultData>) {
        binding.musicRecyclerView.also {
            it.layoutManager = GridLayoutManager(context,2)
            it.adapter = ResultViewAdapter(requireActivity(),list)
        }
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
        fun newInstance() = ResultDialogFragment()

    }
}
