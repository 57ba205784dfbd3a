/*
 * Holds a rating tally as plain fields (a rating sum, a vote count and a last IP string), plus a
 * map that collects any extra named values passed through setAdditionalProperty.
 */
package com.quamevio.sdk.api.models.get.MixRating;

import java.util.HashMap;
import java.util.Map;

public class MixRating {
    private int rating_sum;
    private int number_votes;
    private String last_ip;
    /**
     * Starts empty and is handed out by reference, so callers of getAdditionalProperties see and
     * can change the live map.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public int getRating_sum() {
        return rating_sum;
    }

    public void setRating_sum(int rating_sum) {
        this.rating_sum = rating_sum;
    }

    public int getNumber_votes() {
        return number_votes;
    }

    public void setNumber_votes(int number_votes) {
        this.number_votes = number_votes;
    }

    public String getLast_ip() {
        return last_ip;
    }

    public void setLast_ip(String last_ip) {
        this.last_ip = last_ip;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
