/*
 * Holds five mix statistics as raw strings with plain getters and setters. Unlike MixStats,
 * nothing is parsed or defaulted, so each getter returns exactly what was set, or null. Callers
 * that need numbers must convert the text and handle bad values themselves.
 */
package com.quamevio.sdk.api.models.get;

public class MixStatsSingle {


    private String rating;

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }



    private String downloads;

    public String getDownloads() {
        return downloads;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }


    private String number_votes;

    public String getNumber_votes() {
        return number_votes;
    }

    public void setNumber_votes(String number_votes) {
        this.number_votes = number_votes;
    }



    private String weekly_plays;

    public String getWeekly_plays() {
        return weekly_plays;
    }

    public void setWeekly_plays(String weekly_plays) {
        this.weekly_plays = weekly_plays;
    }



    /**
     * Follows the same text-only rule as the other fields; a value such as "3.7" stays a string
     * here.
     */
    private String weighted_rating;

    public String getWeighted_rating() {
        return weighted_rating;
    }

    public void setWeighted_rating(String weighted_rating) {
        this.weighted_rating = weighted_rating;
    }



}
