/*
 * Holds one DJ's profile as six strings (id, name, image, bio and two social handles) with plain
 * getters and setters, plus a map for extra named values. Accessors use camel-case names such as
 * getDjId, while the fields keep their underscore spelling. Every string stays null until its
 * setter runs.
 */
package com.quamevio.sdk.api.models.get.DjInfoResponse;

import java.util.HashMap;
import java.util.Map;

public class DjInfoResponse {

    private String dj_id;

    private String dj_name;

    private String dj_image;


    private String dj_bio;

    public String getDjId() {
        return dj_id;
    }

    public void setDjId(String dj_id) {
        this.dj_id = dj_id;
    }

    public String getDjName() {
        return dj_name;
    }

    public void setDjName(String dj_name) {
        this.dj_name = dj_name;
    }

    public String getDjImage() {
        return dj_image;
    }

    public void setDjImage(String dj_image) {
        this.dj_image = dj_image;
    }

    public String getDjBio() {
        return dj_bio;
    }

    public void setDjBio(String dj_bio) {
        this.dj_bio = dj_bio;
    }

    public String getDjTwitter() {
        return dj_twitter;
    }

    public void setDjTwitter(String dj_twitter) {
        this.dj_twitter = dj_twitter;
    }

    public String getDjFacebook() {
        return dj_facebook;
    }

    public void setDjFacebook(String dj_facebook) {
        this.dj_facebook = dj_facebook;
    }

    private String dj_twitter;

    private String dj_facebook;

    /**
     * Starts as an empty HashMap, so it is never null on a new object. The getter hands out this
     * same map, and setAdditionalProperty replaces any earlier value stored under a repeated name.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }

}
