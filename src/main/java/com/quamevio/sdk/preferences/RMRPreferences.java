/*
 * Keeps the SDK's small settings in one private SharedPreferences file, through static methods
 * that take a Context: API credentials and sample id, user id and name, subscription level,
 * excluded mix ids and last update time. Each getter reads its key with a fixed default when the
 * key is absent. Each setter opens a fresh editor and commits it at once, so the next getter sees
 * the value. The excluded mix ids are stored as one comma-joined string and split back into a list
 * on read.
 */
package com.quamevio.sdk.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RMRPreferences {

    private static final String LAST_UPDATE_DATE = "last_update_date";
    public static final String EXCLUDED_MIX_IDS = "excluded_mix_ids";
    public static final String SUBSCRIPTION_LEVEL = "subscription_level";
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "username";
    public static final String API_SAMPLE_ID = "api_sample_id";
    public static final String API_USER_NAME = "api_user_name";
    public static final String API_PASSWORD = "api_password";

    /**
     * Every accessor goes through this, so all keys share one file that is private to the app.
     */
    protected static SharedPreferences getSettings(Context context) {
        return context.getSharedPreferences("rmr_preferences_external", Context.MODE_PRIVATE);
    }

    protected static SharedPreferences.Editor getSettingsEditor(Context context) {
        return getSettings(context).edit();
    }

    public static String getApiPassword(Context context) {
        return getSettings(context).getString(API_PASSWORD, "");
    }

    public static String getApiSampleId(Context context) {
        return getSettings(context).getString(API_SAMPLE_ID, "0");
    }

    public static String getApiUserName(Context context) {
        return getSettings(context).getString(API_USER_NAME, "");
    }

    public static List<String> getExcludedMixes(Context context) {
        String excludedMixes = getSettings(context).getString(EXCLUDED_MIX_IDS, "");
        // An empty stored string, which is also the unset default, yields a new mutable empty
        // list. Splitting "" would instead give a one-element list holding an empty string.
        if (excludedMixes.equals("")) return new ArrayList<String>();
        // For example, "12,34" becomes ["12", "34"]. Arrays.asList returns a fixed-size list, so
        // callers cannot add to or remove from this result.
        return Arrays.asList(excludedMixes.split(","));
    }

    public static void setLastUpdateDate(Context context, long value) {
        getSettingsEditor(context).putLong(LAST_UPDATE_DATE, value).commit();
    }

    public static long getLastUpdateDate(Context context) {
        // -1 means no update date has been stored yet.
        return getSettings(context).getLong(LAST_UPDATE_DATE, -1);
    }

    public static String getUserId(Context context) {
        return getSettings(context).getString(USER_ID, "");
    }

    public static String getUserName(Context context) {
        return getSettings(context).getString(USER_NAME, "");
    }

    public static int getSubscriptionLevel(Context context) {
        return getSettings(context).getInt(SUBSCRIPTION_LEVEL, 1);
    }

    public static void setApiPassword(Context context, String value) {
        getSettingsEditor(context).putString(API_PASSWORD, value).commit();
    }

    public static void setApiSampleId(Context context, String value) {
        getSettingsEditor(context).putString(API_SAMPLE_ID, value).commit();
    }

    public static void setApiUserName(Context context, String value) {
        getSettingsEditor(context).putString(API_USER_NAME, value).commit();
    }

    public static void setExcludedMixes(Context context, List<String> mixIds) {

        StringBuilder sb = new StringBuilder();

        // A comma goes before every item except the first, so ["12", "34"] is stored as "12,34".
        // An empty list is stored as "", which getExcludedMixes reads back as an empty list.
        for (String mix : mixIds) {
            if (sb.toString().length() > 0) sb.append(",");
            sb.append(mix);
        }

        getSettingsEditor(context).putString(EXCLUDED_MIX_IDS, sb.toString()).commit();
    }

    public static void setSubscriptionLevel(Context context, int value) {
        getSettingsEditor(context).putInt(SUBSCRIPTION_LEVEL, value).commit();
    }

    public static void setUserId(Context context, String value) {
        getSettingsEditor(context).putString(USER_ID, value).commit();
    }

    public static void setUsername(Context context, String value) {
        getSettingsEditor(context).putString(USER_NAME, value).commit();
    }

}
