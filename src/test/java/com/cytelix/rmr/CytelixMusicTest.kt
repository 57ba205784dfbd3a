package com.cytelix.rmr

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.cytelix.rmr.api.CytelixMusic
import com.cytelix.rmr.api.CytelixMusicInitializer
import com.cytelix.rmr.api.DefaultCytelixMusicPlayerConfig
import com.cytelix.rmr.api.MusicTheme
import com.cytelix.rmr.presentation.information.InformationDialogFragment
import com.cytelix.rmr.presentation.player.MixPlayerDialog
import com.quamevio.sdk.Rocker
import com.quamevio.sdk.provider.RMWDatabaseHelper
import com.quamevio.stub.MusicServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The music library's jobs from CytelixMusic.openMusic on, against the music server stand-in.
 * The library keeps process-wide state (the "Got it" flag, its caches), so the information dialog
 * test runs first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class CytelixMusicTest {

    private lateinit var server: MusicServer
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        server = MusicServer.start(0)
        System.setProperty("quamevio.base_url", server.url())
        val app = ApplicationProvider.getApplicationContext<Application>()
        RMWDatabaseHelper.getInstance(app).clearDb()
        // The library sets the SDK up once per process; this points it at this test's server.
        Rocker.getInstance().setup(app)
        CytelixMusic.init(DefaultCytelixMusicPlayerConfig().buildPlayerVisibilityConfig(), CytelixMusicInitializer { app })
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        CytelixMusic.mixPlayerApi.closeMixPlayer()
        idle()
        server.stop()
        System.clearProperty("quamevio.base_url")
    }

    @Test
    fun a_openMusicShowsTheInformationOnceThenThePlayer() {
        openMusic()
        val information = dialog<InformationDialogFragment>()
        information.requireView().findViewById<View>(R.id.btn_got_it).performClick()
        idle()
        assertNotNull(dialog<MixPlayerDialog>())
        assertEquals(
            activity.getString(R.string.textNotPlaying),
            dialog<MixPlayerDialog>().requireView().findViewById<TextView>(R.id.songName).text.toString()
        )

        CytelixMusic.mixPlayerApi.closeMixPlayer()
        idle()
        openMusic()
        assertTrue(activity.supportFragmentManager.fragments.none { it is InformationDialogFragment && it.isAdded })
        assertNotNull(dialog<MixPlayerDialog>())
    }

    // ---------------------------------------------------------------- helpers

    private fun openMusic() {
        CytelixMusic.openMusic(activity, MusicTheme.Theme.LIGHT, 600, 56)
        idle()
    }

    private inline fun <reified T : DialogFragment> dialog(): T =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().first { it.isAdded }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }
}
