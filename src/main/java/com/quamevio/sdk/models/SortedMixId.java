package com.quamevio.sdk.models;

import android.database.Cursor;

/**
 * A mix id and its position in one of the sorted mix lists (rated, popular, created date).
 */
public class SortedMixId {
    private int id;
    private int index;

    public SortedMixId(int id, int index) {
        this.id = id;
        this.index = index;
    }

    public SortedMixId(Cursor c) {
        this.id = c.getInt(c.getColumnIndexOrThrow("mix_id"));
        this.index = c.getInt(c.getColumnIndexOrThrow("mix_index"));
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }
}
