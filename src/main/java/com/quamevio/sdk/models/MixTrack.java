/*
 * Holds one entry of a mix's track listing: its position, title, artist, start time in seconds and
 * the owning mix's id. It is filled from an API MixTrackInternal, a Parcel or a database row, and
 * written as a Parcel or as ContentValues; the Cursor constructor and getContentValues share
 * column names. Two tracks are equal when mix id, start, number, artist and title all match, the
 * text fields ignoring case.
 */
package com.quamevio.sdk.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.quamevio.sdk.api.models.get.MixInfo.MixTrackInternal;
import com.quamevio.sdk.utils.StringUtil;

public class MixTrack implements Parcelable {
    private int mixId;
    private int trackNumber;
    private String trackTitle;
    private String trackArtist;
    private long trackBegin;


    public static final Creator<MixTrack> CREATOR = new Creator<MixTrack>() {
        public MixTrack createFromParcel(Parcel source) {
            return new MixTrack(source);
        }

        public MixTrack[] newArray(int size) {
            return new MixTrack[size];
        }
    };

    /**
     * mixId stays 0 until the Mix constructor sets it; a non-numeric track number leaves 0, and
     * the start text is converted to seconds.
     */
    public MixTrack(MixTrackInternal track) {
        if(StringUtil.isNumeric(track.getTrack_number())) {
            this.setTrackNumber(Integer.parseInt(track.getTrack_number()));
        }
        this.setTrackArtist(track.getTrackartist());
        this.setTrackTitle(track.getTrack_title());
        this.setTrackStart(track.getTrack_begin());
    }

    public MixTrack() {}

    /**
     * Reads in the order writeToParcel writes: mixId, number, title, artist, start.
     */
    protected MixTrack(Parcel in) {
        this.mixId = in.readInt();
        this.trackNumber = in.readInt();
        this.trackTitle = in.readString();
        this.trackArtist = in.readString();
        this.trackBegin = in.readLong();
    }


    /**
     * Doubled single quotes in artist and title collapse to one, e.g. "Don''t Stop" reads as
     * "Don't Stop".
     */
    public MixTrack(Cursor c) {
        this.setMixId(c.getInt(c.getColumnIndexOrThrow("mix_id")));
        this.setTrackNumber(c.getInt(c.getColumnIndexOrThrow("track_number")));
        this.setTrackArtist(c.getString(c.getColumnIndexOrThrow("trackartist"))
                .replace("''", "'"));
        this.setTrackTitle(c.getString(c.getColumnIndexOrThrow("track_title"))
                .replace("''", "'"));
        this.setTrackStart(c.getLong(c.getColumnIndexOrThrow("track_start_time")));
    }


    public int getMixId() {
        return this.mixId;
    }

    public void setMixId(int mixId) {
        this.mixId = mixId;
    }


    public int getTrackNumber() {
        return this.trackNumber;
    }

    public void setTrackNumber(int number) {
        this.trackNumber = number;
    }


    public String getTrackTitle() {
        return this.trackTitle;
    }

    public void setTrackTitle(String title) {
        this.trackTitle = title;
    }


    public String getTrackArtist() {
        return this.trackArtist;
    }

    public void setTrackArtist(String artist) {
        this.trackArtist = artist;
    }


    public long getTrackStart() {
        return this.trackBegin;
    }

    /**
     * Converts "H:MM:SS" to seconds, e.g. "00:05:30" gives 0 + 300 + 30 = 330. A part failing
     * StringUtil.isNumeric adds nothing, and null or empty text gives 0; the text must still split
     * into at least three parts, or split[1] or split[2] throws ArrayIndexOutOfBoundsException.
     */
    public void setTrackStart(String trackBegin) {
        if(trackBegin != null && !trackBegin.isEmpty()) {
            String[] split = trackBegin.split(":");
            long time = 0;
            if(StringUtil.isNumeric(split[0])) {
                time += (Long.parseLong(split[0]) * 60 * 60);
            }
            if(StringUtil.isNumeric(split[1])) {
                time += (Long.parseLong(split[1]) * 60);
            }
            if(StringUtil.isNumeric(split[2])) {
                time += Long.parseLong(split[2]);
            }
            // The parameter is reused to carry the result, so both branches end in the single
            // parseLong below.
            trackBegin = String.valueOf(time);
        }
        else {
            trackBegin = "0";
        }

        this.trackBegin = Long.parseLong(trackBegin);
    }
    public void setTrackStart(long trackBegin) {
        this.trackBegin = trackBegin;
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if(obj instanceof MixTrack) {
            MixTrack track = (MixTrack) obj;
            // Numeric fields are checked first; the case-insensitive text comparisons run only
            // when these all agree.
            if(this.getMixId() == track.getMixId() && this.getTrackStart() == track.getTrackStart()) {
                if (this.getTrackNumber() == track.getTrackNumber()) {
                    if (this.getTrackArtist().equalsIgnoreCase(track.getTrackArtist())) {
                        if (this.getTrackTitle().equalsIgnoreCase(track.getTrackTitle())) {
                            equal = true;
                        }
                    }
                }
            }
        }
        return equal;
    }


    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();

        // Values are written raw, without doubling quotes back, and the start goes in as seconds.
        values.put("mix_id", getMixId());
        values.put("track_number", getTrackNumber());
        values.put("trackartist", getTrackArtist());
        values.put("track_title", getTrackTitle());
        values.put("track_start_time", getTrackStart());

        return values;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: mixId, number, title, artist, start.
        dest.writeInt(getMixId());
        dest.writeInt(getTrackNumber());
        dest.writeString(getTrackTitle());
        dest.writeString(getTrackArtist());
        dest.writeLong(getTrackStart());
    }
}
