/*
 * Declares the HTTP endpoints for Retrofit, which builds an implementation at runtime. Each method
 * returns a Call, and no request is sent until the caller executes or enqueues it. GET methods put
 * their arguments in the query string. The @FormUrlEncoded POST methods send @Field and @FieldMap
 * entries as a form body, while any @Query argument still goes in the URL. Every path starts with
 * a slash, so Retrofit resolves it against the host of the base URL and drops any path the base
 * URL has.
 */
package com.quamevio.sdk.api;

import com.quamevio.sdk.api.models.RMRResponse;
import com.quamevio.sdk.api.models.UpgradeUserResponse;
import com.quamevio.sdk.api.models.get.DjInfoResponse.DjInfoResponse;
import com.quamevio.sdk.api.models.get.ExisitingDjsResponse.ExistingDjsResponse;
import com.quamevio.sdk.api.models.get.ExistingMixIds.ExistingMixIdsResponse;
import com.quamevio.sdk.api.models.get.FilterList.FilterListResponse;
import com.quamevio.sdk.api.models.get.MixChecksum;
import com.quamevio.sdk.api.models.get.MixInfo.MixInternal;
import com.quamevio.sdk.api.models.get.MixInfo.MixTagInternal;
import com.quamevio.sdk.api.models.get.MixRating.MixRating;
import com.quamevio.sdk.api.models.get.MixStats;
import com.quamevio.sdk.api.models.get.MixStatsSingle;
import com.quamevio.sdk.api.models.get.Recommendations;
import com.quamevio.sdk.api.models.get.UserInfo.UserInfoResponse;
import com.quamevio.sdk.api.models.post.PostUserLogin;
import com.quamevio.sdk.models.PlayLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

/**
 * Retrofit interface to perform each API call
 */

public interface ApiService {

    /**
     * The JSON object body is converted into a map keyed by string.
     */
    @GET("/2.9/dj_info")
    Call<HashMap <String, DjInfoResponse>> getDjInfo(@Query("dj_id") String id);

    @GET("/2.9/dj_id_list")
    Call<ExistingDjsResponse> getAllDjIds();

    /**
     * Despite the parameter name, the map's entries are sent as form fields in the body, not as
     * HTTP headers.
     */
    @POST("/2.9/mix_log")
    @FormUrlEncoded
    Call<ResponseBody> postPlayLog(@FieldMap Map<String,String> headers);

    /**
     * Retrofit sends one play_log[] form field per list element, each converted to a string.
     */
    @POST("/2.9/mix_log_json")
    @FormUrlEncoded
    Call<ResponseBody> postPlayLogBatch(@Field("play_log[]") ArrayList<PlayLog> playLogs);

    @GET("/2.9/filter_list")
    Call<FilterListResponse> getFilterList();

    @GET("/2.9/mix_rating")
    Call<MixRating> getMixRating(@Query("mix_id") int mixId);

    /**
     * mix_id goes in the query string, while rating and ip_address travel in the form body.
     */
    @POST("/2.9/mix_rating")
    @FormUrlEncoded
    Call<ResponseBody> postNewMixRating(@Query("mix_id") int mixId, @Field("rating") int rating, @Field("ip_address") String ip);

    @GET("/2.9/user_info")
    Call<UserInfoResponse> getUserInfo(@Query("user_id") int UserId);

    @POST("/2.9/validate_user_external")
    @FormUrlEncoded
    Call<PostUserLogin> postUserLogin(@Field("username") String username, @Field("external_user_id") String external_user_id, @Field("source") String source);

    @Streaming
    @GET("/2.9/mix_info_newtable")
    Call<HashMap <String, MixInternal>> getMix(@QueryMap Map<String,String> headers);

    @GET("/2.9/mix_checksum")
    Call<MixChecksum> getMixChecksums(@QueryMap Map<String,String> headers);

    /**
     * This method and getMixStatsById hit the same path with a query map. They differ only in how
     * the response is parsed: a map keyed by string here, and a single MixStatsSingle below.
     */
    @GET("/2.9/mix_stats")
    Call<HashMap <String, MixStats>> getMixStats(@QueryMap Map<String,String> headers);

    @GET("/2.9/mix_stats")
    Call<MixStatsSingle> getMixStatsById(@QueryMap Map<String,String> headers);

    @GET("/2.9/mix_tags")
    Call<HashMap <String, List<MixTagInternal>>> getMixTags(@Query("mix_id") String id);

    @GET("/2.9/recommended_stations")
    Call<Recommendations> getRecommendations(@QueryMap Map<String,String> headers);

    /**
     * The map adds any further form fields to the same body as the three fixed fields.
     */
    @POST("/2.9/upgrade_user_external")
    @FormUrlEncoded
    Call<UpgradeUserResponse> postUpgradeUser(@Field("user_id") int userID, @Field("pay_source") String pay_source, @Field("sub_level") String sub_level, @FieldMap Map<String,String> headers);

    @POST("/2.9/downgrade_user_external")
    @FormUrlEncoded
    Call<RMRResponse> postDowngradeUser(@Field("user_id") int userID, @Field("pay_source") String pay_source, @Field("sub_level") String sub_level, @FieldMap Map<String,String> headers);

    @POST("/2.9/create_user_external")
    @FormUrlEncoded
    Call<UserInfoResponse> postUserRegistration(@Field("username") String username, @Field("reg_source") String reg_source, @Field("external_user_id") String external_user_id, @FieldMap Map<String,String> headers);

    @GET("/2.9/mix_id_list")
    Call<ExistingMixIdsResponse> getAllMixIds(@QueryMap Map<String,String> headers);

    @POST("/2.9/mix_comment")
    @FormUrlEncoded
    Call<ResponseBody> postNewMixComment(@Query("mix_id") int mixId, @Field("device_id") String device_id, @Field("comment_text") String comment, @Field("user_id") int user_id);

    @POST("/2.9/mix_access")
    @FormUrlEncoded
    Call<ResponseBody> postToggleMixAccess(@FieldMap Map<String,String> headers);

    /**
     * As an interface field it is implicitly static and final. The paths above write this prefix
     * out literally, so changing the constant does not change any request path.
     */
    public static final String apiVersion = "/2.9";
}
