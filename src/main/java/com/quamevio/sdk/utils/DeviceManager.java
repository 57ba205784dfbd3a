/*
 * Reports facts about the running device: a fixed hardware description, an identifier from the
 * telephony service, whether any network is connected, and the major OpenGL ES version. All
 * members are static and each call queries the system services again through the given Context,
 * except the description, which is built only once.
 */
package com.quamevio.sdk.utils;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceManager {

	/**
	 * Built once when the class initialises, as manufacturer, model and product joined by single
	 * spaces.
	 */
	private static final String DEVICE_INFO = Build.MANUFACTURER
			+ " " + Build.MODEL + " " + Build.PRODUCT;

	public static String getDeviceInfo() {
		return DEVICE_INFO;
	}
	
	public static String getDeviceId(Context applicationContext) {
		TelephonyManager tm = (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
		String tmDevice = tm.getDeviceId();
		// When StringUtil reports the telephony ID as empty, a new random UUID is made, so on such
		// devices each call returns a different ID.
		String deviceId = (StringUtil.isEmpty(tmDevice) ? UUID.randomUUID().toString() : tmDevice);
		return deviceId;
	}

	public static boolean hasNetworkConnection(Context applicationContext) {
		ConnectivityManager cm = (ConnectivityManager) applicationContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Each network is sorted by its type name, compared without regard to case.
		NetworkInfo[] info = cm.getAllNetworkInfo();

		boolean wifiConnected = false;
		boolean mobileConnected = false;
		// Reflects any network that is neither WIFI nor MOBILE
		boolean otherConnected = false;

		// A null array leaves all three flags false, so the method returns false.
		if (info != null) {
			for (NetworkInfo ni : info) {
				if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
					if (ni.isConnected()) {
						wifiConnected = true;
					}
				} else if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
					if (ni.isConnected()) {
						mobileConnected = true;
					}
				} else {
					// OR-ed, so any connected other-type network sets this
					// flag.
					otherConnected = otherConnected || ni.isConnected();
				}
			}
		}

		return wifiConnected || mobileConnected || otherConnected;
	}

	private static int getMajorVersion(int glVersion) {
		// Keeps the upper 16 bits and shifts them down; for example 0x00030000 gives 3 and
		// 0x00020000 gives 2.
		return (glVersion & 0xffff0000) >> 16;
	}

	public static int getOpenGLVersionFromPackageManager(Context context) {
		PackageManager packageManager = context.getPackageManager();

		if (packageManager != null) {
			FeatureInfo[] featureInfos = packageManager
					.getSystemAvailableFeatures();
			if (featureInfos != null && featureInfos.length > 0) {
				for (FeatureInfo featureInfo : featureInfos) {
					// Null feature name means this feature is the open gl es
					if (featureInfo.name == null) {
						if (featureInfo.reqGlEsVersion != FeatureInfo.GL_ES_VERSION_UNDEFINED) {
							return getMajorVersion(featureInfo.reqGlEsVersion);
						} else {
							return 1; // Lack of property means OpenGL ES
										// version 1
						}
					}
				}
			}
		}
		// Reached when there is no package manager, no feature list, or no feature with a null
		// name.
		return 1;
	}
}
