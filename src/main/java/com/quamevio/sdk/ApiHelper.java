/*
 * Fetches data from the remote API through a Retrofit ApiService and mirrors the results into the
 * QuameVioDb singleton, reporting each outcome to a RockerCallback. Each public method builds its
 * query map or arguments and enqueues one call, or several. It converts the response models into
 * SDK models such as Mix, Dj, User and MixTag, writes them to the database and then calls
 * onSuccess. Some reads check the database first and answer synchronously when everything asked
 * for is stored. Some operations chain calls: preload asks for changed mix ids and then fetches
 * them in chunks, and populateSortedLists runs the rating, popularity and creation lists one after
 * another.
 */
package com.quamevio.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quamevio.sdk.api.ApiService;
import com.quamevio.sdk.api.ApiServiceGenerator;
import com.quamevio.sdk.api.RockerCallback;
import com.quamevio.sdk.api.models.RMRResponse;
import com.quamevio.sdk.api.models.UpgradeUserResponse;
import com.quamevio.sdk.api.models.get.DjInfoResponse.DjInfoResponse;
import com.quamevio.sdk.api.models.get.ExisitingDjsResponse.ExistingDjsResponse;
import com.quamevio.sdk.api.models.get.ExistingMixIds.ExistingMixIdsResponse;
import com.quamevio.sdk.api.models.get.FilterList.FilterListResponse;
import com.quamevio.sdk.api.models.get.MixChecksum;
import com.quamevio.sdk.api.models.get.MixInfo.MixInternal;
import com.quamevio.sdk.api.models.get.MixInfo.MixTagInternal;
import com.quamevio.sdk.api.models.get.MixStats;
import com.quamevio.sdk.api.models.get.Recommendations;
import com.quamevio.sdk.api.models.get.UserInfo.UserInfoResponse;
import com.quamevio.sdk.api.models.post.PostUserLogin;
import com.quamevio.sdk.models.Dj;
import com.quamevio.sdk.models.Mix;
import com.quamevio.sdk.models.MixTag;
import com.quamevio.sdk.models.PlayLog;
import com.quamevio.sdk.models.QuameVioDb;
import com.quamevio.sdk.models.SortedMixId;
import com.quamevio.sdk.models.User;
import com.quamevio.sdk.preferences.RMRPreferences;
import com.quamevio.sdk.utils.RMRUtils;
import com.quamevio.sdk.utils.RockerUtils;
import com.quamevio.sdk.utils.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.joda.time.Days;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the ApiService calls and mirrors their results into QuameVioDb. Every asynchronous method
 * reports through the RockerCallback: onSuccess for a successful HTTP response, and onError for an
 * error response or a network failure.
 */
public class ApiHelper {

    /**
     * Built once by the constructor through getApi, so every request made by this helper shares
     * the same base URL and API key.
     */
    private ApiService api;
    /**
     * Process-wide database singleton; in every method that writes to it, the write happens before
     * the callback is called.
     */
    private QuameVioDb mDbHelper;
    /**
     * Passed to the database and preference calls; getUserInfo is the only method that checks it
     * for null, and it skips its database write when it is null.
     */
    private Context context;

    public static final String TAG = "ApiHelper";

    /**
     * The URL and key are used only to build the service and are not kept. getApi is public and
     * not final, so a subclass override of it runs here, before that subclass's own fields are
     * initialised.
     */
    public ApiHelper(String apiUrl, String rmrApiKey, Context context){
        this.mDbHelper = QuameVioDb.getInstance();
        this.api = getApi(apiUrl, rmrApiKey);
        this.context = context;
    }

    /**
     * Delegates to ApiServiceGenerator with the service interface, base URL and key; the
     * constructor stores the result in api.
     */
    public ApiService getApi(String apiUrl, String rmrApiKey){
       return ApiServiceGenerator.createService(ApiService.class, apiUrl, rmrApiKey);
    }

    /**
     * Synchronous form of the checksum request that preload enqueues: execute() blocks the calling
     * thread until the response arrives and throws IOException on a network failure, so it must
     * not run on the Android main thread.
     */
    protected Response<MixChecksum> mixChecksum(Map<String,String> options) throws IOException {
        return api.getMixChecksums(options).execute();
    }

    /**
     * lastDate is epoch milliseconds; only its calendar date in the default time zone is sent, as
     * modified_date, and the mix ids the response lists as updated are then fetched and stored.
     */
    public void preload(long lastDate, final RockerCallback<RMRResponse> cb) {

        Map<String,String> options = new HashMap<>();
        DateTime date = new DateTime(lastDate);

        // The yyyy-MM-dd pattern drops the time of day, so any two timestamps on the same local
        // day produce the same query.
        String dateStr = date.toString("yyyy-MM-dd");

        options.put("modified_date", dateStr);
        DateTime now = DateTime.now();
        // Counts whole calendar days between the two local dates, ignoring the hours: a lastDate
        // at 23:59 with now at 00:01 the next day gives 1, so the fetch proceeds, while any two
        // times on the same day give 0. A lastDate in the future gives a negative count and also
        // skips the request.
        Days d = Days.daysBetween(date.toLocalDate(), now.toLocalDate());

        /**
         * If a preload operation already ran today
         * let's just not call the API and assume they are all good
        **/
        if(d.getDays() < 1){
            // This early success is delivered synchronously, before preload returns, with an
            // RMRResponse whose code is never set; the stored last update date is left as it was.
            cb.onSuccess(new RMRResponse());
            return;
        }

        api.getMixChecksums(options).enqueue(new Callback<MixChecksum>() {
            @Override
            public void onResponse(Call<MixChecksum> mixChecksumCall, final Response<MixChecksum> mixChecksumResponse) {
                if(mixChecksumResponse.isSuccessful()){
                    // These are the ids of mixes the server reports as updated since
                    // modified_date; only these ids are fetched again.
                    List<String> serverMixIds = mixChecksumResponse.body().getUpdatedMixes();
                    /* Mixes are requested in chunks of 60 mixIds */
                    if(serverMixIds.size() > 0) {

                        // Example: 125 ids give sublists of 60, 60 and 5, so three getMix requests
                        // are enqueued at once and may complete in any order.
                        List<List<String>> choppedMixIds = RockerUtils.chopped(serverMixIds, 60);
                        // One-element arrays let the anonymous callbacks below change counters
                        // they all share, because captured locals must be effectively final.
                        // remaining starts at the chunk count, and failed stays false unless some
                        // chunk fails.
                        final int[] remaining = {choppedMixIds.size()};
                        final boolean[] failed = {false};

                        for (int i = 0; i < choppedMixIds.size(); i++) {
                            final List<String> currentChunk = choppedMixIds.get(i);
                            Map<String, String> options = new HashMap<>();
                            // The ids of one chunk are joined with pipes, for example 12|34|56,
                            // and sent as a single mix_id value.
                            options.put("mix_id", TextUtils.join("|", currentChunk));

                            api.getMix(options).enqueue(new Callback<HashMap<String, MixInternal>>() {
                                @Override
                                public void onResponse(Call<HashMap<String, MixInternal>> call, Response<HashMap<String, MixInternal>> response) {
                                    if (response.isSuccessful()) {
                                        // Each mix in the chunk's response map is converted and
                                        // stored; the map's keys are not used here.
                                        for (MixInternal mixInternal : response.body().values()) {
                                            Mix mix = new Mix(mixInternal);

                                            mDbHelper.addMix(context, mix);
                                        }

                                        // Success is reported only from the callback of the last
                                        // chunk to complete, if no chunk failed, and only then is
                                        // the last update date stored; the other chunks only write
                                        // their mixes to the database.
                                        remaining[0]--;
                                        if (remaining[0] == 0 && !failed[0]) {
                                            RMRResponse finalResponse = new RMRResponse();
                                            finalResponse.setCode("200");
                                            finalResponse.setError(null);
                                            // The date is stored only on this all-succeeded path,
                                            // so if any chunk fails it keeps its previous value
                                            // even though the mixes from successful chunks were
                                            // already written.
                                            RMRPreferences.setLastUpdateDate(context, DateTime.now().getMillis());
                                            cb.onSuccess(finalResponse);
                                        }
                                    } else {
                                        // A failed chunk reports an error on its own, so cb can
                                        // get several onError calls; no onSuccess follows.
                                        failed[0] = true;
                                        cb.onError(new Exception(RockerUtils.parseError(response).getError()));
                                    }
                                }

                                @Override
                                public void onFailure(Call<HashMap<String, MixInternal>> call, Throwable t) {
                                    // A transport failure also marks the run failed, so even if
                                    // every other chunk succeeds, neither the final success nor
                                    // the date update happens.
                                    failed[0] = true;
                                    cb.onError(t);
                                }
                            });
                        }
                    } else {
                        // With no updated mixes there is nothing to fetch: the date is stored at
                        // once and success is reported with an empty RMRResponse.
                        RMRPreferences.setLastUpdateDate(context, DateTime.now().getMillis());
                        cb.onSuccess(new RMRResponse());
                    }
                } else {
                    // The checksum request itself failed, so no mix request is made and the last
                    // update date is not touched.
                    cb.onError(new Exception(RockerUtils.parseError(mixChecksumResponse).getError()));
                }
            }

            @Override
            public void onFailure(Call<MixChecksum> call, Throwable t) {
                cb.onError(t);
            }
        });
    }

    /**
     * All ids go in one request joined by joinWithPipes. The result holds one Dj per entry of the
     * response map, in the map's iteration order, which need not match djIds. Nothing is written
     * to the database.
     */
    public void getDjInfo(int[] djIds, final RockerCallback<List<Dj>> cb){
        api.getDjInfo(StringUtil.joinWithPipes(djIds)).enqueue(new Callback<HashMap<String, DjInfoResponse>>() {
            @Override
            public void onResponse(Call<HashMap<String, DjInfoResponse>> call, Response<HashMap<String, DjInfoResponse>> response) {
                if(response.isSuccessful()){
                    List<Dj> rmrDjs = new ArrayList<>();
                    Collection<DjInfoResponse> dj = response.body().values();
                    for(DjInfoResponse djInfo : dj){
                        rmrDjs.add(new Dj(djInfo));
                    }
                    cb.onSuccess(rmrDjs);
                } else {
                    cb.onError(new Exception(RockerUtils.parseError(response).getError()));
                }
            }
            @Override
            public void onFailure(Call<HashMap<String, DjInfoResponse>> call, Throwable t) {
                cb.onError(t);
            }
        });
    }

    /**
     * The server returns all ids as one comma-separated string. The regex splits on commas with
     * any whitespace around them, so "3, 5 ,7" becomes 3, 5 and 7 before conversion to ints.
     */
    public void getAllDjIds(final RockerCallback<int[]> cb) {
        api.getAllDjIds().enqueue(new Callback<ExistingDjsResponse>() {
            @Override
            public void onResponse(Call<ExistingDjsResponse> call, Response<ExistingDjsResponse> response) {
                if(response.isSuccessful()){
                    String djIdsStr = response.body().getDjId();
                    String[] djIds = djIdsStr.split("\\s*,\\s*");

                    cb.onSuccess(StringUtil.stringArrayToIntArray(djIds));
                } else {
                    cb.onError(new Exception(RockerUtils.parseError(response).getError()));
                }
            }
            @Override
            public void onFailure(Call<ExistingDjsResponse> call, Throwable t) {
                cb.onError(t);
            }
        });
    }

    /**
     * Both filters are optional: a null djId, or a null or empty sortby, leaves that key out of
     * the query. The ids arrive as one string parsed by parseStringIntoArray, and their order is
     * the server's order for the requested sort. The three sorted-list methods below store that
     * order as ranks.
     */
    public void getAllMixIds(Integer djId, String sortby, final RockerCallback<int[]> cb){

        Map<String,String> options = new HashMap<>();

        if(djId != null) options.put("mix_dj_id", String.valueOf(djId));
        if(sortby != null && !sortby.isEmpty()) options.put("sortby", sortby);

        api.getAllMixIds(options).enqueue(new Callback<ExistingMixIdsResponse>() {
            @Override
            public void onResponse(Call<ExistingMixIdsResponse> call, Response<ExistingMixIdsResponse> response) {
                if(response.isSuccessful()){
                    String[] mixIds = StringUtil.parseStringIntoArray(response.body().getMix_id());
                    cb.onSuccess(StringUtil.stringArrayToIntArray(mixIds));
                } else {
                    cb.onError(new Exception(RockerUtils.parseError(response).getError()));
                }
            }
            @Override
            public void onFailure(Call<ExistingMixIdsResponse> call, Throwable t) {
                cb.onError(t);
            }
        });
    }

    /**
     * Requests all mix ids ordered by weighted_rating and stores each with its rank, which is its
     * index in the returned array. For [42, 7, 19], mix 42 gets rank 0 and mix 19 gets rank 2. The
     * same array is then passed on to cb unchanged.
     */
    public void getMixesListByRating(final RockerCallback<int[]> cb){
        getAllMixIds(null, "weighted_rating", new RockerCallback<int[]>() {
            @Override
            public void onSuccess(int[] data) {

                ArrayList<SortedMixId> ratedMixes = new ArrayList<SortedMixId>();

                for (int i = 0; i < data.length; i++){
                    ratedMixes.add(new SortedMixId(data[i], i));
                }

                mDbHelper.addRatedMixes(context, ratedMixes);
                cb.onSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                cb.onError(e);
            }
        });
    }

    /**
     * Works the same way as the rating list, but asks for weekly_plays order and stores the ranks
     * through addPopularMixes.
     */
    public void getMixesListByPopularity(final RockerCallback<int[]> cb){

        getAllMixIds(null, "weekly_plays", new RockerCallback<int[]>() {
            @Override
            public void onSuccess(int[] data) {
                ArrayList<SortedMixId> popularMixes = new ArrayList<SortedMixId>();

                for (int i = 0; i < data.length; i++ ){
                    popularMixes.add(new SortedMixId(data[i], i));
                }

                mDbHelper.addPopularMixes(context, popularMixes);
                cb.onSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                cb.onError(e);
            }
        });
    }

    /**
     * Sends no sortby at all, so the ranks stored as creation-date order follow whatever order the
     * server returns the id list in.
     */
    public void getMixesListByCreation(final RockerCallback<int[]> cb){

        getAllMixIds(null, null, new RockerCallback<int[]>() {
            @Override
            public void onSuccess(int[] data) {
                ArrayList<SortedMixId> creationDateMixes = new ArrayList<>();

                for(int i = 0; i < data.length; i++){
                    creationDateMixes.add(new SortedMixId(data[i], i));
                }

                mDbHelper.addCreatedDateMixes(context, creationDateMixes);
                cb.onSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                cb.onError(e);
            }
        });
    }

    /**
     * Runs the three list requests strictly one after another: rating first, then popularity from
     * its success, then creation, whose success reports to cb. The callbacks are declared in
     * reverse order so that each can refer to the next. The first error goes to cb and stops the
     * chain; lists already stored stay stored, and later ones are not fetched. cb gets
     * onSuccess(null) once, and only when all three succeed.
     */
    public void populateSortedLists(final RockerCallback<Void> cb){

        final RockerCallback creationList = new RockerCallback<int[]>() {
            @Override
            public void onSuccess(int[] data) {
                cb.onSuccess(null);
            }

            @Override
            public void onError(Throwable e) {
                cb.onError(e);
            }
        };

        final RockerCallback popularityList = new RockerCallback<int[]>() {
            @Override
            public void onSuccess(int[] data) {
                getMixesListByCreation(creationList);
            }

            @Override
            public void onError(Throwable e) {
                cb.onError(e);
            }
        };

        final RockerCallback ratingList = new RockerCallback<int[]>() {
            @Override
            public void onSuccess(int[] data) {
                getMixesListByPopularity(popularityList);
            }

            @Override
            public void onError(Throwable e) {
                cb.onError(e);
            }
        };

        getMixesListByRating(ratingList);
    }

    /**
     * Reads three lists from one response: genres under the key genres, and BPM and length classes
     * each under the key classes. A list missing from its map is skipped, and success is still
     * reported even if all three were missing.
     */
    public void populateFilterList(final RockerCallback<Void> cb){
        api.getFilterList().enqueue(new Callback<FilterListResponse>() {
            @Override
            public void onResponse(Call<FilterListResponse> call, Response<FilterListResponse> response) {
                if(response.isSuccessful()){
                    List<String> genreClassList = response.body().getMix_genres().get("genres");
                    List<String> bpmClassList = response.body().getBpm_class().get("classes");
                    List<String> durationClassList = response.body().getMix_length_class().get("classes");

                    if(genreClassList != null){
                        mDbHelper.addGenreClass(context, genreClassList);
                    }
                    if(bpmClassList != null){
                        mDbHelper.addBPMClass(context, bpmClassList);
                    }
                    if(durationClassList != null){
                        mDbHelper.addLengthClass(context, durationClassList);
                    }

                    cb.onSuccess(null);
                } else {
                    cb.onError(new Exception(RockerUtils.parseError(response).getError()));
                }
            }

            @Override
            public void onFailure(Call<FilterListResponse> call, Throwable t) {
                cb.onError(t);
            }
        });
    }

    /**
     * A stored mix is returned synchronously, before this method returns, and no request is made.
     * Otherwise the mix is fetched by id, stored and then reported.
     */
    public void getMix(final int mixId, final RockerCallback<Mix> cb){
        if(mDbHelper.containsMix(context, mixId)){
            cb.onSuccess(mDbHelper.getMix(context, mixId));
        } else {
            Map<String,String> options = new HashMap<>();
            options.put("mix_id", String.valueOf(mixId));

            api.getMix(options).enqueue(new Callback<HashMap<String, MixInternal>>() {
                @Override
                public void onResponse(Call<HashMap<String, MixInternal>> call, Response<HashMap<String, MixInternal>> response){
                    if(response.isSuccessful()){
                        HashMap<String, MixInternal> mixInternal = response.body();
                        // The response map is keyed by the mix id as a decimal string, so the
                        // lookup uses String.valueOf(mixId), for example the key 57 for mix 57.
                        Mix rMix = new Mix(mixInternal.get(String.valueOf(mixId)));
                        mDbHelper.addMix(context, rMix);
                        cb.onSuccess(rMix);
                    } else {
                        cb.onError(new Exception(RockerUtils.parseError(response).getError()));
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, MixInternal>> call, Throwable t) {
                    cb.onError(t);
                }
            });
        }
    }

    /**
     * On a fetch, the result list follows the response map's iteration order, not the order of
     * mixIds, and holds only the mixes the server returned.
     */
    public void getMix(final int[] mixIds, final RockerCallback<List<Mix>> cb){

        // The cache is used only when every requested id is present; a single missing id makes the
        // whole set be fetched again from the server, and so does null (all mixes).
        if(mixIds != null && mDbHelper.getMissingMixList(context, mixIds).size() == 0){
            List<Mix> cachedMixes = mDbHelper.getMixesIn(context, mixIds);
            // A cache hit is delivered synchronously, before this method returns; no request is
            // made.
            cb.onSuccess(cachedMixes);
            Log.d(TAG, "Returning mixes from the database cache");
        } else {

            Map<String, String> options = new HashMap<>();

            if (mixIds != null) {
                String mixIdStr = StringUtil.joinWithPipes(mixIds);
                options.put("mix_id", mixIdStr);
            }

            api.getMix(options).enqueue(new Callback<HashMap<String, MixInternal>>() {
                @Override
                public void onResponse(Call<HashMap<String, MixInternal>> call, Response<HashMap<String, MixInternal>> response) {
                    if (response.isSuccessful()) {
                        HashMap<String, MixInternal> mixInternals = response.body();
                        List<Mix> rockerMixes = new ArrayList<>();

                        // Every returned mix is stored, so the same ids can be answered from the
                        // database on a later call.
                        for (MixInternal mixInternal : mixInternals.values()) {
                            Mix rMix = new Mix(mixInternal);
                            rockerMixes.add(rMix);
                            mDbHelper.addMix(context, rMix);
                        }

                        cb.onSuccess(rockerMixes);
                    } else {
                        cb.onError(new Exception(RockerUtils.parseError(response).getError()));
                    }
                }

                @Override
                public void onFailure(Call<HashMap<String, MixInternal>> call, Throwable t) {
                    cb.onError(t);
                }
            });
        }
    }

    /**
     * Fetches one user by id, converts it to a User and stores it before reporting it, unless
     * context is null.
     */
    public void getUserInfo(int userId, final RockerCallback<User> cb){
        api.getUserInfo(userId).enqueue(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                if(response.isSuccessful()){
                    User rUser = new User(response.body());

                    if(context != null){
                        mDbHelper.addUser(context, rUser);
                    }

                    cb.onSuccess(rUser);
                } else {
                    cb.onError(new Exception(RockerUtils.parseError(response).getError()));
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                cb.onError(t);
            }
        });
    }

    /**
     * Each argument is optional, and a null one is left out of the query. The reply is a
     * comma-separated id string, split with the same whitespace-tolerant regex as in getAllDjIds.
     */
    public void getRecommendations(Integer userId, Integer numMixes, Integer mixId, final RockerCallback<int[]> cb){

        Map<String, String> options = new HashMap<>();

        if(userId != null) options.put("user_id", String.valueOf(userId));
        if(numMixes != null) options.put("num_mixes", String.valueOf(numMixes));
        if(mixId != null) options.put("mix_id", String.valueOf(mixId));

        api.getRecommendations(options).enqueue(new Callback<Recommendations>() {
            @Override
            public void onResponse(Call<Recommendations> call, Response<Recommendations> response) {
                if(response.isSuccessful()){
                    String mixIdStr = response.body().getMix_id();
                    String[] recommendedMixIds = mixIdStr.split("\\s*,\\s*");

                    cb.onSuccess(StringUtil.stringArrayToIntArray(recommendedMixIds));
                } else {
                    cb.onError(new Exception(RockerUtils.parseError(response).getError()));
                }
            }

            @Override
            public void onFailure(Call<Recommendations> call, Throwable t) {
                cb.onError(t);
            }
        });
    }

    /**
     * Tags are read from the database when getMissingMixList finds no id of mixIds missing;
     * otherwise all the given ids are requested again, joined by pipes. A null array skips the
     * database check and sends mixIdsStr as it was initialised.
     */
    public void getMixTags(int[] mixIds, final RockerCallback<List<List<MixTag>>> cb){
        String mixIdsStr = "";

        if(mixIds != null) {
            List<Integer> missingMixes = mDbHelper.getMissingMixList(context, mixIds);

            if(missingMixes.size() == 0){
                List<List<MixTag>> cachedTags = mDbHelper.getMixTags(context, mixIds);
                cb.onSuccess(cachedTags);
                Log.d(TAG, "Returning tags from the database cache");
                // The return keeps the request below from running after the stored answer has been
                // delivered.
                return;
            } else {
                mixIdsStr = StringUtil.joinWithPipes(mixIds);
            }
        }

        api.getMixTags(mixIdsStr).enqueue(new Callback<HashMap<String, List<MixTagInternal>>>() {
            @Override
            public void onResponse(Call<HashMap<String, List<MixTagInternal>>> call, Response<HashMap<String, List<MixTagInternal>>> response) {
                if(response.isSuccessful()){
                    // Builds one inner list per numeric key, in the map's iteration order; the mix
                    // id of each tag is taken from its key, not from the tag data.
                    List<List<MixTag>> rMixTags = new ArrayList<>();
                    HashMap<String, List<MixTagInternal>> tags = response.body();

                    for(String tagMixId : tags.keySet()){

                        List<MixTag> currentList = new ArrayList<>();

                        /**
                         * Only numeric keys are mix ids;
                         * any other key is skipped.
                         */

                        if(StringUtil.isNumeric(tagMixId)) {
                            int mixId = Integer.parseInt(tagMixId);

                            for (MixTagInternal rawMixTag : tags.get(tagMixId)) {
                                MixTag parsedTag = new MixTag(rawMixTag);
                                parsedTag.setMixId(mixId);
                                currentList.add(parsedTag);
                            }

                            // Each mix's tags are stored as one batch before that list is added to
                            // the result.
                            mDbHelper.addMixTags(context, currentList);
                            rMixTags.add(currentList);
                        }
                    }
                    cb.onSuccess(rMixTags);
                } else {
                    cb.onError(new Exception(RockerUtils.parseError(response).getError()));
                }
            }

            @Override
            public void onFailure(Call<HashMap<String, List<MixTagInternal>>> call, Throwable t) {
                cb.onError(t);
            }
        });
    }

    /**
     * sortby is lowercased and sent only if the whole value is one of the four names, so Rating
     * becomes rating while votes is dropped. A null mixId leaves mix_id out of the query.
     */
    public void getMixStats(Integer mixId, String sortby, final RockerCallback<List<MixStats>> cb){
        Map<String,String> options = new HashMap<>();

        if(sortby != null && sortby.toLowerCase().matches("rating|downloads|number_votes|weekly_plays")) {
            options.put("sortby", sortby.toLowerCase());
        }
        if(mixId != null){
            options.put("mix_id", String.valueOf(mixId));
        }

        api.getMixStats(options).enqueue(new Callback<HashMap<String, MixStats>>() {
            @Override
            public void onResponse(Call<HashMap<String, MixStats>> call, Response<HashMap<String, MixStats>> response) {
                if(response.isSuccessful()) {
                    List<MixStats> mixStats = new ArrayList<>(response.body().values());
                    for (MixStats ms : mixStats){
                        // Each stats entry is written through updateStats before the list is
                        // reported.
                        mDbHelper.updateStats(context, ms);
                    }
                    cb.onSuccess(mixStats);
                } else {
                    // Here the error message is the parsed error's toString rather than its
                    // getError value.
                    cb.onError(new Exception(RockerUtils.parseError(response).toString()));
                }
            }
            @Override
            public void onFailure(Call<HashMap<String, MixStats>> call, Throwable t) {
                cb.onError(t);
            }
        });
    }

    /**
     * premium selects subscription_id 2, otherwise 1; upgradeUser and downgradeUser send these
     * same two values. A non-null otherData is changed in place, so the caller's map gains the
     * subscription_id entry. On success the returned user is stored before being reported.
     */
    public void createNewUser(String email, String pass, String fname, boolean premium, Map<String, String> otherData, final RockerCallback<User> cb){

        String subscriptionId = premium ? "2" : "1";

        if(otherData == null) otherData = new HashMap<>();

        otherData.put("subscription_id", subscriptionId);

        api.postUserRegistration(email, pass, fname, otherData).enqueue(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                if(response.isSuccessful()){
                    User rockerUser = new User(response.body());
                    mDbHelper.addUser(context, rockerUser);
                    cb.onSuccess(rockerUser);
                } else {
                    cb.onError(new Exception(RockerUtils.parseError(response).getError()));
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                cb.onError(t);
            }
        });
    }

    /**
     * The comment is posted for the given user and mix; the response body goes to cb unread, and
     * nothing is stored locally.
     */
    public void postNewMixComment(int userId, final String comment, int mixId, final RockerCallback<ResponseBody> cb){
        api.postNewMixComment(userId, "", comment, mixId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    cb.onSuccess(response.body());
                } else {
                    cb.onError(new Exception(RockerUtils.parseError(response).getError()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                cb.onError(t);
            }
        });
    }

    /**
     * Posts the star count for a mix; no user id is sent, nothing is written to the database, and
     * the response body goes to cb unread.
     */
    public void postNewMixRating(int mixId, int stars, final RockerCallback<ResponseBody> cb){
        api.postNewMixRating(mixId, stars, "127.0.0.1").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    cb.onSuccess(response.body());
                } else {
                    cb.onError(new Exception(RockerUtils.parseError(response).getError()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                cb.onError(t);
            }
        });
    }

    /**
     * A response with HTTP success but a non-numeric or zero user id still calls onSuccess, with
     * null, so callers must treat null as a failed login rather than wait for onError. A valid id
     * is made the active user in the database before cb is called. option is passed through
     * unchanged.
     */
    public void postUserLogin(String username, String password, String option, final RockerCallback<Integer> cb){
        api.postUserLogin(username, password, option).enqueue(new Callback<PostUserLogin>() {
            @Override
            public void onResponse(Call<PostUserLogin> call, Response<PostUserLogin> response) {
                if(response.isSuccessful()){
                    String userId =  response.body().getUser_id();

                    // The trim makes padded forms of 0 count as no user, as long as isNumeric
                    // accepts them.
                    if(StringUtil.isNumeric(userId) && !userId.trim().equals("0")){
                        int uid = Integer.parseInt(userId);
                        mDbHelper.setActiveUser(context, uid);
                        cb.onSuccess(uid);
                    } else {
                        cb.onSuccess(null);
                    }
                    
                } else {
                    cb.onError(new Exception(RockerUtils.parseError(response).getError()));
                }
            }

            @Override
            public void onFailure(Call<PostUserLogin> call, Throwable t) {
                cb.onError(t);
            }
        });
    }

    /**
     * pay_date is today's date in MM-dd-yy form, months is sent as text, and the fixed 2 is the
     * same subscription id createNewUser uses for premium. On success, subscription_id 2 is
     * written through setUserProperties, which is given no user id, before cb is called.
     */
    public void upgradeUser(final int userId, final int months, String cardToken, final RockerCallback<UpgradeUserResponse> cb){
        Map<String,String> payInfo = new HashMap<>();
        payInfo.put("pay_date", RMRUtils.getCurrentDateString("MM-dd-yy"));
        payInfo.put("months", String.valueOf(months));

        api.postUpgradeUser(userId, cardToken, "2", payInfo).enqueue(new Callback<UpgradeUserResponse>() {
            @Override
            public void onResponse(Call<UpgradeUserResponse> call, Response<UpgradeUserResponse> response) {
                if(response.isSuccessful()){
                    ContentValues cv = new ContentValues();
                    cv.put("subscription_id", 2);
                    mDbHelper.setUserProperties(context, cv);
                    cb.onSuccess(response.body());
                } else {
                    cb.onError(new Exception(RockerUtils.parseError(response).getError()));
                }
            }

            @Override
            public void onFailure(Call<UpgradeUserResponse> call, Throwable t) {
                cb.onError(t);
            }
        });
    }

    /**
     * Mirrors upgradeUser with subscription id 1 and without a months entry; on success,
     * subscription_id 1 is written locally before cb is called.
     */
    public void downgradeUser(final int userId, String cardToken, final RockerCallback<RMRResponse> cb){
        Map<String,String> payInfo = new HashMap<>();
        payInfo.put("pay_date", RMRUtils.getCurrentDateString("MM-dd-yy"));

        api.postDowngradeUser(userId, cardToken, "1", payInfo).enqueue(new Callback<RMRResponse>() {
            @Override
            public void onResponse(Call<RMRResponse> call, Response<RMRResponse> response) {
                if(response.isSuccessful()){
                    ContentValues cv = new ContentValues();
                    cv.put("subscription_id", 1);
                    mDbHelper.setUserProperties(context, cv);
                    cb.onSuccess(response.body());
                } else {
                    cb.onError(new Exception(RockerUtils.parseError(response).getError()));
                }
            }

            @Override
            public void onFailure(Call<RMRResponse> call, Throwable t) {
                cb.onError(t);
            }
        });
    }

    /**
     * Adding maps to remove set to false, so no action key is sent.
     */
    public void addMixAccess(int userId, int mixId, String downloadId, final RockerCallback<ResponseBody> cb){
        this.toggleMixAccess(userId, mixId, downloadId, false, cb);
    }

    /**
     * Removing maps to remove set to true, which adds action=remove to the request.
     */
    public void removeMixAccess(int userId, int mixId, String downloadId, final RockerCallback<ResponseBody> cb){
        this.toggleMixAccess(userId, mixId, downloadId, true, cb);
    }

    /**
     * One request handles both directions: user_id, mix_id and download_source are always sent,
     * and action only when removing. The database is touched only after a successful response, so
     * a failed request leaves the favorites as they were.
     */
    public void toggleMixAccess(final int userId, int mixId, String downloadId, final boolean remove, final RockerCallback<ResponseBody> cb){
        Map<String,String> options = new HashMap<>();
        options.put("user_id", String.valueOf(userId));
        options.put("mix_id", String.valueOf(mixId));
        options.put("download_source", downloadId);

        if(remove) options.put("action", "remove");

        /**
         * When the response is successful the local favorites are updated:
         * the mix is removed if remove is true, added otherwise
         */

        api.postToggleMixAccess(options).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    if(remove) mDbHelper.removeMixFromFavorites(context, mixId);
                    else mDbHelper.addMixToFavorites(context, mixId);
                    cb.onSuccess(response.body());
                } else {
                    cb.onError(new Exception(RockerUtils.parseError(response).getError()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                cb.onError(t);
            }
        });
    }

    /**
     * Posts each log in its own request, all enqueued at once, and deletes a log from the database
     * only when its own request succeeds. onSuccess comes from the response for the log at the
     * last index whenever that arrives, so other responses may still be pending. Each failed log
     * calls onError separately. An empty list sends nothing and never calls cb.
     */
    protected void postPlayLog(final ArrayList<PlayLog> logs, final RockerCallback<Response<ResponseBody>> cb){
        for(int i = 0; i < logs.size(); i++){
            final PlayLog log = logs.get(i);
            final int index = i;

            api.postPlayLog(log.getHttpEntity(context)).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if(response.isSuccessful()){
                        mDbHelper.removeMixLog(context, log);
                        if(index == logs.size() - 1) cb.onSuccess(response);
                    } else {
                        cb.onError(new Exception(RockerUtils.parseError(response).getError()));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    cb.onError(t);
                }
            });
        }
    }

    /**
     * Sends all logs in one request; on success each one is removed from the database before the
     * raw response is reported, and on failure none are removed.
     */
    protected void postPlayLogBatch(final ArrayList<PlayLog> logs, final RockerCallback<Response<ResponseBody>> cb){

        // parseInt throws NumberFormatException, before any request is made, if the stored sample
        // id is not a decimal integer.
        int sampleId = Integer.parseInt(RMRPreferences.getApiSampleId(context));

        User activeUser = QuameVioDb.getInstance().getActiveUser(context);

        int userId = 0;
        int subscriptionId = 0;

        // Without an active user, both values stay 0.
        if (activeUser != null) {
            userId = activeUser.getUserId();
            subscriptionId = activeUser.getSubscriptionLevel();
        }


        api.postPlayLogBatch(logs).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    for(PlayLog log : logs){
                        mDbHelper.removeMixLog(context, log);
                    }
                    cb.onSuccess(response);
                } else {
                    cb.onError(new Exception(RockerUtils.parseError(response).getError()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                cb.onError(t);
            }
        });
    }

    /**
     * Sends the database's current log batch with one request per log and ignores every outcome;
     * this method removes only the logs whose own request succeeded.
     */
    public void flushPlayLogs(){
        postPlayLog(mDbHelper.getMixLogBatch(context), new RockerCallback<Response<ResponseBody>>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(Response<ResponseBody> data) {

            }
        });
    }
}
