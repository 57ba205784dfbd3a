package com.quamevio.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.os.ResultReceiver;

import com.quamevio.sdk.api.RockerCallback;
import com.quamevio.sdk.api.models.RMRResponse;
import com.quamevio.sdk.api.models.UpgradeUserResponse;
import com.quamevio.sdk.api.models.get.MixStats;
import com.quamevio.sdk.models.Dj;
import com.quamevio.sdk.models.Filter;
import com.quamevio.sdk.models.Mix;
import com.quamevio.sdk.models.MixDownload;
import com.quamevio.sdk.models.MixTag;
import com.quamevio.sdk.models.PlayLog;
import com.quamevio.sdk.models.QuameVioDb;
import com.quamevio.sdk.models.SearchLocation;
import com.quamevio.sdk.models.User;
import com.quamevio.sdk.playback.DownloadService;
import com.quamevio.sdk.playback.RockerPlayService;
import com.quamevio.sdk.preferences.RMRPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Singleton class that handles communication between your activities and the internals of our SDK.
 */
public class Rocker {
    public static final String EXTRA_SECONDS = "extra_seconds";
    //extras
    public static final String EXTRA_MIX = "extra_mix";
    public static final String EXTRA_LOOPING = "extra_looping";
    public static final String EXTRA_PERCENTAGE = "extra_percentage";
    public static final String EXTRA_VOLUME = "extra_volume";
    public static final String EXTRA_MIX_COUNT = "updated_mix_count";
    public static final String EXTRA_ERROR = "update_error";
    public static final String EXTRA_DOWNLOADS = "downloads";

    /**
     * Result codes that PreloadService passes to the caller's ResultReceiver. EXTRA_MIX_COUNT or
     * EXTRA_ERROR is carried in the bundle.
     */
    public static final int PRELOAD_RESULT_OK = 4004;
    public static final int PRELOAD_RESULT_FAILED = 4332;

    //broadcasts
    public static final String BROADCAST_DOWNLOAD_PROGRESS = "com.quamevio.sdk.DOWNLOAD_PROGRESS";

    private static final String TAG = Rocker.class.getSimpleName();

    //sort by options
    public static final String SORT_BY_DOWNLOADS = "downloads";
    public static final String SORT_BY_VOTES = "number_votes";
    public static final String SORT_BY_PLAYS = "weekly_plays";
    public static final String SORT_BY_RATING = "weighted_rating";

    //tag type
    public static final String TAG_TYPE_LENGTH = "length";
    public static final String TAG_TYPE_MOOD = "mood";
    public static final String TAG_TYPE_ACTIVITY = "activity";
    public static final String TAG_TYPE_ADJECTIVE = "adjective";
    public static final String TAG_TYPE_GENRE = "genre";
    public static final String TAG_TYPE_MISC = "misc";
    public static final String TAG_TYPE_DJ = "DJ";


    // instance of class api helper
    private ApiHelper mApiHelper;
    private Context mContext;


    private Rocker() {
    }

    /**
     * Lazily builds a helper from the stored credentials when setup has not yet created one.
     */
    private ApiHelper apiHelper(Context context) {
        if (mApiHelper == null) {
            mApiHelper = new ApiHelper(RMRPreferences.getApiUserName(context),
                    RMRPreferences.getApiPassword(context),
                    context);
        }
        return mApiHelper;
    }

    /**
     * Returns the Rocker singleton.
     *
     * @return a Rocker singleton
     */
    public static Rocker getInstance() {
        return RockerHolder.INSTANCE;
    }

    /**
     * Reads the API id and secret from the application's manifest meta-data into preferences. The
     * secret is stored only when an id is present. A missing package is ignored and leaves the
     * preferences unchanged.
     */
    private void readManifestData(Context context){
        // Reading the manifest
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (app != null && app.metaData != null) {
                String apiUserName = (String) app.metaData.get("rmw_api_id");
                if (apiUserName != null) {
                    RMRPreferences.setApiUserName(context,apiUserName);
                    String apiPassword = (String) app.metaData.get("rmw_api_secret");
                    if (apiPassword != null) {
                        RMRPreferences.setApiPassword(context,apiPassword);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Triggers loading of initial meta data and assets from the backend. and also settings args to service
     *
     * @return nothing
     */
    public void preload(Context context, ResultReceiver resultReceiver) {
        Intent intentPreLoadService = new Intent(context, PreloadService.class);

        // The manifest is read only when the stored credentials are empty, so values set by setup
        // are kept.
        if (RMRPreferences.getApiUserName(context).equals("") || RMRPreferences.getApiPassword(context).equals(""))
            readManifestData(context);


        intentPreLoadService.putExtra("username", RMRPreferences.getApiUserName(context));
        intentPreLoadService.putExtra("password", RMRPreferences.getApiPassword(context));
        intentPreLoadService.putExtra("receiver", resultReceiver);
        intentPreLoadService.setAction(PreloadService.ACTION_UPDATE);

        // From Android O, background apps must use startForegroundService. PreloadService then
        // calls startForeground in onCreate. Every other service start in this class follows the
        // same pattern.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intentPreLoadService);
        } else {
            context.startService(intentPreLoadService);
        }
    }
    /**
     * Uses the manifest credentials. Because setup stores whatever the manifest yielded, a missing
     * id passes the previously stored value on.
     */
    public void setup(Context context) {
        readManifestData(context);
        setup(RMRPreferences.getApiUserName(context),
                RMRPreferences.getApiPassword(context),
                context);
    }

    /**
     * Rocker.getInstance().setup() must be called at least once before making any calls to the API backend.
     *
     * @param username Your username.
     * @param password Your password.
     */
    public void setup(String username, String password, Context context) {
        mApiHelper = new ApiHelper(username, password, context);
        mContext = context;
        RMRPreferences.setApiUserName(context,username);
        RMRPreferences.setApiPassword(mContext, password);
    }

    /**
     * Sets the default sample ID used by the player service.
     *
     * @param zoneId the sample ID.
     */
    public void setDefaultPlaybackId(String zoneId) {
        RMRPreferences.setApiSampleId(mContext, zoneId);
    }

    /**
     * Sends an explicit request to the service that the player should start playing.
     */
    public void play() {
        Intent startIntent = new Intent(mContext, RockerPlayService.class);
        startIntent.setAction("com.quamevio.sdk.PLAY");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(startIntent);
        } else {
            mContext.startService(startIntent);
        }
    }

    /**
     * Tells the service to pause the player
     */
    public void pause() {
        Intent intent = new Intent(mContext, RockerPlayService.class);
        intent.setAction("com.quamevio.sdk.PAUSE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
    }

    /**
     * Tells the service to restart the player
     */
    public void restart() {
        Intent intent = new Intent(mContext, RockerPlayService.class);
        intent.setAction("com.quamevio.sdk.RESTART");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
    }

    /**
     * Tells the service to change the tempo of the player
     */
    public void changeTempo(float percentage) {
        Intent intent = new Intent(mContext, RockerPlayService.class);
        intent.setAction("com.quamevio.sdk.UPDATE_BPM");
        // The percentage is truncated toward zero. For example, 12.7 is sent as 12.
        intent.putExtra(EXTRA_PERCENTAGE, (int) percentage);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
    }

    /**
     * Tells the service to skip to the next song
     */
    public void skip() {
        Intent intent = new Intent(mContext, RockerPlayService.class);
        intent.setAction("com.quamevio.sdk.SKIP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
    }

    /**
     * sets volume level in mediaplayer
     *
     * @param volume requires a value between 0 and 100
     */
    public void changeVolume(float volume) {
        // Values outside 0 to 100 are ignored. Valid values are scaled to 0.0 to 1.0, so 50 is
        // sent as 0.5.
        if (volume > 100.f || volume < 0)
            return;
        Intent intent = new Intent(mContext, RockerPlayService.class);
        intent.setAction("com.quamevio.sdk.UPDATE_VOLUME");
        intent.putExtra(EXTRA_VOLUME, volume / 100.f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
    }

    /**
     * forces mediaplayer to stop and clears media player in the service
     */
    public void stop() {
        Intent intent = new Intent(mContext, RockerPlayService.class);
        intent.setAction("com.quamevio.sdk.FINISH");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
    }

    /**
     * forces stops and kills service.
     */
    public void killService() {
        Intent intent = new Intent(mContext, RockerPlayService.class);
        mContext.stopService(intent);
    }


    /**
     * Allows to override the current stream and plays the passed mix instead.
     */
    public void loadMix(Mix mix) {
        Intent startIntent = new Intent(mContext, RockerPlayService.class);
        startIntent.setAction("com.quamevio.sdk.NEW_MIX_STREAM");
        startIntent.putExtra(EXTRA_MIX, mix);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(startIntent);
        } else {
            mContext.startService(startIntent);
        }
    }

    /**
     * Loops or unloops mixes in the playlist service
     */
    public void setLooping(boolean looping) {
        Intent intent = new Intent(mContext, RockerPlayService.class);
        intent.setAction("com.quamevio.sdk.UPDATE_LOOPING");
        intent.putExtra(EXTRA_LOOPING, looping);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
    }


    /**
     * Retrieves the data and details of the user who corresponds to the passed user id
     *
     * @param userId id of user that will use the data.
     */
    public void getUserInfo(int userId, RockerCallback<User> callback) {
        apiHelper(mContext).getUserInfo(userId, callback);
    }

    /**
     * Performs a user login with the passed email and password
     */
    public void postUserLogin(String username, String password,
                              RockerCallback<Integer> callback) {
        apiHelper(mContext).postUserLogin(username, password, RMRPreferences.getApiUserName(mContext), callback);
    }

    /**
     * Creates a new user on the database
     */
    public void createNewUser(String email, String password, boolean downloadableDomain, Map<String, String> others,
                              RockerCallback<User> callback) {
        apiHelper(mContext).createNewUser(email, RMRPreferences.getApiUserName(mContext), password, downloadableDomain, others, callback);
    }

    /**
     * Updates the user account level
     *
     * @param userId      User ID
     * @param accountType new account type
     */
    public void upgradeUser(final int userId, final int accountType,
                            RockerCallback<UpgradeUserResponse> callback) {

        apiHelper(mContext).upgradeUser(userId, accountType, RMRPreferences.getApiUserName(mContext), callback);

    }

    /**
     * Downgrades the user account level.
     */
    public void downgradeUser(final int userId,
                              RockerCallback<RMRResponse> callback) {
        apiHelper(mContext).downgradeUser(userId, RMRPreferences.getApiUserName(mContext), callback);
    }

    /**
     * Cancel and clear session
     */
    public void logout() {
        QuameVioDb.getInstance().logout(mContext);
        Intent intent = new Intent(mContext,RockerPlayService.class);
        mContext.stopService(intent);
    }


    /**
     * The flag is false to add and true to remove; removeMixFromFavorites passes the opposite
     * value.
     */
    public void addMixToFavorites(int userId, int mixId,
                                  RockerCallback<ResponseBody> callback) {

        apiHelper(mContext).toggleMixAccess(userId, mixId, RMRPreferences.getApiUserName(mContext), false, callback);

    }

    public void removeMixFromFavorites(int userId, int mixId,
                                       RockerCallback<ResponseBody> callback) {

        apiHelper(mContext).toggleMixAccess(userId, mixId, RMRPreferences.getApiUserName(mContext), true, callback);

    }

    /**
     * Starts downloading the mix through the download service.
     *
     * @param mix mix to be downloaded.
     */
    public void downloadMix(Mix mix) {
        Intent i = new Intent(mContext, DownloadService.class);
        i.setAction("com.quamevio.sdk.START_DOWNLOAD");
        i.putExtra(EXTRA_MIX, mix);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(i);
        } else {
            mContext.startService(i);
        }
    }

    public void cancelDownload(Mix mix) {
        Intent i = new Intent(mContext, DownloadService.class);
        i.setAction("com.quamevio.sdk.CANCEL_DOWNLOAD");
        i.putExtra(EXTRA_MIX, mix);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(i);
        } else {
            mContext.startService(i);
        }
    }


    /**
     * @return IDs of the mixes whose download has completed
     */
    public ArrayList<Integer> getDownloadedMixes() {
        // The result keeps the order of the completed downloads from the database.
        ArrayList<MixDownload> mixDownloads = QuameVioDb.getInstance().getCompletedDownloads(mContext);
        ArrayList<Integer> resultMixes = new ArrayList<Integer>(mixDownloads.size());
        for (MixDownload mixDownload : mixDownloads) {
            resultMixes.add(mixDownload.getMixId());
        }
        return resultMixes;
    }

    /**
     * Returns a list of recommended mixes on success.
     *
     * @param userId - Rocker User ID for restricting mix list to mixes downloadable domain(required)
     * @param limit  Mix limit
     */
    public void getUserRecommendedMixes(int userId, Integer limit, RockerCallback<int[]> callback) {
        apiHelper(mContext).getRecommendations(userId, limit, null, callback);
    }

    /**
     * Returns the locally saved active user
     */
    public User getActiveUser() {
        return QuameVioDb.getInstance().getActiveUser(mContext);
    }

    /**
     * Returns a List of all mixes in the current user's favorites.
     */
    public List<Mix> getUserFavorites() {
        return QuameVioDb.getInstance().getFavorites(mContext);
    }

    /**
     * Returns a list of DJ Objects for the passed DJ IDs.
     */
    public void getDjInfo(int[] djs, RockerCallback<List<Dj>> callback) {
        apiHelper(mContext).getDjInfo(djs, callback);
    }

    /**
     * Returns a list of all DJ IDs
     */
    public void getAllDjIds(RockerCallback<int[]> callback) {
        apiHelper(mContext).getAllDjIds(callback);
    }

    /**
     * Returns a list of mix ids sorted by provided sort by argument
     *
     * @param sortBy sort by type and should be one of @param SORT_BY_DOWNLOADS {@link Rocker#SORT_BY_DOWNLOADS}
     *               @param SORT_BY_RATING {@link Rocker#SORT_BY_RATING}
     *               @param SORT_BY_VOTES {@link Rocker#SORT_BY_VOTES}
     *               @param SORT_BY_PLAYS {@link Rocker#SORT_BY_PLAYS}
     */
    public void getAllMixIds(String sortBy, RockerCallback<int[]> callback) {
        apiHelper(mContext).getAllMixIds(null, sortBy, callback);
    }

    /**
     * Returns a list of all Mix Objects on success. (reflects latest mixes in backend)
     *
     * @param mixIds mixIds array or empty
     */
    public void getMix(Collection<Integer> mixIds, RockerCallback<List<Mix>> callback) {
        if (mixIds != null) {
            // Copies the boxed ids into an int array in iteration order. A null element throws
            // when it is unboxed. A null collection is passed on as null.
            int[] mixIdsPrimitive = new int[mixIds.size()];

            int index = 0;
            for (int entry : mixIds) {
                mixIdsPrimitive[index++] = entry;
            }
            apiHelper(mContext).getMix(mixIdsPrimitive, callback);
        } else
            apiHelper(mContext).getMix(null, callback);
    }

    /**
     * Returns a list of all Mix Objects on success. (reflects latest mixes in backend)
     *
     * @param mixIds mixIds array or empty
     */
    public void getMix(int[] mixIds, RockerCallback<List<Mix>> callback) {
        apiHelper(mContext).getMix(mixIds, callback);
    }

    /**
     * Returns a mix object on success
     *
     * @param mixId
     */
    public void getMix(int mixId, RockerCallback<Mix> callback) {
        apiHelper(mContext).getMix(mixId, callback);
    }

    public ArrayList<Integer> getMixIdWithTags(List<MixTag> mixTags) {
        List<String> tags = new ArrayList<>();
        for (MixTag tag : mixTags) {
            tags.add(tag.getTag());
        }
        return QuameVioDb.getInstance().getMixIdWithTags(mContext, tags);
    }


    /**
     * Returns a list of Mix IDs containing the requested tag
     */
    public ArrayList<Integer> getMixIdsWithTag(MixTag mixTag, Integer offset) {
        return this.getMixIdsWithTag(mixTag.getTag(), offset);
    }

    public ArrayList<Integer> getMixIdsWithTag(String tag, Integer offset) {
        // A null offset is treated as 0.
        Integer offsetInt = (offset == null) ? 0 : offset;
        return QuameVioDb.getInstance().getMixIdWithTag(mContext, tag, offsetInt);
    }

    public ArrayList<Integer> getMixIdsWithTag(String mixTag) {
        return this.getMixIdsWithTag(mixTag, 0);
    }

    public ArrayList<Mix> getMixesWithTags(List<MixTag> mixTags) {
        List<String> tags = new ArrayList<>();
        for (MixTag tag : mixTags) {
            tags.add(tag.getTag());
        }
        return QuameVioDb.getInstance().getMixesWithTags(mContext, tags);
    }

    /**
     * Returns a list of all Mix Objects containing the requested tag on success.
     */
    public ArrayList<Mix> getMixesWithTag(MixTag mixTag, Integer offset) {
        return this.getMixesWithTag(mixTag.getTag(), offset);
    }

    public ArrayList<Mix> getMixesWithTag(String tag, Integer offset) {
        Integer offsetInt = (offset == null) ? 0 : offset;
        return QuameVioDb.getInstance().getMixesWithTag(mContext, tag, offsetInt.intValue());
    }

    public ArrayList<Mix> getMixesWithTag(String mixTag) {
        return this.getMixesWithTag(mixTag, 0);
    }

    /**
     * Shares the recommendations call with getUserRecommendedMixes. Here the user is null and the
     * mix id is set; that method sets the user and leaves the mix null.
     */
    public void getSimilarMixes(int mixId, Integer limit, RockerCallback<int[]> callback) {
        apiHelper(mContext).getRecommendations(null, limit, mixId, callback);
    }

    public void getMixTags(int[] mixList, RockerCallback<List<List<MixTag>>> callback) {
        apiHelper(mContext).getMixTags(mixList, callback);
    }

    /**
     * A null type is passed to the database to request tag names of every type.
     */
    public ArrayList<String> getExistingTagNames() {
        return getExistingTagNames(null);
    }

    public ArrayList<String> getExistingTagNames(String type) {
        return QuameVioDb.getInstance().getAllTagNames(mContext, type);
    }

    /***
     * @param mixId
     * @param period
     */
    public void getMixStats(Integer mixId, String period, RockerCallback<List<MixStats>> callback) {
        apiHelper(mContext).getMixStats(mixId, period, callback);
    }


    public ArrayList<MixTag> getMixTags(int mixId) {
        return QuameVioDb.getInstance().getMixTags(mContext, mixId);
    }


    public ArrayList<MixTag> getAllTags() {
        return new RockerQuery.Builder(mContext, "mix_tags").build().execute();
    }

    /***
     * it will return a list of mixTags which contains only one tag from selected tag types
     */

    public ArrayList<MixTag> getAllUniqueTags() {
        return QuameVioDb.getInstance().getUniqueMixTags(mContext);
    }

    /**
     * @param mixIds list of mix IDs
     */
    public Map<Integer, List<MixTag>> getTagsOfMixes(int[] mixIds) {
        return QuameVioDb.getInstance().getTagsOfMixes(mContext, mixIds);
    }

    public ArrayList<Mix> getMixesWithTag(MixTag mixTag) {
        return QuameVioDb.getInstance().getMixesWithTag(mContext, mixTag);
    }

    public ArrayList<Integer> getMixIdsWithTag(MixTag mixTag) {
        return QuameVioDb.getInstance().getMixIdsWithTag(mContext, mixTag);
    }

    public ArrayList<Mix> getMixesWithMixTags(List<MixTag> mixTags, Boolean filterAll) {
        return QuameVioDb.getInstance().getMixesWithMixTags(mContext, mixTags, filterAll);
    }

    /**
     * Returns the locally stored mixes matching the passed filter.
     */
    public ArrayList<Mix> getFilteredMixes(Filter filter) {
        return QuameVioDb.getInstance().getFilteredMixes(mContext, filter);
    }

    /**
     * @param term      search term
     * @param locations enum specifying where to search. Fields are EVERYWHERE{@link SearchLocation}, MIXES{@link SearchLocation}, TAGS{@link SearchLocation}, DJS{@link SearchLocation}
     * @return list of mixes
     */
    public ArrayList<Mix> searchMixesByTerm(String term, EnumSet<SearchLocation> locations) {
        return QuameVioDb.getInstance().searchMixesByTerm(mContext, term, locations);
    }


    /**
     * returns a list of existing genre classes
     */
    public ArrayList<String> getMixGenreClasses() {
        return new RockerQuery.Builder(mContext, "genre_classes").build().execute();
    }

    /**
     * returns a list of existing BPM classes
     */
    public ArrayList<String> getMixBPMClasses() {
        return new RockerQuery.Builder(mContext, "bpm_classes").build().execute();
    }

    /**
     * returns a list of existing length classes
     */
    public ArrayList<String> getMixLengthClasses() {
        return new RockerQuery.Builder(mContext, "length_classes").build().execute();
    }

    /**
     * Allows posting a new comment to a mix to the backend
     */
    public void postNewMixComment(int mixId, String comment, int userId,
                                  RockerCallback<ResponseBody> callback) {
        apiHelper(mContext).postNewMixComment(mixId, comment, userId, callback);
    }

    /**
     * Allows posting a new rating to a mix to the backend
     */
    public void postNewMixRating(int mixId, int rating,
                                 RockerCallback<ResponseBody> callback) {
        apiHelper(mContext).postNewMixRating(mixId, rating, callback);
    }

    protected void postPlayLog(ArrayList<PlayLog> playLog,
                               RockerCallback<Response<ResponseBody>> callback) {
        apiHelper(mContext).postPlayLog(playLog, callback);
    }

    // Lazily initialised holder that keeps a single Rocker instance
    private static class RockerHolder {
        private static final Rocker INSTANCE = new Rocker();
    }
}
