/*
 * Runs a floating mini player in a dialog window pinned to the top-end corner. The window does not
 * dim what is behind it, and touches outside it go through to the screen below. The player slides
 * in and out sideways by animating the window's x offset. It grows to full screen height to show
 * the mix selection container below the player and shrinks back when that container is hidden.
 * When the view model reports a play-mix action, the mix is fetched by id, loaded into the
 * playback wrapper and shown, and the favorite, play/pause and skip controls are wired to it. The
 * playlist icon's selected flag serves as the expanded state, which getPlayerHeight reads when
 * sizing the window.
 */
package com.cytelix.rmr.presentation.player

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.quamevio.sdk.models.Mix
import com.cytelix.rmr.R
import com.cytelix.rmr.api.MusicTheme
import com.cytelix.rmr.api.internal.InternalPlayerVisibilityInterceptor
import com.cytelix.rmr.api.internal.InternalCytelixMixPlayer
import com.cytelix.rmr.api.internal.InternalCytelixMusic
import com.cytelix.rmr.api.internal.CytelixMusicInitializerProvider
import com.cytelix.rmr.data.UserPlaylistSharedPref
import com.cytelix.rmr.data.setupImageUrl
import com.cytelix.rmr.databinding.RmrLibraryLayoutMixPlayerBinding
import com.cytelix.rmr.presentation.DialogBuilder
import com.cytelix.rmr.presentation.PlayMixActionDetection
import com.cytelix.rmr.presentation.mixselection.MixSelectionCancelProxy
import com.cytelix.rmr.presentation.mixselection.MixSelectionExpandProxy
import com.cytelix.rmr.presentation.mixselection.MixSelectionUpdateFavoritesProxy
import com.cytelix.rmr.presentation.mixselection.MixSelectionUpdateRecentlyPlayedProxy
import java.util.concurrent.TimeUnit

class MixPlayerDialog : DialogFragment() {

    private lateinit var binding: RmrLibraryLayoutMixPlayerBinding
    private val viewModel: MixPlayerViewModel by viewModels()
    /**
     * Kept so that starting an expand can end a collapse that is still running.
     */
    private var collapseAnimator: ValueAnimator? = null
    /**
     * Height of playerBackground captured when the selection collapses and reapplied on the next
     * expand; 0 means nothing has been captured yet, so the expand leaves the layout alone.
     */
    private var expandedPlayerHeight = 0
    /**
     * -1 means no mix id has been received, and observeData then skips the fetch.
     */
    private var selectedMixId = -1
    /**
     * Index into selectedMix.trackListing of the track shown; reset to 0 on each play action and
     * advanced by skipTrack.
     */
    private var selectedTrackPosition = 0
    private lateinit var selectedMix: Mix
    /**
     * Times in milliseconds of accepted skips, pruned to the last hour by isSelectedEnabled's
     * check in isSkippingEnabled.
     */
    private var skippedTimeStamps: MutableList<Long> = mutableListOf()

    companion object {
        private const val PLAYER_ANIMATION_DURATION = 300L
        private var instance: MixPlayerDialog? = null

        // Lazily creates one shared dialog; onDestroy clears it so the next call builds a fresh
        // fragment.
        fun getInstance(): MixPlayerDialog {
            if (instance == null) {
                instance = MixPlayerDialog()
            }
            return instance!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RmrLibraryLayoutMixPlayerBinding.inflate(inflater, container, false)
        // Starting in the selected state makes getPlayerHeight return MATCH_PARENT, so the first
        // setupDialogLayout gives a full-height window.
        binding.imgViewPlaylist.isSelected = true
        removeWindowBackgroundColor()

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built from it.
        setStyle(STYLE_NORMAL, R.style.BaseRmrMusicPlayer)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the layout, theme and listeners are applied again each time the
        // dialog returns to the foreground.
        setupDialogLayout()
        setupDialogTheme()
        handleBackButtonPressed()
        setPlaylistIconClickListener()
        setMixSelectionCancelListener()

        // While the placeholder texts are still showing, no mix has loaded, so the controls stay
        // inert and the art is tinted.
        if (!isMixSelected()) {
            disableIcons()
            setIconColor(binding.mixImage)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each true emission means a new mix should be played: the id is read, the track index
        // resets to the first track, and the fetch starts.
        viewModel.getPlayMixActionDetected().observe(viewLifecycleOwner) {
            if (it) {
                InternalCytelixMixPlayer.onPlayMixActionDetected()
                selectedMixId = PlayMixActionDetection.getSelectedMixId()
                selectedTrackPosition = 0
                observeData()
            }
        }
        // Listening starts only after the observer above is attached, so the first emission is not
        // missed.
        viewModel.startListeningOnPlayMixAction()
    }

    /**
     * Animates the window's x offset from -distance to end, using the animator's default duration.
     * The offset is measured from the end edge set by the gravity, so with distance 1080 and end 0
     * the player moves from 1080 px past that edge back to it.
     */
    fun onShowMixPlayer(distance: Float, end: Float = 0f) {

        val animator = ValueAnimator.ofInt(
            -distance.toInt(), end.toInt()
        )
        animator.addUpdateListener {
            val params = dialog?.window?.attributes
            // The attributes object is assigned back to the window so that the new x is applied.
            params?.x = it.animatedValue as Int
            dialog?.window?.attributes = params
        }
        animator.start()
    }

    /**
     * Slides the player in and opens the selection in the same call.
     */
    fun onShowMixPlayerWithSelection(distance: Float) {
        onShowMixPlayer(distance)
        onShowMixSelection()
    }

    /**
     * Reverse of onShowMixPlayer: moves x from start out to -distance.
     */
    fun onHideMixPlayer(distance: Float, start: Float = 0f) {

        val animator = ValueAnimator.ofInt(start.toInt(), -distance.toInt())
        animator.addUpdateListener {
            val params = dialog?.window?.attributes
            params?.x = it.animatedValue as Int
            dialog?.window?.attributes = params
        }
        animator.start()
    }

    private fun setPlaylistIconClickListener() {
        binding.imgViewPlaylist.setOnClickListener {
            // The icon's selected state records whether the selection is open, so each tap toggles
            // it.
            if (it.isSelected) {
                onHideMixSelection()
            } else {
                onShowMixSelection()
            }
        }
    }

    private fun setMixSelectionCancelListener() {
        // Cancelling the selection closes it, slides the player out by the full screen width and
        // reports the player as hidden.
        MixSelectionCancelProxy.setOnCancelClickListener {
            onHideMixSelection()
            onHideMixPlayer(Resources.getSystem().displayMetrics.widthPixels.toFloat())
            InternalCytelixMixPlayer.onHideMixPlayer()
        }
    }

    private fun onShowMixSelection() {
        binding.imgViewPlaylist.isSelected = true
        // The new y is written into the window's attribute object and takes effect with the
        // setLayout call that follows.
        dialog?.window?.attributes?.y = 0
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            Resources.getSystem().displayMetrics.heightPixels
        )

        // Keeps the player background at the height it had before the last collapse, rather than
        // letting it follow the new full-height window.
        if (expandedPlayerHeight != 0) {
            binding.playerBackground.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                expandedPlayerHeight
            )
        }

        MixSelectionExpandProxy.onMixSelectionExpand()
        InternalPlayerVisibilityInterceptor.onPlayerExpanded()
        // The container starts one screen height above its resting place and slides down under the
        // player.
        expand(
            binding.mixSelectionFragmentContainer,
            -Resources.getSystem().displayMetrics.heightPixels
        )
        binding.mixSelectionFragmentContainer.visibility = View.VISIBLE
    }

    /**
     * Moves view.y from playerHeight + startHeight to playerHeight over PLAYER_ANIMATION_DURATION.
     * With a start of -2000 and a background 200 high, y is -1800 at the start, -800 halfway and
     * 200 at the end.
     */
    private fun expand(view: View, startHeight: Int) {
        view.y = startHeight.toFloat()

        val animation: Animation = object : Animation() {
            override fun applyTransformation(
                interpolatedTime: Float,
                t: Transformation?
            ) {
                view.y = binding.playerBackground.height + (startHeight * (1 - interpolatedTime))
                view.requestLayout()
            }
        }

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Ends any running collapse after removing its listeners, so its end handler
                // cannot shrink the window or hide the container while this expand runs.
                if (collapseAnimator != null) {
                    collapseAnimator?.removeAllListeners()
                    collapseAnimator?.end()
                }
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })

        animation.duration = PLAYER_ANIMATION_DURATION
        view.startAnimation(animation)
    }

    private fun onHideMixSelection() {
        // The height is captured before collapsing, while the background still has its expanded
        // size.
        expandedPlayerHeight = binding.playerBackground.height
        binding.imgViewPlaylist.isSelected = false
        // The toolbar offset set here is applied when the collapse ends and setLayout runs.
        dialog?.window?.attributes?.y = InternalCytelixMusic.mixPlayerToolbarSize
        InternalPlayerVisibilityInterceptor.onPlayerMinimized()
        collapseMixSelection(
            binding.mixSelectionFragmentContainer.y,
            -Resources.getSystem().displayMetrics.heightPixels.toFloat()
        )
    }

    /**
     * Slides the container from its current y to targetValue. At the end it sizes the window and
     * background to getPlayerHeight, which is no longer MATCH_PARENT because the icon was
     * deselected first, and hides the container.
     */
    private fun collapseMixSelection(fromValue: Float, targetValue: Float) {
        collapseAnimator = ValueAnimator.ofFloat(fromValue, targetValue)
        collapseAnimator?.addUpdateListener {
            binding.mixSelectionFragmentContainer.y = it.animatedValue as Float
        }

        collapseAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                dialog?.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getPlayerHeight()
                )
                binding.mixSelectionFragmentContainer.visibility = View.GONE
                binding.playerBackground.layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getPlayerHeight()
                )
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
        collapseAnimator?.duration = PLAYER_ANIMATION_DURATION
        collapseAnimator?.start()
    }

    /**
     * Returns MATCH_PARENT while the selection is open. Otherwise it returns the configured
     * mixPlayerHeight, where 0 means none was set and gives WRAP_CONTENT.
     */
    private fun getPlayerHeight(): Int {
        if (binding.imgViewPlaylist.isSelected) {
            return ViewGroup.LayoutParams.MATCH_PARENT
        }
        val playerHeight = InternalCytelixMusic.mixPlayerHeight
        return if (playerHeight == 0) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            playerHeight
        }
    }

    private fun setupDialogLayout() {
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getPlayerHeight()
        )
        // FLAG_NOT_TOUCH_MODAL sends touches outside the window to the windows behind it.
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen, which the sideways slide
        // offsets rely on.
        dialog?.window?.setGravity(Gravity.TOP or Gravity.END)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    private fun setupDialogTheme() {
        // Any theme other than DARK gets the light colors.
        if (MusicTheme.theme == MusicTheme.Theme.DARK) {
            setDarkTheme()
        } else {
            setLightTheme()
        }
    }

    private fun removeWindowBackgroundColor() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun setDarkTheme() {
        activity?.let {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            binding.playerBackground.setBackgroundColor(ContextCompat.getColor(it, R.color.rmr_library_bg_dark))
            binding.artistName.setTextColor(ContextCompat.getColor(it, R.color.rmr_library_white))
            binding.songName.setTextColor(ContextCompat.getColor(it, R.color.rmr_library_white))
            binding.favoriteIcon.setColorFilter(ContextCompat.getColor(it, R.color.rmr_library_white))
            binding.playIcon.setColorFilter(ContextCompat.getColor(it, R.color.rmr_library_white))
            binding.forwardIcon.setColorFilter(ContextCompat.getColor(it, R.color.rmr_library_white))
        }
    }

    private fun setLightTheme() {
        activity?.let {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            binding.playerBackground.setBackgroundColor(ContextCompat.getColor(it, R.color.rmr_library_white))
            binding.artistName.setTextColor(ContextCompat.getColor(it, R.color.rmr_library_black))
            binding.songName.setTextColor(ContextCompat.getColor(it, R.color.rmr_library_black))
            binding.favoriteIcon.setColorFilter(ContextCompat.getColor(it, R.color.rmr_library_black))
            binding.playIcon.setColorFilter(ContextCompat.getColor(it, R.color.rmr_library_black))
            binding.forwardIcon.setColorFilter(ContextCompat.getColor(it, R.color.rmr_library_black))
        }
    }

    private fun handleBackButtonPressed() {
        // Back is forwarded to the activity on key-up only and consumed there; all other key
        // events fall through by returning false.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                activity?.onBackPressed()
                true
            } else {
                false
            }
        }
    }

    private fun disableIcons() {
        disable(binding.favoriteIcon)
        disable(binding.playIcon)
        disable(binding.forwardIcon)
    }

    /**
     * Removing the listener makes taps do nothing, and the gray tint shows the icon as
     * unavailable.
     */
    private fun disable(imageView: ImageView) {
        imageView.setOnClickListener(null)
        imageView.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorLightGray
            )
        )
    }

    /**
     * Reports a mix as selected when both text views differ from their placeholder strings.
     */
    private fun isMixSelected() : Boolean {
        return binding.songName.text != getString(R.string.textNotPlaying) &&
                binding.artistName.text != getString(R.string.textSearchPlaylist)
    }

    private fun observeData() {
        // Observes with the fragment as owner, registering only once so each emission calls
        // setupMix a single time.
        if (!viewModel.selectedMixLiveData.hasObservers()) {
            viewModel.selectedMixLiveData.observe(this) {
                selectedMix = it
                setupMix()
            }
        }

        // Without a valid id the observer is still attached, but nothing is fetched.
        if (selectedMixId != -1) {
            viewModel.getMix(selectedMixId)
        }
    }

    private fun setupMix() {
        // Guards the lateinit property, so nothing below runs before a mix has arrived.
        if (this::selectedMix.isInitialized) {
            loadMix()
            loadMixData()
            loadTrackData()
            setupClickListeners()
        }
    }

    private fun loadMix() {
        // When the wrapper is null, nothing is loaded and the recently played list is not updated.
        CytelixMusicInitializerProvider.rmrWrapper?.let {
            it.loadMix(selectedMix)
            updateMixSelectionRecentlyPlayed()
            binding.playIcon.isSelected = true
            // Playback starts 500 ms after loading on the current thread's looper, while the play
            // icon already shows the playing state.
            Handler().postDelayed({
                it.play()
            }, 500)
        }
    }

    private fun loadMixData() {
        binding.mixImage.colorFilter = null
        // The favorite state comes from the saved preferences for this mix.
        binding.favoriteIcon.isSelected = UserPlaylistSharedPref.isInFavorites(selectedMix)
        Glide.with(binding.root.context)
            .load(selectedMix.art.setupImageUrl())
            .centerCrop()
            .into(binding.mixImage)
    }

    private fun loadTrackData() {
        clearTrackData()
        // An empty listing shows the unknown labels. An index at or past the end leaves the
        // cleared texts blank.
        if (selectedMix.trackListing.isEmpty()) {
            binding.songName.text = getString(R.string.textUnknown)
            binding.artistName.text = getString(R.string.textUnknownArtist)
        } else if (selectedTrackPosition < selectedMix.trackListing.size) {
            binding.songName.text = selectedMix.trackListing[selectedTrackPosition].trackTitle
            binding.artistName.text = selectedMix.trackListing[selectedTrackPosition].trackArtist
        }
    }

    private fun clearTrackData() {
        binding.songName.text = ""
        binding.artistName.text = ""
    }

    private fun setupClickListeners() {
        // Toggles favorite membership from the icon's selected state, then tells the selection
        // screen to refresh its favorites.
        with(binding.favoriteIcon) {
            setIconColor(this)
            setOnClickListener {
                if (this.isSelected) {
                    UserPlaylistSharedPref.removeMixFromFavorites(selectedMix)
                    this.isSelected = false
                } else {
                    UserPlaylistSharedPref.saveMixToFavorites(selectedMix)
                    this.isSelected = true
                }
                updateMixSelectionFavorites()
            }
        }
        with(binding.playIcon) {
            setIconColor(this)
            setOnClickListener {
                // A selected play icon means the mix is playing, so a tap pauses it.
                if (this.isSelected) {
                    pauseMix()
                } else {
                    playMix()
                }
            }
        }
        setupSkipButton()
    }

    private fun updateMixSelectionFavorites() {
        MixSelectionUpdateFavoritesProxy.onUpdateFavoritesDetected()
    }

    private fun updateMixSelectionRecentlyPlayed() {
        UserPlaylistSharedPref.saveRecentPlaylist(selectedMix)
        MixSelectionUpdateRecentlyPlayedProxy.onUpdateRecentlyPlayedDetected()
    }

    private fun setupSkipButton() {
        with(binding.forwardIcon) {
            // A listing that is null or empty disables the skip button. Otherwise it gets a
            // listener and the theme color.
            if (selectedMix.trackListing.isNullOrEmpty()) {
                disable(this)
            } else {
                setOnClickListener {
                    skipTrack()
                }
                setIconColor(this)
            }
        }
    }

    private fun setIconColor(imageView: ImageView) {
        if (MusicTheme.theme == MusicTheme.Theme.LIGHT) {
            imageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.rmr_library_black))
        } else {
            imageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.rmr_library_white))
        }
    }

    /**
     * A skip allowed by the limit always advances the index and uses up a slot. With 3 tracks at
     * index 2, a skip moves to 3 and fails the bound check, so neither the wrapper nor the texts
     * change.
     */
    private fun skipTrack() {
        if (isSkippingEnabled()) {
            selectedTrackPosition++
            if (selectedTrackPosition < selectedMix.trackListing.size) {
                CytelixMusicInitializerProvider.rmrWrapper?.skip()
                loadTrackData()
            }
        } else {
            showSkipAlertDialog()
        }
    }

    // At most six skips are allowed within the last hour.
    private fun isSkippingEnabled() : Boolean {
        // Drops timestamps older than one hour before counting. If six skips happen within a few
        // minutes, a seventh is refused until the oldest of them is more than an hour old.
        skippedTimeStamps
            .removeAll { System.currentTimeMillis() - it > TimeUnit.HOURS.toMillis(1) }

        if (skippedTimeStamps.size < 6) {
            skippedTimeStamps.add(System.currentTimeMillis())
            return true
        }

        return false
    }

    /**
     * Shows an informational alert with a single OK button and no callback.
     */
    private fun showSkipAlertDialog() {
        activity?.let {
            DialogBuilder.showAlertDialog(
                it,
                it.getString(R.string.no_more_skip_title),
                it.getString(R.string.no_more_skip_message),
                it.getString(R.string.textOk),
                null
            )
        }
    }

    private fun playMix() {
        CytelixMusicInitializerProvider.rmrWrapper?.play()
        binding.playIcon.isSelected = true
    }

    private fun pauseMix() {
        CytelixMusicInitializerProvider.rmrWrapper?.pause()
        binding.playIcon.isSelected = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared instance so getInstance returns a new dialog next time, then reports
        // the player as closed.
        instance = null
        InternalCytelixMixPlayer.onMixPlayerClosed()
    }
}
