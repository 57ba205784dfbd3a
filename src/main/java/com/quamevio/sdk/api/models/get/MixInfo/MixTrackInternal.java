/*
 * Holds one tracklist entry, the element type of MixInternal's mix_tracklisting, with all five
 * values stored as strings that stay null until set. Because track_number is text, sorting entries
 * by it as strings puts "10" before "2", so parse it first when order matters.
 */
package com.quamevio.sdk.api.models.get.MixInfo;

public class MixTrackInternal {

    private String track_number;

    private String track_title;

    private String trackartist;

    private String track_sample;

    /**
     * Kept as text with no format checked here; callers parse it as they need.
     */
    private String track_begin;

    public String getTrack_number() {
        return track_number;
    }

    public void setTrack_number(String track_number) {
        this.track_number = track_number;
    }

    public String getTrack_title() {
        return track_title;
    }

    public void setTrack_title(String track_title) {
        this.track_title = track_title;
    }

    public String getTrackartist() {
        return trackartist;
    }

    public void setTrackartist(String trackartist) {
        this.trackartist = trackartist;
    }

    public String getTrack_sample() {
        return track_sample;
    }

    public void setTrack_sample(String track_sample) {
        this.track_sample = track_sample;
    }

    public String getTrack_begin() {
        return track_begin;
    }

    public void setTrack_begin(String track_begin) {
        this.track_begin = track_begin;
    }

}
