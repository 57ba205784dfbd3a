/*
 * Downloads the more-apps plist and saves its text together with the fetch time in seconds. The
 * download is blocking network I/O, so on Android it has to run off the main thread.
 */
package com.cytelix.runspace.moreapps;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

public class UtilsMoreApps {

	public static void requestMoreAppsPlist(Context context){

		// Seconds are used both as the t query value, which makes each request URL differ, and as
		// the stored timestamp.
		long time = Calendar.getInstance().getTimeInMillis();
		time = time / 1000;
		String timeParam = "?t=" + time;
		// A runspace.moreapps.url system property replaces the default address.
		String urlMoreApps = System.getProperty("runspace.moreapps.url", "https://www.moreapps-config.example/config/WSLMoreAppsData_C25K_Google.plist") + timeParam;
		String more_apps = readFile(urlMoreApps);
		// A failed download returns null and leaves the previously saved copy in place.
		if(more_apps!=null){
			PersistentUtils.saveMoreApps(context, more_apps, time);
		}
		
	}



	// read file from the internet
	private static String readFile(String fileUrl) {
		// On any error this returns null. Lines are joined without
		// newline characters.
		String content = "";

		try {
			URL url = new URL(fileUrl);
			URLConnection urlConnection = url.openConnection();
			// Connecting and reading each give up after 5 seconds.
			urlConnection.setConnectTimeout(5000);
			urlConnection.setReadTimeout(5000);
			BufferedReader br = new BufferedReader( new InputStreamReader(urlConnection.getInputStream()) );
			String line;

			while ((line = br.readLine()) != null)
				content += line;

			br.close();

		} catch (Throwable e){
			e.printStackTrace();
			return null;
		}

		return content;
	}


}
