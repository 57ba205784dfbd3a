/*
 * Wraps the app's SQLite tables for mixes, tags, tracks, users, ranking ids, filter classes, play
 * logs and downloads behind one stateless singleton, reading rows through RMWDatabaseHelper
 * cursors into model objects and writing ContentValues or raw SQL back. Most readers follow one
 * pattern: build a selection, query, walk the cursor from moveToFirst, and close it in a finally
 * block. A full mix is built in two steps: a Mix made from its row, then its tags and tracks
 * loaded by separate per-mix queries; the preview helpers skip the second step. Search and filter
 * methods first collect mix ids and then resolve them through getMixesIn, which restores the order
 * of the id list. The logged-in user is the row flagged is_logged_in = 1, and that row stores the
 * favorites as a comma-joined id list.
 */
package com.quamevio.sdk.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.quamevio.sdk.RockerQuery;
import com.quamevio.sdk.api.models.get.MixInfo.MixTagInternal;
import com.quamevio.sdk.api.models.get.MixStats;
import com.quamevio.sdk.provider.RMWDatabaseHelper;
import com.quamevio.sdk.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Singleton access layer for the local QuameVio database.
 */
public class QuameVioDb {

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE only when getInstance first
     * touches this class, and class initialization runs once even with concurrent callers.
     */
    private static class RMRDbHolder {
        private final static QuameVioDb INSTANCE = new QuameVioDb();
    }

    //--------------------------------------------------------------
    // Getters (Singleton)
    //--------------------------------------------------------------

    public static QuameVioDb getInstance() {
        return RMRDbHolder.INSTANCE;
    }

    //--------------------------------------------------------------
    // Private constructor
    //--------------------------------------------------------------

    private QuameVioDb() {
    }

    //--------------------------------------------------------------
    // Favorites Methods
    //--------------------------------------------------------------

    public List<Mix> getFavorites(Context context) {
        // Keys are each mix's position in the favorites list, so iterating the TreeMap yields
        // mixes in favorites order whatever order the query returns rows in.
        Map<Integer, Mix> tree = new TreeMap<>();

        User active = getActiveUser(context);

        // With no logged-in user there are no favorites to read, so an empty list is returned
        // rather than null.
        if (active == null) {
            return new ArrayList<>();
        }

        // Copied into a list so indexOf can give each id a position; positions follow the
        // iteration order of the set that getFavorites returns.
        List<Integer> favorites = new ArrayList<>(active.getFavorites());

        String where = "mix_id IN (" + StringUtil.generateCSV(active.getFavorites()) + ")";
        // The favorite ids are joined into the IN list by StringUtil.generateCSV, so every row
        // returned has an id that indexOf below can find.
        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("mixes", null, where, null, null);

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Mix mix = new Mix(cursor);
                        mix.setMixTags(getMixTags(context, mix.getId()));
                        mix.setTrackListing(getMixTracks(context, mix.getId()));

                        // Example: favorites iterate as [5, 2, 9] and rows arrive as 2, 9, 5; keys
                        // 1, 2, 0 put them back as 5, 2, 9.
                        tree.put(favorites.indexOf(mix.getId()), mix);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            // Closing in finally releases the cursor even when building a Mix or loading its tags
            // throws partway through.
            if (cursor != null) cursor.close();
        }

        // This is to remove duplicates
        Set<Mix> set = new LinkedHashSet<>(tree.values());
        List<Mix> mixes = new ArrayList<>(set);

        // Reverse the order of the favorites list.
        Collections.reverse(mixes);
        // After the reverse, the example above comes back as 9, 2, 5, so the last id in favorites
        // order is first.
        return mixes;
    }

    //--------------------------------------------------------------
    // Mix Methods
    //--------------------------------------------------------------

    public boolean containsMix(Context context, int id) {
        String where = "mix_id" + "=" + id;
        // Only mix_id is fetched because the answer depends only on whether any row exists.
        String[] cols = new String[] {"mix_id"};
        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("mixes", cols, where, null, null);

        boolean hasResults = false;
        try {
            if (cursor != null) {
                // moveToFirst returns false on an empty cursor, so it doubles as the existence
                // test; a null cursor also leaves the result false.
                hasResults = cursor.moveToFirst();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return hasResults;
    }

    // Returns the ids from the given list that are not in the database
    public ArrayList<Integer> getMissingMixList(Context context, int[] list) {
        ArrayList<Integer> mixList = new ArrayList<>();

        String[] cols = new String[] {"mix_id"};

        // Finds which of the requested ids are stored; the complement is worked out in Java below.
        String where = "mix_id" + " IN (" + StringUtil.generateCSV(list) + ")";
        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("mixes", cols, where, null, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // getColumnIndexOrThrow throws IllegalArgumentException if mix_id is
                        // missing from the projection.
                        final int id = cursor.getInt(cursor.getColumnIndexOrThrow("mix_id"));
                        mixList.add(id);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Keeps input order and repeats. Example: list {4, 5, 6, 5} with rows for 4 and 6 gives
        // [5, 5].
        ArrayList<Integer> notMixList = new ArrayList<>();
        for (int i : list) {
            if (!mixList.contains(i)) {
                notMixList.add(i);
            }
        }

        return notMixList;
    }

    /**
     * Returns null when no row has this id; otherwise returns a full mix with tags and tracks
     * attached.
     */
    public Mix getMix(Context context, int id) {
        Mix mix = null;

        String selection = "mix_id" + " = " + id;
        // If several rows share the id, only the first row the cursor yields is used.
        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("mixes", null, selection, null, null);

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    mix = getMix(cursor, context);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mix;
    }

    /**
     * Reads the cursor's current row, then runs two more queries for that mix's tags and tracks;
     * the caller must already have the cursor on a row.
     */
    private Mix getMix(Cursor cursor, Context context) {
        Mix mix = new Mix(cursor);

        mix.setMixTags(getMixTags(context, mix.getId()));
        mix.setTrackListing(getMixTracks(context, mix.getId()));

        return mix;
    }

    //--------------------------------------------------------------
    // Search Methods
    //--------------------------------------------------------------

    public ArrayList<Integer> getMixIdWithTags(Context context, List<String> tags) {
        ArrayList<Integer> mixList = new ArrayList<>();

        String[] cols = new String[] {"mix_id"};
        // One ? per tag, so the tag strings go in as bound arguments rather than SQL text; tags
        // [a, b, c] give tag IN (?, ?, ?).
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < tags.size(); i++) {
            if (i > 0) placeholders.append(", ");
            placeholders.append("?");
        }
        String selection = "tag" + " IN (" + placeholders + ")";
        String[] selectionArgs = tags.toArray(new String[0]);
        // Newest tag rows come first. A mix carrying several of the tags appears once per matching
        // row, so the returned ids can repeat.
        String sortOrder = BaseColumns._ID + " DESC";

        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("mix_tags", cols, selection, selectionArgs, sortOrder);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        final int id = cursor.getInt(cursor.getColumnIndexOrThrow("mix_id"));
                        mixList.add(id);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return mixList;
    }

    public ArrayList<Mix> getMixesWithTags(Context context, List<String> tags) {
        // getMixesIn keeps only the first position of a repeated id, so each mix appears once,
        // ordered by its newest matching tag row.
        ArrayList<Integer> mixIds = getMixIdWithTags(context, tags);
        return getMixesIn(context, mixIds);
    }

    /**
     * allTags chooses AND, where every search tag must match, or OR, where at least one must; as a
     * Boolean it must be non-null when unboxed below.
     */
    public ArrayList<Mix> getMixesWithMixTags(Context context, List<MixTag> tags, Boolean allTags) {

        List<String> tagStrings = new ArrayList<>();

        for(MixTag t : tags){
            tagStrings.add(t.getTag());
        }

        // The candidate pool matches on tag name only; the loop below narrows it further by also
        // requiring the same tag type and weight.
        List<Mix> existingMixes = getMixesWithTags(context, tagStrings);

        ArrayList<Mix> mixes = new ArrayList<>();

        for(Mix m : existingMixes){
            // matched: the current search tag was found; anyMatched: some search tag was found for this mix
            boolean matched = Boolean.FALSE;
            boolean anyMatched = Boolean.FALSE;
            boolean allMatched = Boolean.TRUE;
            for(MixTag searchTag : tags) {
                matched = Boolean.FALSE;
                // Reloads this mix's tags from the database once per search tag. A match needs the
                // name and the type equal ignoring case, and the weight exactly equal.
                for (MixTag t : getMixTags(context, m.getId())) {
                    if (
                            t.getTag().equalsIgnoreCase(searchTag.getTag())
                            && t.getTagType().equalsIgnoreCase(searchTag.getTagType())
                            && t.getWeight() == searchTag.getWeight()
                    ) {
                        anyMatched = Boolean.TRUE;
                        matched = Boolean.TRUE;
                        break;
                    } else {
                        matched = Boolean.FALSE;
                    }
                }

                // One unmatched search tag is enough to keep the mix out of an AND result.
                if (!matched) {
                    allMatched = Boolean.FALSE;
                }
            }

            // A mix is added at most once, after every search tag has been checked
            if(allTags){
                //AND
                if(allMatched && anyMatched){
                    // Example: search [A/mood/3, B/genre/1] against a mix tagged A/mood/3 and
                    // B/genre/2. A matches, but B fails on weight, so the mix is kept only in OR
                    // mode. With an empty search list anyMatched stays false and nothing is added
                    // in either mode.
                    mixes.add(m);
                }
            } else {
                //OR
                if(anyMatched) {
                    mixes.add(m);
                }
            }
        }

        return mixes;
    }


    public ArrayList<Integer> getMixIdWithTag(Context context, String tag, int minWeight) {
        ArrayList<Integer> mixList = new ArrayList<>();

        // Weight is fetched with mix_id because the threshold is applied in Java, after every row
        // for the tag has been read.
        String[] cols = new String[] {"mix_id", "weight"};
        String selection = "tag" + "=?";
        String[] selectionArgs = new String[] {tag};
        String sortOrder = BaseColumns._ID + " DESC";

        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("mix_tags", cols, selection, selectionArgs, sortOrder);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        final int weight = cursor.getInt(cursor.getColumnIndexOrThrow("weight"));
                        // Example: minWeight 3 keeps rows of weight 3 and 5 and drops a row of
                        // weight 2.
                        if (weight >= minWeight) {
                            final int id = cursor.getInt(cursor.getColumnIndexOrThrow("mix_id"));
                            mixList.add(id);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return mixList;
    }

    public ArrayList<Mix> getMixesWithTag(Context context, String tag, int minWeight) {
        ArrayList<Integer> mixIds = getMixIdWithTag(context, tag, minWeight);
        // Resolved through getMixesIn, which collapses repeated ids and keeps the order of their
        // first hits.
        return getMixesIn(context, mixIds);
    }

    public ArrayList<Integer> getMixIdsWithTag(Context context, MixTag mixTag) {
        ArrayList<Integer> mixList = new ArrayList<>();

        String[] cols = new String[] {"mix_id"};
        // Tag, type and weight must all match; the weight is bound as its decimal string, so 4
        // becomes "4".
        String selection = "tag" + "=?" +
                " AND " + "tag_type" + "=?" +
                " AND " + "weight" + "=?";
        String[] selectionArgs = new String[] {
                mixTag.getTag(),
                mixTag.getTagType(),
                String.valueOf(mixTag.getWeight())
        };
        String sortOrder = BaseColumns._ID + " DESC";

        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("mix_tags", cols, selection, selectionArgs, sortOrder);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        final int id = cursor.getInt(cursor.getColumnIndexOrThrow("mix_id"));
                        mixList.add(id);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return mixList;
    }

    /**
     * Overload chosen by argument type: this one matches a whole MixTag, while the one above
     * matches a tag name with a minimum weight.
     */
    public ArrayList<Mix> getMixesWithTag(Context context, MixTag tag) {
        ArrayList<Integer> mixIds = getMixIdsWithTag(context, tag);
        return getMixesIn(context, mixIds);
    }

    public ArrayList<Integer> searchMixesIdsByTermInTracks(Context context, String searchTerm) {
        ArrayList<Integer> mixIdlist = new ArrayList<>();

        // Lowercased and wrapped in % so LIKE finds the term anywhere in the lowercased title or
        // artist; a % or _ typed into the term acts as a LIKE wildcard.
        searchTerm = searchTerm.toLowerCase();
        String searchQuery = "SELECT DISTINCT mix_id FROM tracks WHERE lower(track_title) LIKE ? OR lower(trackartist) LIKE ?";
        String pattern = "%" + searchTerm + "%";
        SQLiteDatabase db = RMWDatabaseHelper.getInstance(context).getReadableDatabase();

        // The same pattern is bound to both placeholders. DISTINCT collapses a mix with several
        // matching tracks to one id.
        Cursor cursor = db.rawQuery(searchQuery, new String[] {pattern, pattern});
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        final int id = cursor.getInt(cursor.getColumnIndexOrThrow("mix_id"));
                        mixIdlist.add(id);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return mixIdlist;
    }

    public ArrayList<Integer> searchMixesIdsByTermInMixTags(Context context, String searchTerm) {
        ArrayList<Integer> mixIdlist = new ArrayList<>();

        // Substring match on the tag text, lowercased on both sides; DISTINCT yields each mix
        // once.
        String searchQuery = "SELECT DISTINCT mix_id FROM mix_tags WHERE lower(tag) LIKE ?";
        SQLiteDatabase db = RMWDatabaseHelper.getInstance(context).getReadableDatabase();

        Cursor cursor = db.rawQuery(searchQuery, new String[] {"%" + searchTerm.toLowerCase() + "%"});
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        final int id = cursor.getInt(cursor.getColumnIndexOrThrow("mix_id"));
                        mixIdlist.add(id);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return mixIdlist;
    }

    public ArrayList<Integer> searchMixesIdsByTermInMixes(Context context, String searchTerm) {
        ArrayList<Integer> mixIdlist = new ArrayList<>();

        // Same matching rule as the tag search, applied to mix_title.
        String searchQuery = "SELECT DISTINCT mix_id FROM mixes WHERE lower(mix_title) LIKE ?";
        SQLiteDatabase db = RMWDatabaseHelper.getInstance(context).getReadableDatabase();

        Cursor cursor = db.rawQuery(searchQuery, new String[] {"%" + searchTerm.toLowerCase() + "%"});
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        final int id = cursor.getInt(cursor.getColumnIndexOrThrow("mix_id"));
                        mixIdlist.add(id);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return mixIdlist;
    }

    /**
     * Returns title matches keyed by id with only their row data; searchMixesByTerm loads their
     * tags and tracks itself.
     */
    private HashMap<Integer, Mix> searchMixesIdsByTermInMixesPreview(Context context, String searchTerm) {
        HashMap<Integer, Mix> mixMap = new HashMap<>();

        String searchQuery = "SELECT * FROM mixes WHERE lower(mix_title) LIKE ?";
        SQLiteDatabase db = RMWDatabaseHelper.getInstance(context).getReadableDatabase();

        Cursor cursor = db.rawQuery(searchQuery, new String[] {"%" + searchTerm.toLowerCase() + "%"});
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Mix m = new Mix(cursor);
                        mixMap.put(m.getId(), m);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return mixMap;
    }

    public ArrayList<MixTag> getUniqueMixTags(Context context) {
        ArrayList<MixTag> tags = new ArrayList<MixTag>();

        // One MixTag per distinct (tag, tag_type, weight) combination, so one tag name can appear
        // several times with different types or weights.
        String searchQuery = "SELECT DISTINCT tag, tag_type, weight FROM mix_tags";
        SQLiteDatabase db = RMWDatabaseHelper.getInstance(context).getReadableDatabase();

        Cursor cursor = db.rawQuery(searchQuery, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        MixTagInternal tagInternal = new MixTagInternal();
                        tagInternal.setTag(cursor.getString(cursor.getColumnIndexOrThrow("tag")));
                        tagInternal.setTag_type(cursor.getString(cursor.getColumnIndexOrThrow("tag_type")));
                        // The weight is read as an int and passed as a string because the internal
                        // tag model's setter takes a string; MixTag is then built from that model.
                        tagInternal.setWeight(String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("weight"))));
                        MixTag tag = new MixTag(tagInternal);

                        tags.add(tag);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return tags;
    }



    /**
     * searchLocations picks which sources are searched, and each source not chosen keeps its empty
     * default set. A null term throws here, and the helpers lowercasing it again changes nothing.
     */
    public ArrayList<Mix> searchMixesByTerm(Context context, String searchTerm, EnumSet<SearchLocation> searchLocations) {
        searchTerm = searchTerm.toLowerCase();

        final Set<Integer> trackIdList = new HashSet<>();
        final Set<Integer> tagIdList = new HashSet<>();
        final HashMap<Integer, Mix> mixIdList = new HashMap<>();

        Set<Integer> tagIds = tagIdList;
        Set<Integer> trackIds = trackIdList;
        HashMap<Integer, Mix> mixIdsPreview = mixIdList;

        if (searchLocations.contains(SearchLocation.MixTitle)) {
            mixIdsPreview = searchMixesIdsByTermInMixesPreview(context, searchTerm);
        }

        if (searchLocations.contains(SearchLocation.Tags)) {
            tagIds  = new HashSet<>(searchMixesIdsByTermInMixTags(context, searchTerm));
        }

        if (searchLocations.contains(SearchLocation.TrackTitleAndArtist)) {
            trackIds = new HashSet<>(searchMixesIdsByTermInTracks(context, searchTerm));
        }

        final Set<Integer> finalTracksSet = trackIds;
        final Set<Integer> finalTagsSet = tagIds;
        // Union of track and tag hits, built with a double-brace initializer, which declares an
        // anonymous HashSet subclass that captures the two final locals.
        Set<Integer> combinedMixIds = new HashSet<Integer>() {{
            addAll(finalTracksSet);
            addAll(finalTagsSet);
        }};

        ArrayList<Mix> finalMixList = new ArrayList<>();

        // Title hits come first, in HashMap iteration order, and get their tags and tracks loaded
        // here. Removing each one from the union stops it being added a second time below.
        for(Map.Entry<Integer, Mix> m : mixIdsPreview.entrySet()) {
            Integer id = m.getKey();
            Mix mix = m.getValue();

            combinedMixIds.remove(id);

            mix.setMixTags(getMixTags(context, mix.getId()));
            mix.setTrackListing(getMixTracks(context, mix.getId()));
            finalMixList.add(mix);
        }

        // The remaining ids go through getMixesIn, ordered by a list built from a HashSet, so this
        // tail has no defined order. Example: titles {1, 2}, tags {2, 5} and tracks {5, 8} give 1
        // and 2 first, then 5 and 8.
        ArrayList<Mix> mixes = getMixesIn(context, new ArrayList<>(combinedMixIds));

        for(Mix m : mixes)
            finalMixList.add(m);

        return finalMixList;
    }

    public ArrayList<Mix> getFilteredMixes(Context context, Filter filter) {
        ArrayList<Mix> finalMixList = new ArrayList<>();

        // Get mixes from database
        HashMap<Integer, Mix> mixesPreview = queryMixesPreview(context, null, null);

        // Query the list of sorted mixes
        ArrayList<SortedMixId> sortedIds = new ArrayList<>();
        // The sort option picks which ranking table drives the output order, read ordered by
        // mix_index. Any other sorting value leaves sortedIds empty, so the method returns an
        // empty list.
        switch (filter.getSorting()) {
            case Date:
                sortedIds = 
                        new RockerQuery.Builder(context, "created_date_mixes")
                                .setOrderBy("mix_index")
                                .build().execute();
                break;

            case Rating:
                sortedIds = 
                        new RockerQuery.Builder(context, "rated_mixes")
                                .setOrderBy("mix_index")
                                .build().execute();
                break;

            case Popularity:
                sortedIds = 
                        new RockerQuery.Builder(context, "popular_mixes")
                                .setOrderBy("mix_index")
                                .build().execute();
                break;

            default:
               break;
        }

        for(SortedMixId mixId : sortedIds) {
            Mix m = mixesPreview.get(mixId.getId());
            // Ranking rows whose mix is not among the preview rows are skipped.
            if (m == null) continue;

            // A null explicit setting applies no filter; true keeps only explicit mixes and false
            // keeps only non-explicit ones.
            boolean explicitness = filter.getExplicit() != null;
            if (explicitness && ((filter.getExplicit() == true && m.isExplicit() == false) || (filter.getExplicit() == false && m.isExplicit() == true))) {continue;}

            boolean genre = filter.getGenre() != null && filter.getGenre().isEmpty() == false;
            List<String> intersect = new ArrayList<String>(m.getGenre());
            // retainAll returns true only when it removed something, so a mix is skipped when a
            // genre filter is set, its genre copy changed, and nothing is left in common. Example:
            // genres [house, techno] against filter [trance] empties the copy, so the mix is
            // skipped; a mix with an empty genre list is kept because retainAll reports no change.
            if (genre && intersect.retainAll(filter.getGenre()) && intersect.isEmpty()) {continue;}

            boolean lengthClass = filter.getLength() != null && filter.getLength().isEmpty() == false;
            // A null or empty length filter, like the BPM filter below, accepts every mix;
            // otherwise the mix's class string must be in the filter.
            if  (lengthClass && filter.getLength().contains(m.getLengthClass()) == false) {continue;}

            boolean bpmClass = filter.getBpm() != null && filter.getBpm().isEmpty() == false;
            if  (bpmClass && filter.getBpm().contains(m.getBpmClass()) == false) {continue;}

            // Tags and tracks are loaded only for mixes that pass every filter, which spares those
            // queries for rejected mixes.
            m.setMixTags(getMixTags(context, m.getId()));
            m.setTrackListing(getMixTracks(context, m.getId()));
            finalMixList.add(m);
        }

        return finalMixList;
    }

    //--------------------------------------------------------------
    // Query Methods
    //--------------------------------------------------------------

    public ArrayList<Mix> queryMixes(Context context, String selection, String sortOrder) {
        // selection is raw SQL text with no bound arguments; each row becomes a full mix, costing
        // two extra queries per mix.
        ArrayList<Mix> mixList = new ArrayList<>();

        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("mixes", null, selection, null, sortOrder);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        mixList.add(getMix(cursor, context));
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return mixList;
    }

    /**
     * Same query as queryMixes but without tags or tracks, keyed by mix id so getFilteredMixes can
     * look mixes up by ranking id.
     */
    private HashMap<Integer, Mix> queryMixesPreview(Context context, String selection, String sortOrder) {
        HashMap<Integer, Mix> mixMap = new HashMap<>();

        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("mixes", null, selection, null, sortOrder);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Mix m = new Mix(cursor);
                        mixMap.put(m.getId(), m);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return mixMap;
    }

    /**
     * Each djs row maps to one Dj built from the cursor, in the order given by sortOrder.
     */
    public ArrayList<Dj> queryDj(Context context, String selection, String sortOrder) {
        ArrayList<Dj> djList = new ArrayList<>();

        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("djs", null, selection, null, sortOrder);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        djList.add(new Dj(cursor));
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return djList;
    }

    public ArrayList<MixTrack> queryTracks(Context context, String selection, String sortOrder) {
        ArrayList<MixTrack> trackList = new ArrayList<>();

        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("tracks", null, selection, null, sortOrder);

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        trackList.add(new MixTrack(cursor));
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return trackList;
    }

    public ArrayList<MixTag> queryTags(Context context, String selection, String sortOrder) {
        ArrayList<MixTag> tagList = new ArrayList<>();

        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("mix_tags", null, selection, null, sortOrder);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        tagList.add(new MixTag(cursor));

                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tagList;
    }

    public ArrayList<User> queryUsers(Context context, String selection, String sortOrder) {
        ArrayList<User> userList = new ArrayList<>();

        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("users", null, selection, null, sortOrder);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        userList.add(new User(cursor));
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userList;
    }

    /**
     * The table is named by the caller; each row must have a class column or getColumnIndexOrThrow
     * throws IllegalArgumentException.
     */
    public ArrayList<String> queryFilterClasses(Context context, String table, String selection, String sortOrder) {
        ArrayList<String> filterClassList = new ArrayList<>();

        Cursor cursor = RMWDatabaseHelper.getInstance(context).query(table, null, selection, null, sortOrder);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        filterClassList.add(cursor.getString(cursor.getColumnIndexOrThrow("class")));
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return filterClassList;
    }

    /**
     * Each row of the named ranking table becomes a SortedMixId read by its own cursor
     * constructor.
     */
    public ArrayList<SortedMixId> querySortedMixes(Context context, String table, String selection, String sortOrder) {
        ArrayList<SortedMixId> sortedMixes = new ArrayList<>();

        Cursor cursor = RMWDatabaseHelper.getInstance(context).query(table, null, selection, null, sortOrder);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        sortedMixes.add(new SortedMixId(cursor));
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return sortedMixes;
    }

    //--------------------------------------------------------------
    // Other Getters
    //--------------------------------------------------------------

    public ArrayList<Mix> getMixesIn(Context context, int[] list) {
        // Boxes the array and delegates, carrying order and duplicates over.
        List<Integer> persistentMixIds = new ArrayList<>(list.length);
        for (int id : list) {
            persistentMixIds.add(id);
        }

        return getMixesIn(context, persistentMixIds);
    }

    public ArrayList<Mix> getMixesIn(Context context, List<Integer> list) {
        // Keys are positions in the requested list, so the result follows that list's order
        // whatever order the rows arrive in.
        Map<Integer, Mix> tree = new TreeMap<>();

        String where = "mix_id" + " IN (" + StringUtil.generateCSV(list) + ")";
        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("mixes", null, where, null, null);

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Mix mix = getMix(cursor, context);
                        // indexOf returns the first position, so a repeated id keeps its earliest
                        // slot. Example: list [7, 3, 9, 3] with rows 3, 7, 9 gives keys 1, 0, 2
                        // and the result 7, 3, 9.
                        tree.put(list.indexOf(mix.getId()), mix);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return new ArrayList<>(tree.values());
    }

    //--------------------------------------------------------------
    // Setters
    //--------------------------------------------------------------

    public void updateStats(Context context, MixStats stats) {
        // Writes the stats' content values onto the mix row whose mix_id equals the stats' content
        // id.
        String where = "mix_id" + " = " + stats.getContent_id();

        RMWDatabaseHelper.getInstance(context).update("mixes", stats.getContentValues(), where, null);
    }

    public void setUserProperties(Context context, ContentValues contentValues) {
        // Requires a logged-in user: getActiveUser returns null otherwise, and this dereference
        // then throws NullPointerException.
        String selection = "user_id" + "=" + getActiveUser(context).getUserId();

        RMWDatabaseHelper.getInstance(context).update("users", contentValues, selection, null);

    }

    public void addMixTags(Context context, List<MixTag> mixTags) {
        // One insert per tag through the helper, each a separate statement.
        for (MixTag mixTag : mixTags) {
            ContentValues values = mixTag.getContentValues();
            RMWDatabaseHelper.getInstance(context).insert("mix_tags", null, values);
        }
    }

    public void addMixTracks(Context context, List<MixTrack> mixTracks) {
        for(MixTrack mixTrack : mixTracks) {
            ContentValues values = mixTrack.getContentValues();
            RMWDatabaseHelper.getInstance(context).insert("tracks", null, values);
        }
    }

    public void addMix(Context context, Mix mix) {
        // The mix row is inserted first, then its tags and tracks; both lists must be non-null,
        // since isEmpty is called on them.
        RMWDatabaseHelper.getInstance(context).insert("mixes", null, mix.getContentValues());

        if (!mix.getMixTags().isEmpty()) { // Add tags for the added mix
            addMixTags(context, mix.getMixTags());
        }

        if (!mix.getTrackListing().isEmpty()) { // Add tracks for the added mix
            addMixTracks(context, mix.getTrackListing());
        }
    }

    public void addPopularMixes(Context context, List<SortedMixId> list) {
        insertSortedMixIds(context, "popular_mixes", list);
    }

    public void addRatedMixes(Context context, List<SortedMixId> list) {
        insertSortedMixIds(context, "rated_mixes", list);
    }

    public void addCreatedDateMixes(Context context, List<SortedMixId> list) {
        insertSortedMixIds(context, "created_date_mixes", list);
    }

    private void insertSortedMixIds(Context context, String table, List<SortedMixId> list) {
        // An empty list returns early, since VALUES with nothing after it is not valid SQL.
        if(list.isEmpty()) return;

        StringBuilder query = new StringBuilder();
        for(SortedMixId mixId : list) {
            // Ids and indexes are ints written straight into the SQL text. Example: [(12, 0), (7,
            // 1)] builds "(12, 0), (7, 1), ", and the trailing ", " is cut off below.
            query.append("(").append(mixId.getId()).append(", ").append(mixId.getIndex()).append("), ");
        }
        String queryStr = query.toString();
        queryStr = queryStr.substring(0, queryStr.length() - ", ".length());

        SQLiteDatabase db = RMWDatabaseHelper.getInstance(context).getWritableDatabase();
        // A single multi-row INSERT; the new rows are added alongside whatever the table already
        // holds.
        db.execSQL("INSERT INTO " + table + " (mix_id, mix_index) VALUES " + queryStr);
    }

    private void insertFilterClasses(Context context, String table, List<String> list) {
        if(list.isEmpty()) return;

        StringBuilder query = new StringBuilder();
        for(String s : list) {
            // One (?) group per string so the values are bound; three classes give "(?), (?),
            // (?)", bound in list order.
            query.append("(?)");
            query.append(", ");
        }
        String queryStr = query.toString();
        queryStr = queryStr.substring(0, queryStr.length() - ", ".length());

        SQLiteDatabase db = RMWDatabaseHelper.getInstance(context).getWritableDatabase();
        db.execSQL("INSERT INTO " + table + " (class) VALUES " + queryStr, list.toArray());
    }

    public void addGenreClass(Context context, List<String> list) {
        insertFilterClasses(context, "genre_classes", list);
    }

    public void addBPMClass(Context context, List<String> list) {
        insertFilterClasses(context, "bpm_classes", list);
    }

    public void addLengthClass(Context context, List<String> list) {
        insertFilterClasses(context, "length_classes", list);
    }

    public void addUser(Context context, User user) {
        // Clears the logged-in flag on the user rows before the new row is inserted.
        logout(context);
        RMWDatabaseHelper.getInstance(context).insert("users", null, user.getContentValues());
    }

    //--------------------------------------------------------------
    // User Management Methods
    //--------------------------------------------------------------

    /**
     * Tries to retrieve the user from a local database, otherwise creates a new user and sets as the active user.
     * Also logs out any active users.
     *
     * @param ctx Context
     * @param id  user id
     */
    public void setActiveUser(Context ctx, int id) {
        // Clears logged-in flags first; addUser below clears them again before it inserts.
        logout(ctx);

        String where = "user_id" + "=" + id;
        Cursor cursor = RMWDatabaseHelper.getInstance(ctx).query("users", null, where, null, null);

        User user;

        try {
            // A stored user is rebuilt from its row and inserted again through addUser; an unknown
            // id gets a new User built from the id alone. The cursor is closed only after that
            // insert, in the finally block.
            if (cursor != null && cursor.moveToFirst()) {
                user = new User(cursor);
                addUser(ctx, user);
            } else {
                user = new User(id);
                addUser(ctx, user);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public User getActiveUser(Context ctx) {
        User user = null;

        // Uses the seven-argument query overload; the first row flagged is_logged_in = 1 is
        // returned, and null means nobody is logged in.
        Cursor cursor = RMWDatabaseHelper.getInstance(ctx).query("users", null, "is_logged_in" + " = 1", null, null, null, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                user = new User(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return user;
    }

    public void logout(Context ctx) {
        ContentValues values = new ContentValues();
        values.put("is_logged_in", 0);
        // The where clause is null, so the update is not limited to one user row.
        RMWDatabaseHelper.getInstance(ctx).update("users", values, null, null);
    }

    /**
     * Removes a mix id from a user's favorite mix array.
     *
     * @param context Context
     * @param mixId   Int
     */
    public void removeMixFromFavorites(Context context, int mixId) {
        User active = getActiveUser(context);

        if (active != null) {
            // The favorites set of the freshly loaded user is changed in place and then written
            // back; nothing is written when the id was absent.
            Set<Integer> favorites = active.getFavorites();
            if (favorites.contains(mixId)) {
                favorites.remove(mixId);

                String where = "user_id" + "=" + active.getUserId();

                ContentValues values = new ContentValues();
                // Favorites are stored as a comma-joined id list in the subscription_downloads
                // column, in the set's iteration order; for example {3, 8} becomes "3,8".
                values.put("subscription_downloads", TextUtils.join(",", favorites));

                RMWDatabaseHelper.getInstance(context).update("users", values, where, null);
            }
        }
    }

    /**
     * Adds a mix id to a user's favorite mix array.
     *
     * @param context Context
     * @param mixId   Int
     */
    public void addMixToFavorites(Context context, int mixId) {
        User active = getActiveUser(context);

        if (active != null) {
            Set<Integer> favorites = active.getFavorites();
            // Adding an id that is already present writes nothing.
            if (!favorites.contains(mixId)) {
                favorites.add(mixId);

                String where = "user_id" + "=" + active.getUserId();

                ContentValues values = new ContentValues();
                values.put("subscription_downloads", TextUtils.join(",", favorites));

                RMWDatabaseHelper.getInstance(context).update("users", values, where, null);
            }
        }
    }

    //--------------------------------------------------------------
    // Mix tracks & tags
    //--------------------------------------------------------------

    public ArrayList<MixTrack> getMixTracks(Context context, int mixId) {
        ArrayList<MixTrack> mixTracks = new ArrayList<>();

        String selection = "mix_id" + "=" + mixId;
        // No sort order is given, so tracks come back in the helper's default row order.
        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("tracks", null, selection, null, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        MixTrack track = new MixTrack(cursor);
                        mixTracks.add(track);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return mixTracks;
    }

    public ArrayList<MixTag> getMixTags(Context context, int mixId) {
        ArrayList<MixTag> mixTags;

        String selection = "mix_id" + " = " + mixId;
        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("mix_tags", null, selection, null, null);

        // A set drops rows that MixTag's equals treats as the same tag, so the returned list has
        // no defined order.
        Set<MixTag> tags = new HashSet<>();

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        tags.add(new MixTag(cursor));
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        mixTags = new ArrayList<>(tags.size());
        mixTags.addAll(tags);

        return mixTags;
    }

    /**
     * The result is parallel to ids: entry i holds the tags of ids[i], and a repeated id produces
     * a repeated entry.
     */
    public List<List<MixTag>> getMixTags(Context context, int[] ids) {
        List<List<MixTag>> tagLists = new ArrayList<>();

        for (int id : ids) {
            tagLists.add(getMixTags(context, id));
        }

        return tagLists;
    }

    public Map<Integer, List<MixTag>> getTagsOfMixes(Context context, int[] ids) {
        Map<Integer, List<MixTag>> mixTags = new HashMap<>();

        for (int id : ids) {
            // getInstance returns this same singleton. A repeated id overwrites its earlier map
            // entry with an equal tag list.
            ArrayList<MixTag> tags = QuameVioDb.getInstance().getMixTags(context, id);
            mixTags.put(id, tags);
        }

        return mixTags;
    }

    public ArrayList<String> getAllTagNames(Context context, String tagType) {
        ArrayList<String> tagList = new ArrayList<>();

        // The DISTINCT keyword rides in the column list, so the rows hold each tag name once, read
        // back below by the column name tag.
        String[] cols = new String[] {"DISTINCT tag"};

        String selection = null;
        String[] selectionArgs = null;
        if(tagType != null && !tagType.isEmpty()) {
            // LIKE treats % and _ in tagType as wildcards and, in SQLite, ignores case for ASCII
            // letters; a null or empty tagType returns names of every type.
            selection = "tag_type" + " LIKE ?";
            selectionArgs = new String[] {tagType};
        }
        String sortOrder = "mix_id" + " DESC";

        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("mix_tags", cols, selection, selectionArgs, sortOrder);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        tagList.add(cursor.getString(cursor.getColumnIndexOrThrow("tag")));
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tagList;
    }

    //--------------------------------------------------------------
    // Play Logs
    //--------------------------------------------------------------


    public ArrayList<PlayLog> getMixLogBatch(Context context) {
        ArrayList<PlayLog> logs = new ArrayList<>();

        // A batch holds the finished (end_position > 0), unposted logs that have a positive mix
        // id, oldest first.
        String selection = "end_position" + " > 0 AND " + "posted" + "= 0 AND " + "mix_id" + " > 0";
        String sortOrder = BaseColumns._ID + " ASC";

        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("mix_logs", null, selection, null, sortOrder);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        PlayLog log = new PlayLog(cursor);
                        logs.add(log);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return logs;
    }


    public PlayLog getCurrentMixLog(Context context) {
        PlayLog log = null;

        // The current log is the newest unposted log whose end position is still 0; the method
        // returns null when there is none.
        String selection = "end_position" + " = 0 AND " + "posted" + "= 0";
        String orderBy = BaseColumns._ID + " DESC";

        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("mix_logs", null, selection, null, orderBy);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    log = new PlayLog(cursor);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return log;
    }

    public void removeMixLog(Context context, PlayLog log) {
        String where = BaseColumns._ID + "=" + log.getId();
        ContentValues values = new ContentValues();
        // Marks the log as posted instead of deleting it, which drops it from both log queries
        // above.
        values.put("posted", 1);
        RMWDatabaseHelper.getInstance(context).update("mix_logs", values, where, null);
    }


    public long addMixLog(Context context, PlayLog log) {
        // Returns whatever the helper's insert returns for the new log row.
        return RMWDatabaseHelper.getInstance(context).insert("mix_logs", null, log.getContentValues());
    }


    public void updateMixLog(Context context, PlayLog log) {
        // Rewrites the log's row, matched by its _ID, with all of the log's content values.
        String where = BaseColumns._ID + " = " + log.getId();
        RMWDatabaseHelper.getInstance(context).update("mix_logs", log.getContentValues(), where, null);
    }

    //--------------------------------------------------------------
    // Mix Downloads
    //--------------------------------------------------------------


    public ArrayList<MixDownload> getActiveDownloads(Context context) {
        ArrayList<MixDownload> downloads = new ArrayList<>();

        // The active and completed queries split rows at progress 100: 99 is active, 100 and above
        // is completed, and a row with NULL progress falls in neither.
        String selection = "progress" + " < 100";

        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("mix_downloads", null, selection, null, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        MixDownload download = new MixDownload(cursor);
                        downloads.add(download);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return downloads;
    }

    public ArrayList<MixDownload> getCompletedDownloads(Context context) {
        ArrayList<MixDownload> downloads = new ArrayList<>();

        String selection = "progress" + " >= 100";

        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("mix_downloads", null, selection, null, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        MixDownload download = new MixDownload(cursor);
                        downloads.add(download);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return downloads;
    }

    public void removeDownload(Context context, int id) {
        // Downloads are removed and looked up by mix_id, while updateDownload below matches on
        // download_id.
        String where = "mix_id" + "=" + id;
        RMWDatabaseHelper.getInstance(context).delete("mix_downloads", where, null);
    }

    public MixDownload getDownloadById(Context context, int id) {
        MixDownload md = null;

        String selection = "mix_id" + "=" + id;
        Cursor cursor = RMWDatabaseHelper.getInstance(context).query("mix_downloads", null, selection, null, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    md = new MixDownload(cursor);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return md;
    }

    public void addDownload(Context context, MixDownload download) {
        // An insert failure is printed and then caught here, so the caller gets no sign that the
        // row was not written.
        try {
            RMWDatabaseHelper.getInstance(context).insert("mix_downloads", null, download.getContentValues());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateDownload(Context context, long id, ContentValues contentValues) {
        // Matches on download_id rather than mix_id, so callers must pass the download's own id.
        String selection = "download_id" + "=" + id;

        RMWDatabaseHelper.getInstance(context).update("mix_downloads", contentValues, selection, null);
    }
}
