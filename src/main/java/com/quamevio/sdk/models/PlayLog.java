/*
 * Models one play of a mix and moves it between a SQLite row, a JSON object and a flat string map
 * for an HTTP request. The Cursor constructor and getContentValues map the same columns in
 * opposite directions. toJSON and getHttpEntity derive total and listen time from the stored
 * start, end and skip values. Getters apply defaults on the way out: a missing date becomes
 * today's date and a negative start point becomes 0.
 */
package com.quamevio.sdk.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quamevio.sdk.preferences.RMRPreferences;
import com.quamevio.sdk.utils.RMRUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayLog {

    private long _id;

    @Expose @SerializedName("date")
    private String playDate;

    private int endTime;

    @Expose @SerializedName("mix_id")
    private int mixId;

    @Expose @SerializedName("play_type")
    private int playType;

    @Expose @SerializedName("skips")
    private int skipCount;

    @Expose @SerializedName("start_point")
    private int startPoint;

    private boolean wasPosted;

    public PlayLog() {
    }

    /**
     * Reads one row by column name, and getColumnIndexOrThrow throws IllegalArgumentException if
     * any column is missing. The column names differ from the serialized names, e.g.
     * start_position here versus start_point in JSON.
     */
    public PlayLog(Cursor cursor) {

        setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
        setMixId(cursor.getInt(cursor.getColumnIndexOrThrow("mix_id")));
        setStartPoint(cursor.getInt(cursor.getColumnIndexOrThrow("start_position")));
        setSkipCount(cursor.getInt(cursor.getColumnIndexOrThrow("skip_count")));
        setPlayDate(cursor.getString(cursor.getColumnIndexOrThrow("play_date")));
        setPlayType(cursor.getInt(cursor.getColumnIndexOrThrow("play_type")));
        setEndTime(cursor.getInt(cursor.getColumnIndexOrThrow("end_position")));
        // Only a stored 1 counts as posted; 0 or any other value reads as false.
        setWasPosted(cursor.getInt(cursor.getColumnIndexOrThrow("posted")) == 1);
    }

    /**
     * Leaves out _id, so the values carry no row id. A null date goes through getPlayDate and is
     * stored as today's date in yy-MM-dd form, while playType and endTime are written raw.
     */
    public ContentValues getContentValues() {

        ContentValues cv = new ContentValues();
        cv.put("mix_id", getMixId());
        cv.put("start_position", getStartPoint());
        cv.put("skip_count", getSkipCount());
        cv.put("play_date", getPlayDate());
        cv.put("play_type", playType);
        cv.put("end_position", endTime);
        cv.put("posted", wasPosted() ? 1 : 0);
        return cv;
    }

    public long getId() {
        return this._id;
    }

    public int getMixId(){
        return mixId;
    }

    public void setMixId(int id) {
        this.mixId = id;
    }

    public void setPlayDate(String date){
        this.playDate = date;
    }

    public String getPlayDate() {
        return this.playDate != null ? this.playDate : RMRUtils.getCurrentDateString("yy-MM-dd");
    }

    public int getStartPoint() {
        // Clamps only the reported value; the raw field is kept, and getTotalTime uses it
        // unclamped.
        return Math.max(startPoint, 0);
    }

    public void setStartPoint(int startPoint) {
        this.startPoint = startPoint;
    }

    public int getTotalTime() {
        // Uses the raw start point, so start 30 with end 250 gives 220, and start -10 with end 100
        // gives 110 even though getStartPoint reports 0.
        return Math.abs(endTime - startPoint);
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getSkipCount(){
        return skipCount;
    }

    public void setSkipCount(int skipCount) {
        this.skipCount = skipCount;
    }

    public void countSkip() {
        skipCount++;
    }

    /**
     * The result is floored at zero to keep it non-negative. For example, total 200 with 2 skips
     * gives 0, not -100.
     */
    public int getListenTime() {
        // Each skip takes a fixed 150 off the total time
        return Math.max(getTotalTime() - (getSkipCount() * 150), 0);
    }

    /**
     * Returns a fixed string rather than the stored playType int, so toJSON and getHttpEntity
     * always send "standard".
     */
    public String getPlayType() {
        return "standard";
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setId(long id) {
        this._id = id;
    }

    public boolean wasPosted() {
        return wasPosted;
    }

    public void setWasPosted(boolean wasPosted) {
        this.wasPosted = wasPosted;
    }

    public JSONObject toJSON(){

        JSONObject mixData = new JSONObject();
        // Numbers are sent as strings. A JSONException is only printed, so the caller still gets
        // the object with whatever keys were added before it.
        try {
            mixData.put("mix_id",           "" + getMixId());
            mixData.put("listen_time",      "" + getListenTime());
            mixData.put("date",             getPlayDate());
            mixData.put("skips",            "" + getSkipCount());
            mixData.put("start_point",      "" + getStartPoint());
            mixData.put("total_time",       "" + getTotalTime());
            mixData.put("play_type",        getPlayType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mixData;
    }

    public Map<String, String> getHttpEntity(Context context) {

        // Starts from the stored sample id, which must be numeric or parseInt throws
        // NumberFormatException. An active user replaces it with their own id and subscription
        // level; without one, sub_level stays 0.
        int apiUserId = Integer.parseInt(RMRPreferences.getApiSampleId(context));
        int subLevel = 0;
        User user = QuameVioDb.getInstance().getActiveUser(context);
        if(user != null){
            apiUserId = user.getUserId();
            subLevel = user.getSubscriptionLevel();
        }

        HashMap<String, String> entity = new HashMap<String, String>();
        entity.put("user_id",         String.valueOf(apiUserId));
        entity.put("mix_id",          String.valueOf(getMixId()));
        entity.put("start_point",     String.valueOf(getStartPoint()));
        // Sends the current time formatted by RMRUtils with a null pattern, not the stored play
        // date.
        entity.put("date",            RMRUtils.getCurrentDateString(null));
        entity.put("total_time",      String.valueOf(getTotalTime()));
        entity.put("play_source",     RMRPreferences.getApiUserName(context));
        entity.put("skips",           String.valueOf(getSkipCount()));
        entity.put("listen_time",     String.valueOf(getListenTime()));
        entity.put("sub_level",       String.valueOf(subLevel));
        entity.put("play_type",       getPlayType());
        return entity;
    }
}
