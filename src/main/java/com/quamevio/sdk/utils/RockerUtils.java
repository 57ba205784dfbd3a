/*
 * Static helpers for handling downloaded mix files, reading the network state and parsing API
 * error bodies. getMixFile builds its path from getMixFilePath, which in turn uses
 * getDownloadPath. getConnectionSpeed reads the active network from getNetworkInfo and turns it
 * into a speed estimate. The remaining methods stand alone.
 */
package com.quamevio.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.quamevio.sdk.api.ApiServiceGenerator;
import com.quamevio.sdk.api.models.RMRError;
import com.quamevio.sdk.models.Mix;
import com.quamevio.sdk.models.QuameVioDb;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class RockerUtils {

    /**
     * Returns file extension with dot
     */
    public static String getFileType(String title) {
        // Returns the last four characters whatever they are, so "song.mp3" gives ".mp3"; a title
        // of four characters or fewer gives null.
        return title.length() > 4 ? title.substring(title.length() - 4) : null;
    }

    public static List<Mix> sortBy(String key) {
        List<Mix> sorted = new ArrayList<>();

        switch (key) {
            case "bpm":
                break;
        }

        return  sorted;
    }

    public static String replaceHttps(String url) {
        if (url != null && (url.length() > 5 && url.substring(0, 5).equalsIgnoreCase("https"))) {
            url = "http" + url.substring(5);
        }

        return url;
    }

    /**
     * Splits the list into consecutive runs of at most L items, so 5 items with L=2 give [a,b],
     * [c,d], [e]. L must be positive for the loop to advance.
     */
    public static <T> List<List<T>> chopped(List<T> list, final int L) {
        List<List<T>> parts = new ArrayList<List<T>>();
        final int N = list.size();
        for (int i = 0; i < N; i += L) {
            // subList returns a view of the source list, so each run is copied into its own
            // ArrayList that does not depend on later changes to the source.
            parts.add(new ArrayList<T>(
                    list.subList(i, Math.min(N, i + L)))
            );
        }
        return parts;
    }

    public static RMRError parseError(Response<?> response) {
        // The converter comes from the shared Retrofit instance, so the error body is decoded the
        // same way as regular API responses.
        Converter<ResponseBody, RMRError> converter =
                ApiServiceGenerator.retrofit()
                        .responseBodyConverter(RMRError.class, new Annotation[0]);

        RMRError error;
        try {
            error = converter.convert(response.errorBody());
        } catch (Exception e) {
            error = new RMRError();
        }

        return error;
    }

    public static File getDownloadPath(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
    }

    public static String getMixFilePath(Context context, Mix mix) {

        if (mix == null) {
            return null;
        }
        // getName drops any directory parts of the title, so a title of "a/b/Mix" is saved as
        // "Mix.aac" in the download folder.
        File file = new File(mix.getTitle());
        String filename = file.getName();

        return getDownloadPath(context) + "/" + filename + ".aac";
    }

    public static File getMixFile(Context context, Mix mix) {
        String filePath = RockerUtils.getMixFilePath(context, mix);
        File file = new File(filePath);
        if (file.exists()) {
            return file;
        } else {
            // Mix file does not exist, remove it from the downloads
            QuameVioDb.getInstance().removeDownload(context, mix.getId());

            return null;
        }
    }

    public static NetworkInfo getNetworkInfo(Context context){
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(context.CONNECTIVITY_SERVICE);
        // Returns null when no network is active, which getConnectionSpeed checks for.
        return cm.getActiveNetworkInfo();
    }

    public static int getConnectionSpeed(Context context){
        NetworkInfo info = getNetworkInfo(context);
        // null when there is no active network
        if (info != null && info.isConnected()) {
            int netType = info.getType();
            int netSubtype = info.getSubtype();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo == null) {
                    return 0;
                }
                // getLinkSpeed reports Mbps, and multiplying by 1000/8 = 125 gives kilobytes per
                // second. For example, 54 Mbps becomes 6750.
                return wifiInfo.getLinkSpeed() * (1000 / 8);
            }
            else if(netType == ConnectivityManager.TYPE_MOBILE) {
                Log.d("CONNECTION", "Connection Type: " + netSubtype);
                // Each known mobile subtype maps to a fixed estimate, and unlisted subtypes return
                // 0.
                switch (netSubtype) {
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        return 50;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        return 14;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        return 400;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        return 600;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        return 100;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        return 750;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        return 700;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return 10000;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        return 1000;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return 50;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return 2000;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        return 5000;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return 25;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return 10000;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        return 400;
                    default:
                        return 0;
                }
            }
            else {
                return 0;
            }
        }
        else {
            // A missing or disconnected network reports 0, the same value as an unknown network
            // type.
            return 0;
        }
    }
}
