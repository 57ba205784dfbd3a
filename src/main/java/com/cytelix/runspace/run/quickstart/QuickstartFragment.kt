/*
 * Quickstart run screen: it inflates a layout with a map and hands that map and a
 * QuickstartViewModel to BaseRunMusicFragment. A press on the start button goes through the base
 * class's enableLocation and then asks MainActivity to open run tracking. startUncompletedRun,
 * which the base class overrides here, opens the same screen, so both paths meet in
 * openRunTrackingScreen.
 */
package com.cytelix.runspace.run.quickstart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.SupportMapFragment
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.databinding.FragmentQuickstartBinding
import com.cytelix.runspace.music.domain.MusicCategory
import com.cytelix.runspace.run.base.BaseRunMusicFragment

class QuickstartFragment : BaseRunMusicFragment<QuickstartViewModel>() {

    private lateinit var binding: FragmentQuickstartBinding
    override var mapFragment: SupportMapFragment? = null
    override val viewModel: QuickstartViewModel by viewModels()

    override val isNavigationBarVisible: Boolean = true
    override val musicCategory: MusicCategory = MusicCategory.DEFAULT

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQuickstartBinding.inflate(inflater, container, false)
        // as? leaves mapFragment null when R.id.map holds no SupportMapFragment.
        mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStartButton()
    }

    private fun setupStartButton() {
        binding.startButton.setOnClickListener {
            // The tracking screen opens only when the base class calls this callback.
            enableLocation { isGranted ->
                openRunTrackingScreen()
            }
        }
    }

    override fun startUncompletedRun(currentRunId: Int?) {
        // A null id means a fresh run with the start animation, while an id such as 7 passes
        // false, so a resumed run skips it.
        openRunTrackingScreen(currentRunId == null)
    }

    private fun openRunTrackingScreen(showStartAnimation: Boolean = true) {
        // If the host is not MainActivity, as? gives null and ?. skips the call.
        val activity = activity as? MainActivity
        activity?.openQuickstartRunTrackingFragment(showStartAnimation)
    }
}
