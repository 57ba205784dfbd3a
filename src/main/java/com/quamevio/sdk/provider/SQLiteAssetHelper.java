package com.quamevio.sdk.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the cache database. No database asset ships with the SDK, so a new database gets its
 * tables from the QuameVio contracts.
 */
public class SQLiteAssetHelper extends SQLiteOpenHelper {

    public SQLiteAssetHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(QuameVio.Users.getCreateQuery());
        db.execSQL(QuameVio.Mixes.getCreateQuery());
        db.execSQL(QuameVio.Djs.getCreateQuery());
        db.execSQL(QuameVio.Tracks.getCreateQuery());
        db.execSQL(QuameVio.Comments.getCreateQuery());
        db.execSQL(QuameVio.MixTags.getCreateQuery());
        db.execSQL(QuameVio.MixDownloads.getCreateQuery());
        db.execSQL(QuameVio.MixLogs.getCreateQuery());
        db.execSQL(QuameVio.GenreClasses.getCreateQuery());
        db.execSQL(QuameVio.BPMClasses.getCreateQuery());
        db.execSQL(QuameVio.LengthClasses.getCreateQuery());
        db.execSQL(QuameVio.RatedMixes.getCreateQuery());
        db.execSQL(QuameVio.CreatedDateMixes.getCreateQuery());
        db.execSQL(QuameVio.PopularMixes.getCreateQuery());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
