/*
 * Keeps one boolean flag per identifier in the separate c25k_alerts preferences file.
 * MoreAppsManager reads these flags to stop showing entries as new.
 */
package com.cytelix.runspace.moreapps;

import android.content.Context;
import android.content.SharedPreferences;

public class UtilsMoreAppsAlerts {
	
	public static final String SHARED_PREF="c25k_alerts";
	
	public static void saveAlert(Context context, String identifier){
		if(context!=null){
			SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREF,Context.MODE_PRIVATE).edit();
			editor.putBoolean(identifier,true);
			// commit() writes synchronously, so a getAlert call that follows sees the flag.
			editor.commit();
		}
		
	}
	
	public static boolean getAlert(Context context, String identifier){
		if(context!=null){
			SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
			// Identifiers that were never saved read as false.
			return prefs.getBoolean(identifier,false);
		}else{
			return false;
		}
	}
}
