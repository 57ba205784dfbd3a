package com.quamevio.sdk.models;

/**
 * This enum defines the location for the search
 */
public enum SearchLocation {
    /**
     * Fields a search can match against.
     */
    Tags,
    MixTitle,
    TrackTitleAndArtist
}
