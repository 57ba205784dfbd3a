/*
 * Starts and cancels mix downloads from intents processed one at a time on the IntentService
 * worker. A start intent enqueues the mix's AAC file with the system DownloadManager when no
 * download row exists, or when a row exists but the file is missing, and records the queue id in
 * the shared QuameVioDb. Each enqueued download gets its own DownloadRunnable thread. That thread
 * polls the queue, writes progress and remaining time into the row, and broadcasts the row after
 * every round. A cancel intent deletes the file, dequeues the download, drops the row, then
 * broadcasts.
 */
package com.quamevio.sdk.playback;

import android.app.DownloadManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.quamevio.sdk.models.Mix;
import com.quamevio.sdk.models.MixDownload;
import com.quamevio.sdk.models.QuameVioDb;
import com.quamevio.sdk.utils.RockerUtils;

import java.io.File;

import org.joda.time.DateTime;

public class DownloadService extends IntentService {
    private static final String TAG = DownloadService.class.getSimpleName();

    public static final String ACTION_START_DOWNLOAD = "com.quamevio.sdk.START_DOWNLOAD";
    public static final String ACTION_CANCEL_DOWNLOAD = "com.quamevio.sdk.CANCEL_DOWNLOAD";

    /**
     * Weight of the newest speed sample in the running average: with average 100 and a new sample
     * of 200, the average becomes 0.01*200 + 0.99*100 = 101.
     */
    private static final double SMOOTHING_FACTOR = 0.01;

    /**
     * Filled lazily by getDownloadManager; use that method rather than the field.
     */
    private DownloadManager manager;
    private NotificationManager notificationManager;
    private QuameVioDb mDbHelper = QuameVioDb.getInstance();

    public DownloadService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // On Android O and later the service is made a foreground service with a plain
        // notification on its own channel.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String channelId = "rmr_sdk";
            String channelDescription = "rmr_sdk";
            NotificationChannel channel = new NotificationChannel(channelId, channelDescription, NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(channel);

            Notification notification = new Notification.Builder(this, channelId)
                    .setContentTitle(channelId)
                    .setContentText("")
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .build();

            startForeground(2, notification);
        }
    }

    /**
     * Listeners receive the current row for the mix. After a cancel the row has just been removed,
     * so they get whatever the lookup returns for a missing row.
     */
    private void broadcastDownloadProgress(int mixId) {
        Intent intent = new Intent("com.quamevio.sdk.DOWNLOAD_PROGRESS");
        intent.putExtra("downloads", mDbHelper.getDownloadById(this, mixId));
        sendBroadcast(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent.hasExtra("extra_mix")) {
            Mix mix = intent.getParcelableExtra("extra_mix");

            // Switching on a String throws NullPointerException when the intent has no action.
            switch (intent.getAction()) {
                case ACTION_START_DOWNLOAD:
                    // A mix id of -1 skips the row check and goes straight to the file check
                    // below.
                    if (mix.getId() != -1)
                        if (mDbHelper.getDownloadById(this, mix.getId()) == null) {
                            startDownloadRequest(mix);
                            break;
                        }

                    // Reached when a row already exists: a row whose file is gone is dropped and
                    // the download is enqueued again, while an existing file leaves everything as
                    // is.
                    File mixFile = RockerUtils.getMixFile(this, mix);

                    if (mixFile == null) {
                        mDbHelper.removeDownload(this, mix.getId());
                        startDownloadRequest(mix);
                        break;
                    }

                    break;
                case ACTION_CANCEL_DOWNLOAD:
                    if (removeMix(mix))
                        broadcastDownloadProgress(mix.getId());
                    break;
            }
        }
    }

    /**
     * Creates a new DownloadRequest and starts the download
     * request using the DownloadManager.
     *
     * @param mix the mix to be downloaded
     */
    private void startDownloadRequest(Mix mix) {
        try {
            File dir = RockerUtils.getDownloadPath(this);
            // Taking getName() of the title-based path strips any directory parts from the title,
            // so the file always lands directly in the download directory.
            File file = new File(dir, new File(mix.getTitle() + ".aac").getName());

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mix.getAacFile()))
                    .setVisibleInDownloadsUi(false)
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                            | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(true)
                    .setDestinationUri(Uri.fromFile(file));

            long id = getDownloadManager().enqueue(request);

            // Stores the queue id under the mix id so later start and cancel intents can find this
            // download.
            mDbHelper.addDownload(this, new MixDownload(id, mix.getId(), 0, 0L));

            DownloadRunnable downloadRunnable = new DownloadRunnable(id, mix.getId());
            // Must be set before the thread starts, because the first poll round and the speed
            // calculation measure from this time.
            downloadRunnable.setStartTime(DateTime.now().getMillis());
            new Thread(downloadRunnable).start();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a mix from the database, deletes the file, and
     * removes its download request from the queue.
     *
     * @param mix mix to be removed
     * @return whether the mix was successfully removed or not
     */
    private boolean removeMix(Mix mix) {
        // Removal is only tried while some download is active, and the queue entry and row are
        // removed once no file remains or its delete succeeds.
        if (mDbHelper.getActiveDownloads(this).size() > 0) {
            MixDownload download = mDbHelper.getDownloadById(this, mix.getId());

            if (download != null) {
                File file = new File(RockerUtils.getMixFilePath(this, mix));

                // Deletion is only tried when the file exists; if it fails, the queue entry and
                // row stay and false is returned.
                if (!file.exists() || file.delete()) {
                    getDownloadManager().remove(download.getDownloadId());
                    mDbHelper.removeDownload(this, mix.getId());

                    return true;
                }
            }
        }

        return false;
    }

    private DownloadManager getDownloadManager() {
        if (manager == null)
            manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        return manager;
    }

    /**
     * Polls DownloadManager about every 200 ms for one download, stores progress and estimated
     * remaining time, and broadcasts after each round until the download succeeds, fails or
     * disappears.
     */
    private class DownloadRunnable implements Runnable {
        private long startTime;
        private double lastSpeed, averageSpeed;
        /**
         * Read and cleared only by this runnable's own thread; the loop ends once a round clears
         * it.
         */
        private boolean downloading;
        private long downloadId;
        private int mixId;

        public DownloadRunnable(long downloadId, int mixId) {
            this.downloadId = downloadId;
            this.mixId = mixId;

            // Seeds the running average so the first remaining-time estimates lean on the measured
            // connection speed rather than on a single sample.
            averageSpeed = RockerUtils.getConnectionSpeed(DownloadService.this);

            downloading = true;
        }

        @Override
        public void run() {
            // Starting from startTime means the first round waits until 200 ms have passed, so the
            // elapsed time used as a divisor below is at least 200.
            long lastMsUpdate = startTime;

            while (isDownloading()) {
                // Only update every 1/5 second
                if (DateTime.now().getMillis() - lastMsUpdate < 200)
                    continue;

                lastMsUpdate = DateTime.now().getMillis();

                DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
                Cursor cursor = getDownloadManager().query(query);

                try {
                    // If the download id is not found, stop polling after this round
                    if (cursor == null || !cursor.moveToFirst()) {
                        setDownloading(false);
                    } else {
                        int downloaded = cursor.getInt(cursor.getColumnIndexOrThrow(
                                DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        // DownloadManager reports -1 while the total size is unknown, so the
                        // minimum of 1 keeps the divisions below from using zero or a negative
                        // size.
                        int total = Math.max(cursor.getInt(cursor.getColumnIndexOrThrow(
                                DownloadManager.COLUMN_TOTAL_SIZE_BYTES)), 1);

                        // The long multiplication keeps 100 * downloaded from overflowing int on
                        // large files; e.g. 250 of 1000 bytes gives 25.
                        int progressPercentage = (int) ((100L * downloaded) / total);
                        // Bytes per millisecond since the start, divided as integers before the
                        // cast: 5000 bytes after 2000 ms gives 2, not 2.5.
                        double currentSpeed = (double) (downloaded / (DateTime.now()
                                .getMillis() - getStartTime()));

                        setLastSpeed(currentSpeed);
                        setAverageSpeed((getLastSpeed() * SMOOTHING_FACTOR) + (getAverageSpeed()
                                * (1 - SMOOTHING_FACTOR)));

                        // Remaining bytes divided by the smoothed speed: 10000 bytes left at 5 per
                        // unit gives 2000. A zero average gives infinity, which the cast turns
                        // into Long.MAX_VALUE.
                        long remainingTime = (long) ((total - downloaded) / getAverageSpeed());

                        ContentValues values = new ContentValues();
                        values.put("bytes_downloaded", downloaded);
                        values.put("bytes_total", total);
                        values.put("progress", progressPercentage);
                        values.put("remaining_time", remainingTime);

                        // Progress is written every round, even the one that reports success or
                        // failure.
                        mDbHelper.updateDownload(DownloadService.this, downloadId, values);

                        int status = cursor.getInt(cursor.getColumnIndexOrThrow(
                                DownloadManager.COLUMN_STATUS));

                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            setDownloading(false);

                            // On success the row is forced to a finished state, overriding values
                            // computed from possibly stale byte counts.
                            ContentValues finished = new ContentValues();
                            finished.put("progress", 100);
                            finished.put("remaining_time", 0L);
                            finished.put("bytes_downloaded", total);

                            mDbHelper.updateDownload(DownloadService.this, downloadId, finished);
                        } else if (status == DownloadManager.STATUS_FAILED) {
                            setDownloading(false);
                        }
                    }
                }
                finally {
                    // Closed in finally so the cursor is released even if a column lookup throws.
                    if (cursor != null)
                        cursor.close();
                }

                // Also runs after the round that stops polling, so listeners see the final state.
                broadcastDownloadProgress(mixId);
            }
        }

        public boolean isDownloading() {
            return downloading;
        }

        public void setDownloading(boolean downloading) {
            this.downloading = downloading;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public double getLastSpeed() {
            return lastSpeed;
        }

        public void setLastSpeed(double lastSpeed) {
            this.lastSpeed = lastSpeed;
        }

        public double getAverageSpeed() {
            return averageSpeed;
        }

        public void setAverageSpeed(double averageSpeed) {
            this.averageSpeed = averageSpeed;
        }
    }
}
