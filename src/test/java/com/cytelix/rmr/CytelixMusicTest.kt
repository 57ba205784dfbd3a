/*
 * Runs the music library end to end on a bare FragmentActivity: setUp starts a MusicServer, routes
 * the SDK's base and art URLs to it through system properties, empties the SDK's database and
 * blocks until six mixes are fetched, and tearDown closes the player and stops the server. Tests
 * open the player with CytelixMusic.openMusic, act on views found through the activity's fragment
 * manager, and read list contents from MixSelectionViewModel. Playback is checked by feeding
 * recorded service intents to a RockerPlayService controller and reading its player-info
 * broadcasts. After each action the tests advance the main looper with idle, idleFor or waitFor
 * before reading the result.
 */
package com.cytelix.rmr

import android.app.Application
import android.content.Intent
import android.view.ViewGroup
import android.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cytelix.rmr.data.UserPlaylistSharedPref
import com.cytelix.rmr.presentation.mixdetails.MixDetailsActivity
import com.cytelix.rmr.presentation.mixselection.MixSelectionFragment
import com.cytelix.rmr.presentation.mixselection.MixSelectionViewModel
import com.cytelix.rmr.presentation.result.ResultDialogFragment
import com.cytelix.rmr.presentation.search.SearchDialogFragment
import com.quamevio.sdk.models.RMRPlayerInfo
import com.quamevio.sdk.playback.RockerPlayService
import org.robolectric.android.controller.ServiceController
import java.time.Duration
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
import com.cytelix.rmr.presentation.favorites.FavoritesDialogFragment
import com.cytelix.rmr.presentation.information.InformationDialogFragment
import com.cytelix.rmr.presentation.player.MixPlayerDialog
import com.quamevio.sdk.Rocker
import com.quamevio.sdk.models.Mix
import com.quamevio.sdk.api.RockerCallback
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
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The music library's jobs from CytelixMusic.openMusic on, against the music server stand-in.
 * The library keeps process-wide state (the "Got it" flag, its caches), so the information dialog
 * test runs first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class CytelixMusicTest {

    /**
     * A new server for each test, started in setUp and stopped in tearDown only after the player
     * has closed.
     */
    private lateinit var server: MusicServer
    private lateinit var activity: FragmentActivity
    /**
     * The start id given to each delivered service intent; it only rises within a test, and
     * JUnit's fresh instance per test resets it to 0.
     */
    private var startId = 0

    @Before
    fun setUp() {
        server = MusicServer.start(0)
        System.setProperty("quamevio.base_url", server.url())
        // The art URL is the same server's base URL with /art/ appended, so images come from this
        // server too.
        System.setProperty("quamevio.art_url", server.url() + "/art/")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Leaves the SDK's database empty, so the only mixes in it are the ones fetched at the end
        // of setUp.
        RMWDatabaseHelper.getInstance(app).clearDb()
        // The library sets the SDK up once per process; this points it at this test's server.
        Rocker.getInstance().setup(app)
        // The initializer lambda returns this test's Application to the library.
        CytelixMusic.init(DefaultCytelixMusicPlayerConfig().buildPlayerVisibilityConfig(), CytelixMusicInitializer { app })
        // setup() takes the host activity through create, start and resume, so dialogs can be
        // shown on its fragment manager.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The catalogue is in the SDK's database before the library's lists, cached once per
        // process, are first read from it.
        var mixes: List<Mix>? = null
        // The cast only gives null its IntArray? type; the result lands in mixes, and onError is
        // left empty, so a failed fetch shows up as waitFor timing out rather than as an
        // exception.
        Rocker.getInstance().getMix(null as IntArray?, object : RockerCallback<List<Mix>> {
            override fun onSuccess(result: List<Mix>?) { mixes = result }
            override fun onError(throwable: Throwable?) {}
        })
        // Blocks until exactly six mixes have arrived, the catalogue that the later counts of 6, 5
        // and 1 are measured against.
        waitFor { mixes?.size == 6 }
    }

    @After
    fun tearDown() {
        // Closing and idling before the server stops lets the player's shutdown work run against a
        // live server.
        CytelixMusic.mixPlayerApi.closeMixPlayer()
        idle()
        server.stop()
        System.clearProperty("quamevio.base_url")
        System.clearProperty("quamevio.art_url")
    }

    @Test
    fun a_openMusicShowsTheInformationOnceThenThePlayer() {
        // The first open in the process shows the information dialog in front of the player.
        CytelixMusic.openMusic(activity, MusicTheme.Theme.LIGHT, 600, 56)
        idle()
        val information = dialog<InformationDialogFragment>()
        // Got it dismisses the information dialog and leads on to the MixPlayerDialog.
        information.requireView().findViewById<View>(R.id.btn_got_it).performClick()
        idle()
        assertNotNull(dialog<MixPlayerDialog>())
        // With nothing played yet, the song name shows the textNotPlaying string.
        assertEquals(
            activity.getString(R.string.textNotPlaying),
            dialog<MixPlayerDialog>().requireView().findViewById<TextView>(R.id.songName).text.toString()
        )
        // The library loads its lists once per process (the later tests read them): let it finish.
        waitFor { categories().containsKey("Most Popular") }

        CytelixMusic.mixPlayerApi.closeMixPlayer()
        idle()
        // This second open, after closing, skips the information dialog because Got it was already
        // pressed in this process.
        CytelixMusic.openMusic(activity, MusicTheme.Theme.LIGHT, 600, 56)
        idle()
        // Only an added InformationDialogFragment fails this check, so the one dismissed earlier
        // is not counted.
        assertTrue(activity.supportFragmentManager.fragments.none { it is InformationDialogFragment && it.isAdded })
        assertNotNull(dialog<MixPlayerDialog>())
    }

    @Test
    fun b_mixSelectionFillsTheCategoriesAndOpensResultsAndDetails() {
        openMusicWithCatalogue()
        // The categories fill one fetch at a time.
        val expected = mapOf("Most Popular" to 6, "New Releases" to 6, "Popular by BPM" to 5, "Popular in Rock" to 1, "Popular in Hip-Hop" to 1)
        // categories() drops empty categories, so this equality holds only once all five named
        // ones have items with these counts; filterKeys ignores any other category, such as
        // Favorites.
        waitFor { categories().filterKeys { it in expected } == expected }

        val selection = dialog<MixPlayerDialog>().requireView()
        // The category title's parent is taken as that category's row, so seeAllText and rvMixes
        // are looked up inside Most Popular and not in another row.
        val row = findView(selection) { it is TextView && it.text == "Most Popular" }!!.parent as View
        row.findViewById<View>(R.id.seeAllText).performClick()
        idle()
        val result = dialog<ResultDialogFragment>().requireView()
        // The result list is polled until it holds the same 6 mixes that the Most Popular row
        // counts.
        waitFor { (result.findViewById<RecyclerView>(R.id.music_recyclerView).adapter?.itemCount ?: 0) == 6 }

        // The first card of the Most Popular row starts MixDetailsActivity; Robolectric records
        // the intent instead of launching it, and nextStartedActivity takes it so its mix_id, 104,
        // can be checked.
        row.findViewById<RecyclerView>(R.id.rvMixes).getChildAt(0).performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(MixDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(104, details.getIntExtra("mix_id", -1))
    }

    @Test
    fun c_searchFindsMixesByTagAndText() {
        openMusicWithCatalogue()
        // findView searches the whole player view tree for the search button by id.
        findView(dialog<MixPlayerDialog>().requireView()) { it.id == R.id.btnSearch }!!.performClick()
        idle()
        val search = dialog<SearchDialogFragment>().requireView()
        // The tag chips load after the dialog shows, so both the Rock and 160-180 chips are
        // awaited before anything is clicked.
        waitFor { listOf("Rock", "160-180").all { tag -> findView(search) { it is TextView && it.text == tag } != null } }
        findView(search) { it is TextView && it.text == "Rock" }!!.performClick()
        // submit is false, so typing the query does not search; the btnSearch click below runs the
        // search with the Rock tag and the text together.
        search.findViewById<SearchView>(R.id.searchView).setQuery("quarry", false)
        search.findViewById<View>(R.id.btnSearch).performClick()
        idle()
        val result = dialog<ResultDialogFragment>().requireView()
        // Any non-empty list ends the wait, so a second match fails the exact count below instead
        // of timing out.
        waitFor { (result.findViewById<RecyclerView>(R.id.music_recyclerView).adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, result.findViewById<RecyclerView>(R.id.music_recyclerView).adapter!!.itemCount)
        assertEquals("Rock", result.findViewById<TextView>(R.id.cardview_tags).text.toString())
    }

    @Test
    fun d_mixDetailsShowTheMixKeepFavoritesAndPlayIt() {
        // The player dialog must be open, because playerText reads the song and artist from it.
        openMusic()
        // The details screen is built straight from an intent carrying mix_id 102, without going
        // through the player's lists.
        val controller = Robolectric.buildActivity(
            MixDetailsActivity::class.java,
            Intent(activity, MixDetailsActivity::class.java).putExtra("mix_id", 102)
        ).setup()
        val details = controller.get()
        // The title is filled asynchronously, so it is awaited before the other fields are
        // compared.
        waitFor { details.findViewById<TextView>(R.id.tvMixTitle).text.isNotEmpty() }
        assertEquals("Rock The Hills", details.findViewById<TextView>(R.id.tvMixTitle).text.toString())
        assertEquals("150", details.findViewById<TextView>(R.id.tvMixBpm).text.toString())
        assertEquals("Loud guitars for hill repeats.", details.findViewById<TextView>(R.id.tvMixDescription).text.toString())
        assertEquals(1, details.findViewById<RecyclerView>(R.id.rvMixGenres).adapter!!.itemCount)
        assertEquals(4, details.findViewById<RecyclerView>(R.id.rvFeaturedArtists).adapter!!.itemCount)

        // The same button toggles: the first click makes the favorites exactly [102], the second
        // leaves them empty.
        details.findViewById<View>(R.id.btnAddToFavorites).performClick()
        waitFor { UserPlaylistSharedPref.getFavoritePlaylist().map { it.id } == listOf(102) }
        details.findViewById<View>(R.id.btnAddToFavorites).performClick()
        waitFor { UserPlaylistSharedPref.getFavoritePlaylist().isEmpty() }

        // Play closes the details screen and hands mix 102 to the player, whose first track is
        // Ridge by The Quarry.
        details.findViewById<View>(R.id.btnPlayMix).performClick()
        assertTrue(details.isFinishing)
        waitFor { playerText(R.id.songName) == "Ridge" }
        assertEquals("The Quarry", playerText(R.id.artistName))
        // Robolectric only records startService intents, so the service is built here and deliver
        // passes the recorded intents to it.
        val service = Robolectric.buildService(RockerPlayService::class.java).create()
        // One second lets the play request be queued before delivery; the three seconds after it
        // become the broadcast position of 3.
        idleFor(Duration.ofSeconds(1))
        deliver(service)
        idleFor(Duration.ofSeconds(3))
        assertEquals(102, lastPlayerInfo().mixId)
        assertEquals(1, lastPlayerInfo().playerState)
        assertEquals(3, lastPlayerInfo().currentPosition)
    }

    @Test
    fun e_playerPlaysPausesSkipsWithinItsLimitKeepsFavoritesAndCloses() {
        openMusic()
        // Mix 101 is opened and played in one chain; its details activity is not kept.
        Robolectric.buildActivity(MixDetailsActivity::class.java,
            Intent(activity, MixDetailsActivity::class.java).putExtra("mix_id", 101)).setup().get()
            .findViewById<View>(R.id.btnPlayMix).performClick()
        waitFor { playerText(R.id.songName) == "First Light" }
        val service = Robolectric.buildService(RockerPlayService::class.java).create()
        val player = dialog<MixPlayerDialog>().requireView()
        // The first deliver starts playback of First Light.
        idleFor(Duration.ofSeconds(1))
        deliver(service)

        // playIcon toggles, and each click only queues a service intent, so deliver and a second
        // of looper time come before the state is read: pausing gives 4 and resuming gives 1
        // again.
        player.findViewById<View>(R.id.playIcon).performClick()
        deliver(service)
        idleFor(Duration.ofSeconds(1))
        assertEquals(4, lastPlayerInfo().playerState)
        player.findViewById<View>(R.id.playIcon).performClick()
        deliver(service)
        idleFor(Duration.ofSeconds(1))
        assertEquals(1, lastPlayerInfo().playerState)

        // Three forward clicks from the first track land on the fourth, Finish Line, which the
        // dialog shows at once, before any delivery.
        repeat(3) { player.findViewById<View>(R.id.forwardIcon).performClick() }
        assertEquals("Finish Line", playerText(R.id.songName))
        // 3 * 150 in the check below is 450, so the only positions accepted are 451 and 452.
        deliver(service)
        idleFor(Duration.ofSeconds(1))
        // Past the three tracks before it, and the seconds played since (a second's rounding).
        assertTrue(lastPlayerInfo().currentPosition in 3 * 150 + 1..3 * 150 + 2)
        // Six skips an hour: the three past the last track still count, the seventh is refused.
        repeat(3) { player.findViewById<View>(R.id.forwardIcon).performClick() }
        // After six forward clicks in all there is no alert yet; Robolectric resets the latest
        // dialog between tests, so null here means none was shown in this test.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
        player.findViewById<View>(R.id.forwardIcon).performClick()
        assertEquals(activity.getString(R.string.no_more_skip_title),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())

        // The player's favorite icon updates UserPlaylistSharedPref without any wait: one click
        // adds 101, the next removes it.
        player.findViewById<View>(R.id.favoriteIcon).performClick()
        assertEquals(listOf(101), UserPlaylistSharedPref.getFavoritePlaylist().map { it.id })
        player.findViewById<View>(R.id.favoriteIcon).performClick()
        assertTrue(UserPlaylistSharedPref.getFavoritePlaylist().isEmpty())

        // Closing sends a last service intent; after delivery the broadcast state is 3 and no
        // MixPlayerDialog is still added.
        CytelixMusic.mixPlayerApi.closeMixPlayer()
        deliver(service)
        idleFor(Duration.ofSeconds(1))
        assertEquals(3, lastPlayerInfo().playerState)
        assertTrue(activity.supportFragmentManager.fragments.none { it is MixPlayerDialog && it.isAdded })
    }

    @Test
    fun f_favoritesListShowsTheFavoriteMixes() {
        // The details screen opens before the player here, so mix 105 is already a favorite when
        // the player first lists its categories.
        val details = Robolectric.buildActivity(MixDetailsActivity::class.java,
            Intent(activity, MixDetailsActivity::class.java).putExtra("mix_id", 105)).setup().get()
        waitFor { details.findViewById<TextView>(R.id.tvMixTitle).text.isNotEmpty() }
        details.findViewById<View>(R.id.btnAddToFavorites).performClick()
        waitFor { UserPlaylistSharedPref.getFavoritePlaylist().isNotEmpty() }

        openMusicWithCatalogue()
        // The Favorites category holds that one mix.
        assertEquals(1, categories()["Favorites"])
        val row = findView(dialog<MixPlayerDialog>().requireView()) { it is TextView && it.text == "Favorites" }!!.parent as View
        row.findViewById<View>(R.id.seeAllText).performClick()
        idle()
        val favorites = dialog<FavoritesDialogFragment>().requireView()
        waitFor { (favorites.findViewById<RecyclerView>(R.id.musicRecyclerViewFavorites).adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, favorites.findViewById<RecyclerView>(R.id.musicRecyclerViewFavorites).adapter!!.itemCount)
        // The single favorite card shows Pop as its tags.
        assertEquals("Pop", favorites.findViewById<TextView>(R.id.cardview_tags).text.toString())
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The first opening fetches the popular mixes into the SDK's cache; the next one also lists
     * the new releases and BPM classes from that cache, and search finds their tags.
     */
    private fun openMusicWithCatalogue() {
        // The first opening is closed only after some category has items, so its fetch has
        // finished before the second opening reads the cache.
        openMusic()
        waitFor { categories().isNotEmpty() }
        CytelixMusic.mixPlayerApi.closeMixPlayer()
        idle()
        openMusic()
        waitFor { categories().containsKey("New Releases") }
    }

    private fun categories(): Map<String, Int> {
        // Takes the first MixSelectionFragment inside the player dialog; ViewModelProvider returns
        // the MixSelectionViewModel already in that fragment's store under the default key, or
        // creates an empty one.
        val fragment = dialog<MixPlayerDialog>().childFragmentManager.fragments.filterIsInstance<MixSelectionFragment>().first()
        val data = ViewModelProvider(fragment)[MixSelectionViewModel::class.java].mixSelectionCategoriesViewData.value
        // A null value gives an empty map; empty categories are dropped, and each remaining one
        // maps its name to its item count, so Most Popular with six mixes gives Most Popular to 6.
        return data.orEmpty().filter { it.items.isNotEmpty() }.associate { it.category.categoryName to it.items.size }
    }

    private fun playerText(id: Int): String =
        dialog<MixPlayerDialog>().requireView().findViewById<TextView>(id).text.toString()

    private fun deliver(service: ServiceController<RockerPlayService>) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Drains every service intent the application recorded, oldest first; nextStartedService
        // removes each intent it returns, so a later call delivers only newer ones, and the loop
        // ends when it returns null.
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            service.withIntent(intent).startCommand(0, ++startId)
        }
    }

    /**
     * The newest player-info broadcast of the test; last throws if none has been sent, and !!
     * throws if the broadcast lacks the player_info extra.
     */
    private fun lastPlayerInfo(): RMRPlayerInfo =
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).broadcastIntents
            .last { it.action == RockerPlayService.BROADCAST_PLAYER_INFO }
            .getParcelableExtra("player_info")!!

    /**
     * A depth-first search that checks a view before its children and returns the first match, or
     * null when nothing in the tree matches.
     */
    private fun findView(root: View, match: (View) -> Boolean): View? {
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findView(root.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * Polls done for up to 20 seconds of real time; each round advances the looper 100 ms and
     * sleeps 20 ms so background fetches can finish, and a condition that is already true returns
     * before any idling.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(20)
        }
    }

    private fun idleFor(duration: Duration) {
        // Advances the main looper's clock by duration and runs every task that falls due, which
        // is how playback seconds pass in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(duration)
    }

    /** Opens the player, through the information dialog when it is the first use. */
    private fun openMusic() {
        CytelixMusic.openMusic(activity, MusicTheme.Theme.LIGHT, 600, 56)
        idle()
        // After the first open in the process no InformationDialogFragment exists, and the ?.
        // chain then clicks nothing.
        activity.supportFragmentManager.fragments.filterIsInstance<InformationDialogFragment>().firstOrNull()
            ?.requireView()?.findViewById<View>(R.id.btn_got_it)?.performClick()
        idle()
    }

    /**
     * Picks the first added fragment of type T and throws if none is shown; listed fragments that
     * are not added are skipped.
     */
    private inline fun <reified T : DialogFragment> dialog(): T =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().first { it.isAdded }

    private fun idle() {
        // Runs the tasks due within the next 100 ms of looper time; the playback checks use
        // idleFor for whole seconds instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
