/*
 * Saves and reads the raw more-apps plist text, with its fetch timestamp, in the private
 * preferences file named by R.string.PREFS.
 */
package com.cytelix.runspace.moreapps;

import android.content.Context;
import android.content.SharedPreferences;

import com.cytelix.runspace.R;

public class PersistentUtils {
	public static String getSavedMoreApps(Context context){
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.PREFS), Context.MODE_PRIVATE);
		// Returns an empty string when nothing has been saved yet.
		return prefs.getString("more_apps","");
	}

	public static void saveMoreApps(Context context, String more_apps, long timestamp) {
		SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.PREFS), Context.MODE_PRIVATE).edit();
		editor.putString("more_apps",more_apps);
		// UtilsMoreApps passes the timestamp in seconds. apply() writes asynchronously.
		editor.putLong("more_apps_timestamp",timestamp);
		editor.apply();
	}
}
