/*
 * Models a DJ profile that can be built three ways: from plain values, from the current row of a
 * database Cursor, or from a DjInfoResponse. getContentValues writes the same six dj_ column names
 * that the Cursor constructor reads, so a row stored with it can be read back into an equal
 * object. Building from a response is the only path that changes data: it parses the id and adds a
 * fixed address prefix to the image.
 */
package com.quamevio.sdk.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.quamevio.sdk.api.models.get.DjInfoResponse.DjInfoResponse;

public class Dj {

    private int id;
    private String name;
    private String image;
    private String bio;
    private String twitter;
    private String facebook;

    public Dj(int id, String name, String image, String bio, String twitter, String facebook) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.bio = bio;
        this.twitter = twitter;
        this.facebook = facebook;
    }

    /**
     * The Cursor must already sit on a row; getColumnIndexOrThrow throws IllegalArgumentException
     * if any of the six dj_ columns is missing. The image is read as stored, with no prefix added.
     */
    public Dj(Cursor cursor) {
        setId(cursor.getInt(cursor.getColumnIndexOrThrow("dj_id")));
        setName(cursor.getString(cursor.getColumnIndexOrThrow("dj_name")));
        setImage(cursor.getString(cursor.getColumnIndexOrThrow("dj_image")));
        setBio(cursor.getString(cursor.getColumnIndexOrThrow("dj_bio")));
        setTwitter(cursor.getString(cursor.getColumnIndexOrThrow("dj_twitter")));
        setFacebook(cursor.getString(cursor.getColumnIndexOrThrow("dj_facebook")));
    }

    /**
     * Integer.parseInt throws NumberFormatException when the id text is null or not a whole
     * number, such as "12a". The image name is appended to a fixed prefix, so "a.jpg" becomes that
     * prefix followed by "a.jpg".
     */
    public Dj(DjInfoResponse res) {
        setId(Integer.parseInt(res.getDjId()));
        setImage("https://cdn.example/"+res.getDjImage());
        setBio(res.getDjBio());
        setFacebook(res.getDjFacebook());
        setTwitter(res.getDjTwitter());
        setName(res.getDjName());

    }

    /**
     * Writes the image exactly as held, so a Dj built from a response stores the full prefixed
     * address, and reading it back through the Cursor constructor keeps a single prefix.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("dj_id", getId());
        values.put("dj_name", getName());
        values.put("dj_image", getImage());
        values.put("dj_bio", getBio());
        values.put("dj_twitter", getTwitter());
        values.put("dj_facebook", getFacebook());
        return values;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }
}
