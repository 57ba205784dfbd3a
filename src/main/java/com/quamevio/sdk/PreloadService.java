/*
 * Refreshes a local mix cache when a cache-update intent arrives, on the worker thread of an
 * IntentService, and reports the result through the ResultReceiver carried by the intent. It
 * starts a foreground notification on Android O and later, keeps one ApiHelper built from the
 * first intent's credentials, and saves the receiver in a field that every later result uses. A
 * refresh runs checksum, changed mixes, sorted lists and filter list in that order. Any error ends
 * the chain with a failure result, and only a fully successful chain stores a new last-update
 * time.
 */
package com.quamevio.sdk;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

import com.quamevio.sdk.api.RockerCallback;
import com.quamevio.sdk.api.models.get.MixChecksum;
import com.quamevio.sdk.models.Mix;
import com.quamevio.sdk.preferences.RMRPreferences;
import com.quamevio.sdk.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Days;

import retrofit2.Response;

public class PreloadService extends IntentService {
    public static final String ACTION_UPDATE = "action_update_cache";
    private static final String TAG = PreloadService.class.getSimpleName();
    private ApiHelper mApiHelper;
    private ResultReceiver receiver;
    private NotificationManager notificationManager;

    public PreloadService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Starting android oreo versions is required use the service as foreground service...
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String channelId = "rmr_sdk";
            String channelName = "rmr_sdk";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(channel);

            Notification n = new Notification.Builder(this, channelId)
                    .setContentTitle("rmr_sdk")
                    .setContentText("")
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .build();
            // A service started with startForegroundService must call startForeground soon after
            // starting, so this runs in onCreate, before any intent is handled.
            startForeground(1, n);
        }

    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents without the update action or without a receiver are dropped, because every
        // result path sends through the receiver.
        if (intent == null || !intent.getAction().equals(ACTION_UPDATE) || !intent.hasExtra("receiver")) {
            return;
        }

        // The helper is built only once, so credentials on later intents are not used while it
        // exists.
        if (mApiHelper == null) {
            mApiHelper = new ApiHelper(intent.getStringExtra("username"), intent.getStringExtra("password"), this);
        }

        // Set before updateCache, since both sync and async callbacks read this field when they
        // report.
        receiver = intent.getParcelableExtra("receiver");
        updateCache();
    }

    private void sendSuccessfulResponse(int updatedMixCount) {
        Bundle bundle = new Bundle();
        bundle.putInt(Rocker.EXTRA_MIX_COUNT, updatedMixCount);
        receiver.send(Rocker.PRELOAD_RESULT_OK, bundle);
    }

    private void sendError(String error) {
        Bundle bundle = new Bundle();
        bundle.putString(Rocker.EXTRA_ERROR, error);
        receiver.send(Rocker.PRELOAD_RESULT_FAILED, bundle);
    }

    /**
     * The second step of the chain: on success it moves on to the filter list, passing the mix
     * count through unchanged.
     */
    private void updateSortedMixLists(final int mixCount) {
        mApiHelper.populateSortedLists(new RockerCallback<Void>() {
            @Override
            public void onError(Throwable error) {
                sendError(error.getMessage());
            }

            @Override
            public void onSuccess(Void obj) {
                updateFilterList(mixCount);
            }
        });
    }

    private void updateFilterList(final int mixCount) {
        mApiHelper.populateFilterList(new RockerCallback<Void>() {
            @Override
            public void onError(Throwable error) {
                sendError(error.getMessage());
            }

            @Override
            public void onSuccess(Void response) {
                sendSuccessfulResponse(mixCount);
                // Stored only after the whole chain succeeds, so a failed run keeps the older date
                // and retries on the next preload.
                RMRPreferences.setLastUpdateDate(PreloadService.this, DateTime.now().getMillis());
            }
        });
    }

    private void updateCache() {
        Map<String, String> query = new HashMap<>();
        long lastModified = RMRPreferences.getLastUpdateDate(this);

        // -1 means no update has been stored; the first run only records now and reports zero
        // without calling the backend.
        if (lastModified == -1) {
            RMRPreferences.setLastUpdateDate(this, DateTime.now().getMillis());
            sendSuccessfulResponse(0);
        } else {
            DateTime dateTime = new DateTime(lastModified);
            // The server gets the last update day in yyyy-MM-dd form, so mixes changed since that
            // day can be returned.
            query.put("modified_date", dateTime.toString("yyyy-MM-dd"));
            // Counts calendar days, not 24-hour spans: an update at 23:50 checked at 00:10 gives 1
            // and refreshes, while any time on the same day gives 0.
            int days = Days.daysBetween(dateTime.toLocalDate(), DateTime.now().toLocalDate()).getDays();
            if (days < 1) {
                sendSuccessfulResponse(0);
            } else {
                try {
                    // A blocking call on the worker thread; anything it throws ends in the catch
                    // below as a failure result.
                    Response<MixChecksum> response = mApiHelper.mixChecksum(query);
                    // A non-successful status ends the chain with an error. With no checksum body
                    // otherwise, the mix fetch is skipped, but the sorted and filter lists are
                    // still rebuilt and zero updated mixes are reported.
                    if (response != null && !response.isSuccessful()) {
                        sendError("HTTP " + response.code() + " " + response.message());
                    } else if (response == null || response.body() == null) {
                        updateSortedMixLists(0);
                    } else {
                        List<String> mixesIds = response.body().getUpdatedMixes();
                        // The ids arrive as strings and are turned into an int array for the
                        // fetch.
                        String[] array = mixesIds.toArray(new String[mixesIds.size()]);
                        mApiHelper.getMix(StringUtil.stringArrayToIntArray(array), new RockerCallback<List<Mix>>() {
                            @Override
                            public void onError(Throwable error) {
                                sendError(error.getMessage());
                            }

                            @Override
                            public void onSuccess(List<Mix> mixList) {
                                // Reports how many mixes came back, which may differ from the
                                // number of ids requested.
                                updateSortedMixLists(mixList.size());
                            }
                        });
                    }
                } catch (Exception e) {
                    sendError(e.getMessage());
                }
            }
        }
    }
}
