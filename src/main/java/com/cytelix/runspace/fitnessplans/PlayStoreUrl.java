/*
 * Builds Play Store details-page addresses by appending an app package ID to one shared prefix,
 * one constant per app. The constants have no access modifier, so only classes in this package can
 * read them.
 */
package com.cytelix.runspace.fitnessplans;

public final class PlayStoreUrl {
    private static final String baseAppUrl = "https://play.google.com/store/apps/details?id=";

    static final String C25K = baseAppUrl + "com.c25k";
    static final String C13K = baseAppUrl + "com.c13_1forpink2";
    static final String C26K = baseAppUrl + "com.c26_2forpink";
    static final String C10K = baseAppUrl + "com.c10kforpink";
    static final String PULLUPS = baseAppUrl + "com.cytelix.challenge.pullups";
    static final String SITUPS = baseAppUrl + "com.cytelix.challenge.situps";
    static final String SQUATS = baseAppUrl + "com.cytelix.challenge.squats";
    static final String PUSHUPS = baseAppUrl + "com.cytelix.challenge.pushups";
    static final String MINUTE = baseAppUrl + "com.cytelix.sevenminuteworkout";
    static final String RUNSPACE = baseAppUrl + "com.cytelix.runspace";
}
