/*
 * Describes one mix as flat strings, including values that read as numbers such as BPM, length,
 * rating and vote counts. It also holds two nested lists: user tags as MixTagInternal and the
 * tracklist as MixTrackInternal. Nothing is parsed or checked here, so callers must convert
 * numeric text themselves. Most accessors mirror the field names; the exceptions are
 * getSmallMixArt and getLargeMixArt, which return mix_art and mix_art_hires. Every field except
 * the extra-properties map starts null.
 */
package com.quamevio.sdk.api.models.get.MixInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MixInternal {

    private String mix_id;

    private String mix_title;

    private String mix_art;

    private String mix_art_hires;

    /**
     * Holds the DJ's id, kept separately from mix_dj below; nothing in this class keeps the two
     * consistent.
     */
    private String mix_dj_id;

    /**
     * Stored as text, so comparing two BPM values as strings orders "128" before "95". Parse them
     * before sorting numerically.
     */
    private String mix_bpm;

    private String mix_bpm_class;

    private String mix_length;

    private String mix_length_class;

    /**
     * Kept apart from mix_length and mix_length_class; this class derives none of them from the
     * others.
     */
    private String technical_mix_length;

    private String mix_description;

    private String explicitlyrics;

    /**
     * Free text as received; no allowed values are checked here.
     */
    private String subscription_level;

    private String number_votes;

    /**
     * The fields mix_rating, number_votes and mix_downloads share their names with the keys that
     * MixStats.getContentValues writes, where those values are numbers rather than text.
     */
    private String mix_rating;

    /**
     * A single string here, whereas FilterListResponse keeps mix_genres as a map of lists.
     */
    private String mix_genres;

    private String mix_dj;

    private String mix_dj_twitter;

    private String mix_file;

    /**
     * Null until set. The setter keeps the caller's ArrayList itself, so later edits to that list
     * show up through getUser_tags.
     */
    private ArrayList<MixTagInternal> user_tags;

    /**
     * Follows the same rule as user_tags: null by default and stored by reference, not copied.
     */
    private ArrayList<MixTrackInternal> mix_tracklisting;

    private String mix_stream_file;

    private String mix_sample_file;

    private String mix_downloads;

    /**
     * The only field created up front, so getAdditionalProperties never returns null. It hands
     * back this live map, and a repeated name in setAdditionalProperty replaces the old value.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public MixInternal(){
    }

    /**
     * Returns the stored list as is, possibly null, so callers should check before looping.
     */
    public ArrayList<MixTrackInternal> getMix_tracklisting() {
        return mix_tracklisting;
    }

    public void setMix_tracklisting(ArrayList<MixTrackInternal> mix_tracklisting) {
        this.mix_tracklisting = mix_tracklisting;
    }

    public ArrayList<MixTagInternal> getUser_tags() {
        return user_tags;
    }

    public void setUser_tags(ArrayList<MixTagInternal> user_tags) {
        this.user_tags = user_tags;
    }

    public String getMix_id() {
        return mix_id;
    }

    public void setMix_id(String mix_id) {
        this.mix_id = mix_id;
    }

    public String getMix_title() {
        return mix_title;
    }

    public void setMix_title(String mix_title) {
        this.mix_title = mix_title;
    }

    public String getSmallMixArt() {
        return mix_art;
    }

    public void setMix_art(String mix_art) {
        this.mix_art = mix_art;
    }

    public String getLargeMixArt() {
        return mix_art_hires;
    }

    public void setMix_art_hires(String mix_art_hires) {
        this.mix_art_hires = mix_art_hires;
    }

    public String getMix_dj_id() {
        return mix_dj_id;
    }

    public void setMix_dj_id(String mix_dj_id) {
        this.mix_dj_id = mix_dj_id;
    }

    public String getMix_bpm() {
        return mix_bpm;
    }

    public void setMix_bpm(String mix_bpm) {
        this.mix_bpm = mix_bpm;
    }

    public String getMix_bpm_class() {
        return mix_bpm_class;
    }

    public void setMix_bpm_class(String mix_bpm_class) {
        this.mix_bpm_class = mix_bpm_class;
    }

    public String getMix_length() {
        return mix_length;
    }

    public void setMix_length(String mix_length) {
        this.mix_length = mix_length;
    }

    public String getMix_length_class() {
        return mix_length_class;
    }

    public void setMix_length_class(String mix_length_class) {
        this.mix_length_class = mix_length_class;
    }

    public String getTechnical_mix_length() {
        return technical_mix_length;
    }

    public void setTechnical_mix_length(String technical_mix_length) {
        this.technical_mix_length = technical_mix_length;
    }

    public String getMix_description() {
        return mix_description;
    }

    public void setMix_description(String mix_description) {
        this.mix_description = mix_description;
    }

    /**
     * Returns the raw text; this class does not turn it into a boolean.
     */
    public String getExplicitlyrics() {
        return explicitlyrics;
    }

    public void setExplicitlyrics(String explicitlyrics) {
        this.explicitlyrics = explicitlyrics;
    }

    public String getSubscription_level() {
        return subscription_level;
    }

    public void setSubscription_level(String subscription_level) {
        this.subscription_level = subscription_level;
    }

    public String getNumber_votes() {
        return number_votes;
    }

    public void setNumber_votes(String number_votes) {
        this.number_votes = number_votes;
    }

    public String getMix_rating() {
        return mix_rating;
    }

    public void setMix_rating(String mix_rating) {
        this.mix_rating = mix_rating;
    }

    public String getMix_genres() {
        return mix_genres;
    }

    public void setMix_genres(String mix_genres) {
        this.mix_genres = mix_genres;
    }

    public String getMix_dj() {
        return mix_dj;
    }

    public void setMix_dj(String mix_dj) {
        this.mix_dj = mix_dj;
    }

    public String getMix_dj_twitter() {
        return mix_dj_twitter;
    }

    public void setMix_dj_twitter(String mix_dj_twitter) {
        this.mix_dj_twitter = mix_dj_twitter;
    }

    public String getMix_file() {
        return mix_file;
    }

    public void setMix_file(String mix_file) {
        this.mix_file = mix_file;
    }

    public String getMix_stream_file() {
        return mix_stream_file;
    }

    public void setMix_stream_file(String mix_stream_file) {
        this.mix_stream_file = mix_stream_file;
    }

    public String getMix_sample_file() {
        return mix_sample_file;
    }

    public void setMix_sample_file(String mix_sample_file) {
        this.mix_sample_file = mix_sample_file;
    }

    public String getMix_downloads() {
        return mix_downloads;
    }

    public void setMix_downloads(String mix_downloads) {
        this.mix_downloads = mix_downloads;
    }

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }

}
