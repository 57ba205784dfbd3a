/*
 * Converts a mix's statistics, stored as strings, into numbers on read, and packs three of them
 * into Android ContentValues. Each numeric getter asks StringUtil.isNumeric first and returns 0
 * when it rejects the text, so a missing or malformed value reads the same as a real zero.
 * getContentValues uses those getters, so the same fallback reaches wherever the values are
 * stored.
 */
package com.quamevio.sdk.api.models.get;

import android.content.ContentValues;

import com.quamevio.sdk.utils.StringUtil;

public class MixStats {

    private String content_id;

    private String rating;

    private String downloads;

    private String number_votes;

    private String weekly_plays;

    private String weighted_rating;

    private String total_plays;

    private String favorites;


    public MixStats() {
    }


    public int getContent_id() {
        // If isNumeric accepts text that parseInt cannot take, such as a number beyond int range,
        // parseInt throws NumberFormatException instead of returning 0.
        if(StringUtil.isNumeric(content_id)) {
            return Integer.parseInt(content_id);
        }else{
            return 0;
        }
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public double getRating() {
        // For example, if isNumeric accepts "4.5", this returns 4.5; text it rejects gives 0.0.
        if(StringUtil.isNumeric(rating)) {
            return Double.parseDouble(rating);
        }else{
            return 0;
        }
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public int getDownloads() {
        if(StringUtil.isNumeric(downloads)) {
            return Integer.parseInt(downloads);
        }else{
            return 0;
        }
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }


    public int getNumber_votes() {
        if(StringUtil.isNumeric(number_votes)) {
            return Integer.parseInt(number_votes);
        }else{
            return 0;
        }
    }

    public void setNumber_votes(String number_votes) {
        this.number_votes = number_votes;
    }

    public int getWeekly_plays() {
        if(StringUtil.isNumeric(weekly_plays)) {
            return Integer.parseInt(weekly_plays);
        }else{
            return 0;
        }
    }

    public void setWeekly_plays(String weekly_plays) {
        this.weekly_plays = weekly_plays;
    }

    public double getWeighted_rating() {
        if(StringUtil.isNumeric(weighted_rating)) {
            return Double.parseDouble(weighted_rating);
        }else{
            return 0;
        }
    }

    public void setWeighted_rating(String weighted_rating) {
        this.weighted_rating = weighted_rating;
    }



    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // Only rating, votes and downloads are written, under keys matching MixInternal's field
        // names. The rating goes in as a Double and the two counts as Integers.
        values.put("mix_rating",getRating());
        values.put("number_votes",getNumber_votes());
        values.put("mix_downloads",getDownloads());
        return values;
    }
}
