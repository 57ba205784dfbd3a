/*
 * Stand-in for the Appirater library (com.sbstrm.appirater), which no registry serves: the
 * members that com.cytelix.rateme.AppRater calls. It keeps the rated / refused state in
 * SharedPreferences and opens the market listing or a feedback mail.
 */
package com.sbstrm.appirater;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class Appirater {

    private static final String PREFS = "appirater";
    private static final String RATED = "rateclicked";
    private static final String REFUSED = "dontshowagain";

    /** Market address; a %s is filled with the package name. */
    public static String marketLink = "market://details?id=%s";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean alreadyRated(Context context) {
        return prefs(context).getBoolean(RATED, false);
    }

    public static boolean alreadyRefused(Context context) {
        return prefs(context).getBoolean(REFUSED, false);
    }

    /** Remembers the rating and opens the app's market listing. */
    public static void rate(Activity activity) {
        prefs(activity).edit().putBoolean(RATED, true).apply();
        Uri uri = Uri.parse(String.format(marketLink, activity.getPackageName()));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ignored) {
            // No market app on the device.
        }
    }

    /** Remembers that the user declined to rate and opens a feedback mail about appName. */
    public static void sendFeedback(Activity activity, String appName) {
        prefs(activity).edit().putBoolean(REFUSED, true).apply();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, appName + " feedback");
        try {
            activity.startActivity(Intent.createChooser(intent, appName));
        } catch (ActivityNotFoundException ignored) {
            // No mail app on the device.
        }
    }
}
