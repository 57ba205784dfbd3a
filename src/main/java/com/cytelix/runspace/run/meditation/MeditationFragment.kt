/*
 * Shows the meditation start screen on top of the shared run-and-music base fragment, supplying it
 * a map child fragment, a view model and the meditation music category. Tapping start goes through
 * enableLocation, and its callback asks the hosting MainActivity to open meditation run tracking.
 * The startUncompletedRun override opens the same screen, showing the start animation only when
 * the given run id is null.
 */
package com.cytelix.runspace.run.meditation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.SupportMapFragment
import com.cytelix.runspace.R
import com.cytelix.runspace.core.presentation.MainActivity
import com.cytelix.runspace.databinding.FragmentMeditationBinding
import com.cytelix.runspace.music.domain.MusicCategory
import com.cytelix.runspace.run.base.BaseRunMusicFragment

class MeditationFragment : BaseRunMusicFragment<MeditationViewModel>() {

    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    private lateinit var binding: FragmentMeditationBinding

    override var mapFragment: SupportMapFragment? = null

    override val viewModel: MeditationViewModel by viewModels()

    override val isNavigationBarVisible: Boolean = true

    override val musicCategory: MusicCategory = MusicCategory.MEDITATION

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentMeditationBinding.inflate(inflater, container, false)

        // The safe cast leaves this null when the layout has no map child or it is not a
        // SupportMapFragment.
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupStartButton()
    }

    private fun setupStartButton() {
        binding.startButton.setOnClickListener {
            enableLocation {
                openRunTrackingScreen()
            }
        }
    }

    override fun startUncompletedRun(currentRunId: Int?) {
        openRunTrackingScreen(currentRunId == null)
    }

    /**
     * Does nothing when the fragment has no activity or its host is not MainActivity.
     */
    private fun openRunTrackingScreen(showStartAnimation: Boolean = true) {
        (activity as? MainActivity)?.openMeditationRunTrackingFragment(
            showStartAnimation
        )
    }

}
