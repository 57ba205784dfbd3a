/*
 * Robolectric tests drive the Rocker singleton against a MusicServer on a free loopback port, with
 * the SDK database cleared before each test. Asynchronous SDK calls become direct values through
 * await, which pumps the main looper until the callback fires and fails the test on an error.
 * Robolectric records startService calls instead of running them, so deliver feeds the recorded
 * intents to a ServiceController by hand. The download test takes the part of the system download
 * manager, writing files and setting sizes and status on the shadow requests.
 */
package com.quamevio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.os.ResultReceiver;

import androidx.test.core.app.ApplicationProvider;

import com.quamevio.sdk.api.RockerCallback;
import com.quamevio.sdk.models.Filter;
import com.quamevio.sdk.models.Mix;
import com.quamevio.sdk.models.MixDownload;
import com.quamevio.sdk.models.MixTag;
import com.quamevio.sdk.models.QuameVioDb;
import com.quamevio.sdk.models.RMRPlayerInfo;
import com.quamevio.sdk.models.SearchLocation;
import com.quamevio.sdk.models.User;
import com.quamevio.sdk.playback.DownloadService;
import com.quamevio.sdk.playback.RockerPlayService;
import com.quamevio.sdk.preferences.RMRPreferences;
import com.quamevio.sdk.provider.RMWDatabaseHelper;
import com.quamevio.stub.MusicServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The music SDK's jobs through Rocker, against the music server stand-in on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class RockerTest {

    /**
     * A new server for each test; its play log is read to check what the player reported.
     */
    private MusicServer server;
    private Application context;
    /**
     * A process-wide singleton, so setUp calls setup again with each test's context.
     */
    private final Rocker rocker = Rocker.getInstance();
    /**
     * Counts start ids across deliveries so each startCommand gets a new one, as real starts do.
     */
    private int startId;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take a free port; the base URL property is set before
        // rocker.setup runs.
        server = MusicServer.start(0);
        System.setProperty("quamevio.base_url", server.url());
        context = ApplicationProvider.getApplicationContext();
        // Clearing the database first means each test starts with nothing cached.
        RMWDatabaseHelper.getInstance(context).clearDb();
        rocker.setup(context);
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that no later test reaches a stopped server through a leftover property.
        System.clearProperty("quamevio.base_url");
    }

    @Test
    public void catalogueIsFetchedSortedAndServedFromTheCache() throws Exception {
        // The callback type is inferred here; where getMix is overloaded, the lambda's parameter
        // type is written out so Java can pick the overload.
        int[] ids = await(cb -> rocker.getAllMixIds(Rocker.SORT_BY_RATING, cb));
        // The six ids in rating order, whose first four the preload test expects again.
        assertEquals("[104, 102, 101, 106, 103, 105]", Arrays.toString(ids));
        assertEquals(6, await((RockerCallback<List<Mix>> cb) -> rocker.getMix(ids, cb)).size());
        Mix mix = await(cb -> rocker.getMix(102, cb));
        assertEquals("Rock The Hills", mix.getTitle());
        assertEquals(45 * 60, mix.getTechnicalLength());
        // Its JSON form keeps genres, tags and tracks as arrays.
        JSONObject json = new JSONObject(mix.toJSON().toString());
        assertEquals(mix.getGenre().get(0), json.getJSONArray("genres").getString(0));
        assertEquals(mix.getMixTags().get(0).getTag(), json.getJSONArray("tags").getJSONObject(0).getString("tag"));
        assertEquals(mix.getTrackListing().size(), json.getJSONArray("tracks").length());

        // With the server stopped both lookups still return, so they are answered from the cache
        // filled above.
        server.stop();
        assertEquals(6, await((RockerCallback<List<Mix>> cb) -> rocker.getMix(ids, cb)).size());
        assertEquals("Rock The Hills", await((RockerCallback<Mix> cb) -> rocker.getMix(102, cb)).getTitle());
    }

    @Test
    public void nullMixIdsFetchEveryMix() {
        // The cast picks the int[] overload; a null array yields all six mixes.
        assertEquals(6, await((RockerCallback<List<Mix>> cb) -> rocker.getMix((int[]) null, cb)).size());
    }

    @Test
    public void preloadRefreshesMixesModifiedSinceTheLastUpdate() throws Exception {
        // Only mixes modified after this stored time count as updates; four of the six come back.
        RMRPreferences.setLastUpdateDate(context, new DateTime(2026, 11, 15, 12, 0).getMillis());
        final Bundle[] result = new Bundle[1];
        final int[] code = new int[1];
        // With a null handler, ResultReceiver calls onReceiveResult directly on the thread that
        // sends the result.
        rocker.preload(context, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
                result[0] = resultData;
            }
        });
        // The intent recorded by preload reaches PreloadService only when startService creates it
        // and delivers that intent.
        startService(Robolectric.buildService(PreloadService.class));
        waitFor(() -> result[0] != null);

        assertEquals(Rocker.PRELOAD_RESULT_OK, code[0]);
        assertEquals(4, result[0].getInt(Rocker.EXTRA_MIX_COUNT));
        // The refreshed four keep the order of the full rating list [104, 102, 101, 106, 103,
        // 105], which they head.
        assertEquals(Arrays.asList(104, 102, 101, 106),
                ids(rocker.getFilteredMixes(new Filter(Filter.Sorting.Rating, null, null, null, null))));
        assertTrue(rocker.getMixGenreClasses().contains("Hip-hop"));
        // The class lists come from the cached mixes: five BPM classes and four length classes
        // here.
        assertEquals(5, rocker.getMixBPMClasses().size());
        assertEquals(4, rocker.getMixLengthClasses().size());
    }

    @Test
    public void tagsAndSearchAnswerFromTheCache() {
        // Loads all six into the cache first, so every query below answers from it.
        await((RockerCallback<List<Mix>> cb) -> rocker.getMix(new int[]{101, 102, 103, 104, 105, 106}, cb));

        assertEquals(4, rocker.getMixTags(101).size());
        assertTrue(rocker.getExistingTagNames(Rocker.TAG_TYPE_MOOD).contains("Intense"));
        assertEquals(Collections.singletonList(102), ids(rocker.getMixesWithTag("Rock")));
        assertEquals(Collections.singletonList(101), ids(rocker.getMixesWithTag("Dance", 5)));
        MixTag happy = rocker.getMixTags(103).stream().filter(t -> t.getTag().equals("Happy")).findFirst().get();
        // Happy is also on mix 101 (see morningHappy below), yet the single MixTag lookup returns
        // only 103 while the list form returns two mixes.
        assertEquals(Collections.singletonList(103), ids(rocker.getMixesWithTag(happy)));
        assertEquals(2, rocker.getMixesWithTags(Collections.singletonList(happy)).size());
        // With every tag required a mix needs them all; with any, a mix is listed once.
        MixTag running = rocker.getMixTags(101).stream().filter(t -> t.getTag().equals("Running")).findFirst().get();
        MixTag rock = rocker.getMixTags(102).stream().filter(t -> t.getTag().equals("Rock")).findFirst().get();
        MixTag morningHappy = rocker.getMixTags(101).stream().filter(t -> t.getTag().equals("Happy")).findFirst().get();
        // No mix carries both Happy from 101 and Rock from 102, so the all-required match is
        // empty; 101 carries Happy and Running, so the any match lists it once.
        assertEquals(Collections.emptyList(), ids(rocker.getMixesWithMixTags(Arrays.asList(morningHappy, rock), true)));
        assertEquals(Collections.singletonList(101), ids(rocker.getMixesWithMixTags(Arrays.asList(morningHappy, running), false)));
        // The term is lowercase while the title is Rock The Hills, so matching ignores case.
        assertEquals(Collections.singletonList(102), ids(rocker.searchMixesByTerm("hills", EnumSet.of(SearchLocation.MixTitle))));
        assertEquals(Collections.singletonList(104), ids(rocker.searchMixesByTerm("verso", EnumSet.of(SearchLocation.TrackTitleAndArtist))));
    }

    @Test
    public void usersLogInAndKeepFavorites() {
        // Mix 102 is cached first so the favorites list can return it as a Mix.
        await((RockerCallback<Mix> cb) -> rocker.getMix(102, cb));
        User user = await(cb -> rocker.createNewUser("runner@example.org", "pw", false, null, cb));
        // Creating a user also makes it the active user.
        assertEquals(user.getUserId(), rocker.getActiveUser().getUserId());

        assertEquals(Integer.valueOf(user.getUserId()),
                await((RockerCallback<Integer> cb) -> rocker.postUserLogin("runner@example.org", "pw", cb)));
        // A wrong password is a success with null, not an error, since await would fail the test
        // on an error.
        assertNull(await((RockerCallback<Integer> cb) -> rocker.postUserLogin("runner@example.org", "wrong", cb)));

        // The response body is not used; await only waits for the call to finish.
        await((RockerCallback<okhttp3.ResponseBody> cb) -> rocker.addMixToFavorites(user.getUserId(), 102, cb));
        assertEquals(Collections.singletonList(102), ids(rocker.getUserFavorites()));
        assertEquals("102", await((RockerCallback<User> cb) -> rocker.getUserInfo(user.getUserId(), cb))
                .getFavorites().iterator().next().toString());
        await((RockerCallback<okhttp3.ResponseBody> cb) -> rocker.removeMixFromFavorites(user.getUserId(), 102, cb));
        assertTrue(rocker.getUserFavorites().isEmpty());
    }

    @Test
    public void playerPlaysPausesSkipsAndStops() {
        Mix mix = await(cb -> rocker.getMix(101, cb));
        ServiceController<RockerPlayService> service = Robolectric.buildService(RockerPlayService.class);
        // Nothing plays until the service is created and the queued start intents are delivered to
        // it.
        rocker.loadMix(mix);
        rocker.play();
        startService(service);
        // idleFor advances the main looper's clock, so five seconds of playback pass without real
        // waiting.
        idle(Duration.ofSeconds(5));
        RMRPlayerInfo info = lastPlayerInfo();
        assertEquals(101, info.getMixId());
        assertEquals(1, info.getPlayerState());
        // Positions are compared with a tolerance of 1.
        assertEquals(5, info.getCurrentPosition(), 1);
        assertEquals(30 * 60, info.getMaxLength());

        rocker.pause();
        deliver(service);
        idle(Duration.ofSeconds(3));
        assertEquals(4, lastPlayerInfo().getPlayerState());
        assertEquals(info.getCurrentPosition(), lastPlayerInfo().getCurrentPosition(), 1);
        // After the pause the server has received one play report, for mix 101; it arrives on
        // another thread, so the test waits for it.
        waitFor(() -> server.getPlayLog().size() == 1);
        assertEquals("101", server.getPlayLog().get(0).get("mix_id"));

        rocker.skip();
        rocker.play();
        deliver(service);
        idle(Duration.ofSeconds(1));
        assertEquals(156, lastPlayerInfo().getCurrentPosition(), 1);

        rocker.stop();
        deliver(service);
        idle(Duration.ofSeconds(1));
        assertEquals(3, lastPlayerInfo().getPlayerState());
    }

    @Test
    public void downloadsCompleteAndCancel() throws Exception {
        Mix done = await(cb -> rocker.getMix(105, cb));
        Mix cancelled = await(cb -> rocker.getMix(103, cb));
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class);
        // Both downloads are requested before the service starts, so its first delivery handles
        // two intents.
        rocker.downloadMix(done);
        rocker.downloadMix(cancelled);
        startService(service);
        // The wait ends once both mixes have a download record; its download id then finds the
        // request in the download manager.
        waitFor(() -> download(103) != null && download(105) != null);

        // The test plays the system's download manager: it fetches the file and reports progress.
        ShadowDownloadManager.ShadowRequest request = systemDownload(download(105), 1.0);
        assertEquals(Collections.singletonList(105), waitForValue(() -> rocker.getDownloadedMixes(), l -> !l.isEmpty()));
        // The written file has exactly the size the request reports, so the whole body was saved.
        assertEquals(request.getTotalSize(), new File(request.getDestination().getPath()).length());

        // Robolectric's download manager reports no byte counts to getInt, so the cancelled
        // download stays at 0 % until it is cancelled with half its file written.
        ShadowDownloadManager.ShadowRequest partial = systemDownload(download(103), 0.5);
        assertEquals(0, download(103).getProgress());
        // Cancelling queues another start intent; once it is delivered the record disappears and
        // the half-written file is removed, while 105 stays downloaded.
        rocker.cancelDownload(cancelled);
        deliver(service);
        waitFor(() -> download(103) == null);
        assertFalse(new File(partial.getDestination().getPath()).exists());
        assertEquals(Collections.singletonList(105), rocker.getDownloadedMixes());
    }

    // ---------------------------------------------------------------- helpers

    private MixDownload download(int mixId) {
        // Null once a download's record is gone, as after a cancel.
        return QuameVioDb.getInstance().getDownloadById(context, mixId);
    }

    /**
     * Acts as the download manager for one request: fetches the URI from the server, writes the
     * first part of the bytes and sets sizes and status. Example: a 1000-byte mix with part 0.5
     * writes 500 bytes, reports 500 of 1000 and stays running; part 1.0 writes everything and
     * reports success.
     */
    private ShadowDownloadManager.ShadowRequest systemDownload(MixDownload download, double part) throws Exception {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(download.getDownloadId()));
        File file = new File(request.getDestination().getPath());
        // No download manager created the destination directory, so it is made here.
        file.getParentFile().mkdirs();
        long total;
        try (InputStream in = new URL(request.getUri().toString()).openStream(); OutputStream out = Files.newOutputStream(file.toPath())) {
            byte[] all = in.readAllBytes();
            total = all.length;
            out.write(all, 0, (int) (total * part));
        }
        request.setTotalSize(total);
        request.setBytesSoFar((long) (total * part));
        request.setStatus(part < 1 ? DownloadManager.STATUS_RUNNING : DownloadManager.STATUS_SUCCESSFUL);
        return request;
    }

    /**
     * create must come first; deliver then passes every start intent queued so far.
     */
    private <S extends Service> void startService(ServiceController<S> service) {
        service.create();
        deliver(service);
    }

    private <S extends Service> void deliver(ServiceController<S> service) {
        // Takes recorded start intents one by one until none remain, handing each to the
        // controller; intents started while delivering are picked up as well.
        for (Intent intent; (intent = shadowOf(context).getNextStartedService()) != null; ) {
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    private RMRPlayerInfo lastPlayerInfo() {
        // Scans from the newest broadcast back, so the info reflects the last update.
        List<Intent> broadcasts = shadowOf(context).getBroadcastIntents();
        for (int i = broadcasts.size() - 1; i >= 0; i--) {
            if (RockerPlayService.BROADCAST_PLAYER_INFO.equals(broadcasts.get(i).getAction())) {
                return broadcasts.get(i).getParcelableExtra("player_info");
            }
        }
        throw new AssertionError("no player info broadcast");
    }

    private static List<Integer> ids(List<Mix> mixes) {
        Integer[] ids = new Integer[mixes.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = mixes.get(i).getId();
        return Arrays.asList(ids);
    }

    private static void idle(Duration duration) {
        // Unlike a plain idle, this moves the clock forward and runs tasks due within the
        // duration.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static void waitFor(BooleanSupplier done) {
        // Adapts a BooleanSupplier to waitForValue, using the value itself as the stop condition.
        waitForValue(() -> done.getAsBoolean(), d -> d);
    }

    private static <T> T waitForValue(java.util.function.Supplier<T> value, java.util.function.Predicate<T> done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Each pass first runs the main looper so callbacks posted there can fire before the
            // value is read.
            shadowOf(Looper.getMainLooper()).idle();
            T current = value.get();
            if (done.test(current)) return current;
            // fail throws AssertionError with the last value seen, after 20 seconds.
            if (System.currentTimeMillis() > end) fail("timed out, last value " + current);
            try {
                // The sleep lets the server and other threads move on between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Lets a lambda wrap any SDK method that takes a RockerCallback.
     */
    interface Call<T> {
        void run(RockerCallback<T> callback);
    }

    /** Runs an asynchronous SDK call and waits for its callback; an error fails the test. */
    private static <T> T await(Call<T> call) {
        // Slot 1 is the outcome: null while pending, TRUE on success, FALSE on error. A separate
        // flag lets a success carry a null value, as the wrong login does.
        final Object[] result = new Object[2];
        call.run(new RockerCallback<T>() {
            @Override
            public void onSuccess(T value) {
                result[0] = value;
                result[1] = Boolean.TRUE;
            }

            @Override
            public void onError(Throwable e) {
                result[0] = e;
                result[1] = Boolean.FALSE;
            }
        });
        waitFor(() -> result[1] != null);
        // Comparing with == works because only the Boolean.FALSE constant is ever stored there.
        if (result[1] == Boolean.FALSE) throw new AssertionError("SDK call failed", (Throwable) result[0]);
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }
}
