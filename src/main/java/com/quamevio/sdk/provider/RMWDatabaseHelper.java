/*
 * Gives the app one shared handle on the SQLite database quamevio_cache.db at version 1, built on
 * SQLiteAssetHelper. Callers get it through getInstance and then use the query, insert, update and
 * delete wrappers, each of which opens the database and forwards to the matching SQLiteDatabase
 * call. Two reset methods drop tables and then call onCreate on the same handle. clearAndRecreate
 * keeps the users and mix_logs tables, while clearDb drops them too.
 */
package com.quamevio.sdk.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The basic implementation for RMW database helper
 *
 */
public class RMWDatabaseHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "quamevio_cache.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Created lazily by getInstance and shared by every caller after that.
     */
    private static RMWDatabaseHelper sInstance;

    private RMWDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    
    /**
     * Synchronized so that two threads cannot each build an instance. Only the application context
     * is kept, so the singleton does not hold a shorter-lived context, and the context passed on
     * later calls is ignored.
     */
    public static synchronized RMWDatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RMWDatabaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Drops twelve tables: mixes, DJs, tracks, comments, tags, downloads, the three filter-class
     * tables and the three sorted-mix tables. IF EXISTS lets it run even when some of these tables
     * are already gone.
     */
    private void dropDatabase(SQLiteDatabase db) {

        db.execSQL("DROP TABLE IF EXISTS " + QuameVio.Mixes.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + QuameVio.Djs.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + QuameVio.Tracks.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + QuameVio.Comments.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + QuameVio.MixTags.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + QuameVio.MixDownloads.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + QuameVio.GenreClasses.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + QuameVio.BPMClasses.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + QuameVio.LengthClasses.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + QuameVio.RatedMixes.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + QuameVio.CreatedDateMixes.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + QuameVio.PopularMixes.TABLE_NAME);
    }
    
    public void clearDb() {
        SQLiteDatabase db = getWritableDatabase();
        dropDatabase(db);
        db.execSQL("DROP TABLE IF EXISTS " + QuameVio.Users.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + QuameVio.MixLogs.TABLE_NAME);
        onCreate(db);
    }

    public void clearAndRecreate() {
        SQLiteDatabase db = getWritableDatabase();
        dropDatabase(db);
        onCreate(db);
    }
    
    public Cursor query(String table, String[] projection, String selection, String[] selectionArgs, String sort) {
        SQLiteDatabase db = getReadableDatabase();
        return db.query(table, projection, selection, selectionArgs, null, null, sort);
    }
    
    /**
     * Unlike the five-argument overload, this one opens the database for writing and also passes
     * GROUP BY and HAVING clauses.
     */
    public Cursor query(String table, String[] projection, String selection, String[] selectionArgs, String groupby, String having, String sort) {
        SQLiteDatabase db = getWritableDatabase();
        return db.query(table, projection, selection, selectionArgs, groupby, having, sort);
    }
    
    public long insert(String table, String nullColumnHack, ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        // Returns the new row id, or -1 if the insert fails.
        return db.insert(table, nullColumnHack, values);
    }
    
    public int update(String table, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = getWritableDatabase();
        return db.update(table, values, selection, selectionArgs);
    }
    
    /**
     * A null selection deletes every row in the table.
     */
    public int delete(String table, String selection, String[] selectionArgs) {
        SQLiteDatabase db = getWritableDatabase();
        return db.delete(table, selection, selectionArgs);
    }

}
