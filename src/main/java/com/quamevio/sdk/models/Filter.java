package com.quamevio.sdk.models;

import java.util.List;

/**
 * What Rocker.getFilteredMixes keeps and in which order: a null explicit flag or a null or empty
 * list filters nothing on that field.
 */
public class Filter {

    public enum Sorting { Date, Rating, Popularity }

    private final Sorting sorting;
    private final Boolean explicit;
    private final List<String> genre;
    private final List<String> length;
    private final List<String> bpm;

    public Filter(Sorting sorting, Boolean explicit, List<String> genre, List<String> length, List<String> bpm) {
        this.sorting = sorting;
        this.explicit = explicit;
        this.genre = genre;
        this.length = length;
        this.bpm = bpm;
    }

    public Sorting getSorting() {
        return sorting;
    }

    public Boolean getExplicit() {
        return explicit;
    }

    public List<String> getGenre() {
        return genre;
    }

    public List<String> getLength() {
        return length;
    }

    public List<String> getBpm() {
        return bpm;
    }
}
