/*
 * Collects filter choices: genres, BPM classes and mix-length classes, each as a map from a string
 * key to a list of strings, plus a flat list of DJ strings. Every field starts null. Each setter
 * stores the given object itself rather than a copy, so a caller that changes a map or list after
 * setting it also changes this response.
 */
package com.quamevio.sdk.api.models.get.FilterList;

import java.util.HashMap;
import java.util.List;

public class FilterListResponse {

    /**
     * Typed as HashMap rather than Map, so the setters accept only HashMap instances.
     */
    private HashMap<String, List<String>> mix_genres;

    private HashMap<String, List<String>> bpm_class;



    private HashMap<String, List<String>> mix_length_class;

    /**
     * Explicitly null until setDj_list runs, so callers must check it before iterating.
     */
    private List<String> dj_list = null;

    /**
     *
     * @return
     * The mix_genres
     */
    public HashMap<String, List<String>> getMix_genres() {
        return mix_genres;
    }

    /**
     *
     * @param mix_genres
     * The mix_genres
     */
    public void setMix_genres(HashMap<String, List<String>> mix_genres) {
        this.mix_genres = mix_genres;
    }

    /**
     *
     * @return
     * The bpm_class
     */
    public HashMap<String, List<String>> getBpm_class() {
        return bpm_class;
    }

    /**
     *
     * @param bpm_class
     * The bpm_class
     */
    public void setBpm_class(HashMap<String, List<String>>  bpm_class) {
        this.bpm_class = bpm_class;
    }

    /**
     *
     * @return
     * The mix_length_class
     */
    public HashMap<String, List<String>> getMix_length_class() {
        return mix_length_class;
    }

    /**
     *
     * @param mix_length_class
     * The mix_length_class
     */
    public void setMix_length_class(HashMap<String, List<String>>  mix_length_class) {
        this.mix_length_class = mix_length_class;
    }

    /**
     *
     * @return
     * The dj_list
     */
    public List<String> getDj_list() {
        return dj_list;
    }

    /**
     *
     * @param dj_list
     * The dj_list
     */
    public void setDj_list(List<String> dj_list) {
        this.dj_list = dj_list;
    }

}
