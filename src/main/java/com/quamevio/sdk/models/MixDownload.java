/*
 * Records the progress of one mix download and moves it between a database row, a Parcel and
 * ContentValues. The Cursor constructor and getContentValues use the same six column names, and
 * the Parcel constructor reads fields in the order writeToParcel writes them. Downloads are equal,
 * and hash alike, by mixId alone, so two records of the same mix with different download ids count
 * as one.
 */
package com.quamevio.sdk.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class MixDownload implements Parcelable {

    private long downloadId;
    private int mixId;
    private int progress;
    private long remainingTime;
    private int bytesDownloaded;
    private int bytesTotal;

    /**
     * Reads the six fields in exactly the order writeToParcel writes them.
     */
    protected MixDownload(Parcel in) {
        downloadId = in.readLong();
        mixId = in.readInt();
        progress = in.readInt();
        remainingTime = in.readLong();
        bytesDownloaded = in.readInt();
        bytesTotal = in.readInt();
    }

    /**
     * Byte counts stay 0 here, so the getters report 0 downloaded of 1 total.
     */
    public MixDownload(long downloadId, int mixId, int progress, long remainingTime) {
        this.downloadId = downloadId;
        this.mixId = mixId;
        this.progress = progress;
        this.remainingTime = remainingTime;
    }

    public MixDownload(Cursor c) {
        downloadId = c.getLong(c.getColumnIndexOrThrow("download_id"));
        mixId = c.getInt(c.getColumnIndexOrThrow("mix_id"));
        progress = c.getInt(c.getColumnIndexOrThrow("progress"));
        remainingTime = c.getLong(c.getColumnIndexOrThrow("remaining_time"));
        bytesDownloaded = c.getInt(c.getColumnIndexOrThrow("bytes_downloaded"));
        bytesTotal = c.getInt(c.getColumnIndexOrThrow("bytes_total"));
    }

    public int getBytesDownloaded() {
        // A negative count reads as 0.
        return Math.max(bytesDownloaded, 0);
    }

    public int getBytesTotal() {
        // A total of 0 or below reads as 1, so getBytesDownloaded() / getBytesTotal() never
        // divides by zero; e.g. a stored 0 gives 1.
        return Math.max(bytesTotal, 1);
    }

    public long getDownloadId() {
        return downloadId;
    }

    public int getMixId() {
        return mixId;
    }

    public int getProgress() {
        return progress;
    }

    public long getRemainingTime() {
        return remainingTime;
    }


    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if(obj instanceof MixDownload) {
            MixDownload download = (MixDownload) obj;
            // Only mixId is compared; downloadId, progress and byte counts are ignored.
            if(this.getMixId() == download.getMixId()) {
                equal = true;
            }
        }

        return equal;
    }

    @Override
    public int hashCode() {
        return mixId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(downloadId);
        dest.writeInt(mixId);
        dest.writeInt(progress);
        dest.writeLong(remainingTime);
        dest.writeInt(bytesDownloaded);
        dest.writeInt(bytesTotal);
    }

    public static final Creator<MixDownload> CREATOR = new Creator<MixDownload>() {
        @Override
        public MixDownload createFromParcel(Parcel in) {
            return new MixDownload(in);
        }

        @Override
        public MixDownload[] newArray(int size) {
            return new MixDownload[size];
        }
    };

    @Override
    public String toString() {
        // Prints the raw byte fields, not the clamped getter values.
        return "{ downloadId : " + String.valueOf(downloadId) +
                ", mixId : " + String.valueOf(mixId) +
                ", progress : " + String.valueOf(progress) +
                ", remainingTime : " + String.valueOf(remainingTime) +
                ", bytesDownloaded : " + String.valueOf(bytesDownloaded) +
                ", bytesTotal: " + String.valueOf(bytesTotal) + " }";
    }

    /**
     * Writes through the clamped byte getters, so a total of 0 comes back from the database as 1
     * and a negative download count as 0.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        values.put("download_id", getDownloadId());
        values.put("mix_id", getMixId());
        values.put("progress", getProgress());
        values.put("remaining_time", getRemainingTime());
        values.put("bytes_downloaded", getBytesDownloaded());
        values.put("bytes_total", getBytesTotal());

        return values;
    }
}
