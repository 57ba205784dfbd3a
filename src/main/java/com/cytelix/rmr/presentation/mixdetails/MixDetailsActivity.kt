package com.cytelix.rmr.presentation.mixdetails

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.flexbox.FlexboxLayoutManager
import com.cytelix.rmr.R
import com.cytelix.rmr.api.MusicTheme
import com.cytelix.rmr.data.setupImageUrl
import com.cytelix.rmr.databinding.RmrLibraryActivityMixDetailsBinding
import com.cytelix.rmr.domain.entities.MixDetails
import com.cytelix.rmr.presentation.PlayMixActionDetection
import com.cytelix.rmr.presentation.favorites.FavoriteEventsProxy
import com.cytelix.rmr.presentation.mixdetails.adapter.FeaturedArtistsAdapter
import com.cytelix.rmr.presentation.mixdetails.adapter.GenresAdapter

class MixDetailsActivity : AppCompatActivity() {

    private lateinit var binding: RmrLibraryActivityMixDetailsBinding
    private val viewModel: MixDetailsViewModel by viewModels()
    /**
     * -1 marks "no mix id received"; the play button checks for it before reporting a play action.
     */
    private var mixId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the layout is inflated, or the inflated views will not pick up the
        // chosen style.
        setupTheme()

        binding = RmrLibraryActivityMixDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Listeners are attached before data arrives, so play and back work while details are
        // still loading.
        setClickListeners()
        observeData()
        intent.extras?.also {
            // getInt returns 0 when the key is absent from the extras, so mixId is 0 rather than
            // -1 in that case.
            mixId = it.getInt(MIX_ID)
            viewModel.getMixDetails(id = it.getInt(MIX_ID))
        }
    }

    /**
     * Sets the theme to the Activity based on the available themes (light or dark theme).
     */
    private fun setupTheme() {
        val theme = when (MusicTheme.theme) {
            MusicTheme.Theme.LIGHT -> {
                R.style.RmrDetailsActivity_Light
            }
            MusicTheme.Theme.DARK -> {
                R.style.RmrDetailsActivity_Dark
            }
        }
        setTheme(theme)
    }

    /**
     * Observes mix details data from the view model and updates the MixDetails layout accordingly.
     */
    private fun observeData() {
        // Tied to this activity's lifecycle; each new value rebuilds the whole layout, including
        // fresh adapters and listeners.
        viewModel.getMixDetails().observe(this) {
            initLayout(mixDetails = it)
        }
    }

    /**
     * Initializes MixDetails layout, binding data to the corresponding views.
     *
     * @param mixDetails the UI data required to fill the MixDetails Layout.
     */
    private fun initLayout(mixDetails: MixDetails) {
        binding.mixDetailsLayout.apply {
            tvMixTitle.text = mixDetails.title
            tvMixBpm.text = mixDetails.bpm
            tvMixDescription.text = mixDetails.description

            Glide
                .with(this@MixDetailsActivity)
                .load(mixDetails.art.setupImageUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.ivMixBackdrop)

            rvMixGenres.layoutManager = FlexboxLayoutManager(this@MixDetailsActivity)
            rvMixGenres.adapter = GenresAdapter(genresList = mixDetails.genres)

            rvFeaturedArtists.layoutManager = FlexboxLayoutManager(this@MixDetailsActivity)
            rvFeaturedArtists.adapter =
                FeaturedArtistsAdapter(listOfFeaturedArtists = mixDetails.featuredArtists)

            btnAddToFavorites.apply {
                // The default icon comes from the layout; only the favorite state needs an
                // explicit image here.
                if (mixDetails.isFavorite) {
                    setImageResource(R.drawable.rmr_library_ic_icon_heart_active)
                }
                setOnClickListener {
                    if (!mixDetails.isFavorite) {
                        addToFavorites(mixId = mixDetails.id)
                    } else {
                        removeFromFavorites(mixId = mixDetails.id)
                    }
                    // The local flag flips straight away without waiting for the request; a failed
                    // request is only logged, so the icon can differ from the stored state.
                    mixDetails.isFavorite = !mixDetails.isFavorite
                }
            }
        }
    }

    /**
     * Adds the mix to user's favorite list once user clicks on `add to favorites` CTA.
     *
     * @param mixId the mix id required to be handled.
     */
    private fun addToFavorites(mixId: Int) {
        // Icon and proxy event update at once, without waiting for the request to complete.
        viewModel.addMixToFavorites(id = mixId)
        binding.mixDetailsLayout.btnAddToFavorites.setImageResource(R.drawable.rmr_library_ic_icon_heart_active)
        FavoriteEventsProxy.onFavoriteAdded(id = mixId)
    }

    /**
     * Removes the mix from user's favorite list once user clicks on `Remove from favorites` CTA.
     *
     * @param mixId the mix id required to be handled.
     */
    private fun removeFromFavorites(mixId: Int) {
        viewModel.removeMixFromFavorites(id = mixId)
        binding.mixDetailsLayout.btnAddToFavorites.setImageResource(R.drawable.rmr_library_ic_icon_heart_deactive)
        FavoriteEventsProxy.onFavoriteRemoved(id = mixId)
    }


    private fun setClickListeners() {
        binding.btnPlayMix.setOnClickListener {
            // handle play mix
            if (mixId != -1) {
                // Playback is not started here; the id is recorded and the activity closes,
                // handing the play action back to the caller.
                PlayMixActionDetection.setPlayMixActionDetected(mixId = mixId)
            }
            finish()
        }
        binding.btnDetailsBack.setOnClickListener {
            finish()
        }
    }

    companion object {
        const val MIX_ID = "mix_id"
    }
}
