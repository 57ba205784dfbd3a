/*
 * Builds and runs local database reads. A Builder collects a context, a table name and optional
 * where and order-by SQL fragments, and build copies them into an immutable query. execute
 * switches on the table name, passes the fragments to the matching QuameVioDb singleton method and
 * returns its list, giving an empty list for a null result or an unrecognised table.
 */
package com.quamevio.sdk;

import android.content.Context;

import com.quamevio.sdk.models.Dj;
import com.quamevio.sdk.models.Mix;
import com.quamevio.sdk.models.MixTag;
import com.quamevio.sdk.models.MixTrack;
import com.quamevio.sdk.models.QuameVioDb;
import com.quamevio.sdk.models.User;

import java.util.ArrayList;

public class RockerQuery {

	private final Context context;
	private final String table;
	private final String where;
	private final String orderBy;

	private RockerQuery(Builder builder) {
		this.context = builder.context;
		this.table = builder.table;
		this.where = builder.where;
		this.orderBy = builder.orderBy;
	}

	/**
	 * T is chosen by the caller and the cast is unchecked, so T must match the row type of the
	 * chosen table. A mismatch only shows up as a ClassCastException when an element is read. A
	 * null table throws NullPointerException at the switch.
	 */
	public <T> ArrayList<T> execute() {

        QuameVioDb db = QuameVioDb.getInstance();
		ArrayList<T> items = new ArrayList<T>();

        switch (table) {

            case RockerQuery.TABLE_MIXES:
                items = (ArrayList<T>) db.queryMixes(context, where, orderBy);
                break;

            // Single-entity tables go through the class-keyed overload below.
            case RockerQuery.TABLE_DJ:
                items = (ArrayList<T>) execute(Dj.class);
                break;

            case RockerQuery.TABLE_TRACKS:
                items = (ArrayList<T>) execute(MixTrack.class);
                break;

            case RockerQuery.TABLE_TAGS:
                items = (ArrayList<T>) execute(MixTag.class);
                break;

            case RockerQuery.TABLE_USERS:
                items = (ArrayList<T>) execute(User.class);
                break;

            // The sorted mix views share one query method, which receives the table name to tell
            // them apart.
            case RockerQuery.TABLE_POPULAR_MIXES:
            case RockerQuery.TABLE_SORTED_MIXES:
            case RockerQuery.TABLE_RATED_MIXES:
                items = (ArrayList<T>) db.querySortedMixes(context, table, where, orderBy);
                break;

            case RockerQuery.TABLE_BPM_CLASSES:
            case RockerQuery.TABLE_GENRE_CLASSES:
            case RockerQuery.TABLE_LENGTH_CLASSES:
                items = (ArrayList<T>) db.queryFilterClasses(context, table, where, orderBy);
                break;

            default:
                break;
        }

        // Callers can iterate the result without a null check.
        if (items == null) { return new ArrayList<>(); }
		return items;
	}

    /**
     * Maps a model class to its QuameVioDb query. Any other class yields an empty list.
     */
    private <T> ArrayList<T> execute(Class<T> tClass) {

        QuameVioDb db = QuameVioDb.getInstance();

        ArrayList<T> items = new ArrayList<T>();
        if (tClass == Mix.class) {
            items = (ArrayList<T>) db.queryMixes(context, where, orderBy);

        } else if (tClass == Dj.class) {
            items = (ArrayList<T>) db.queryDj(context, where, orderBy);

        } else if (tClass == MixTrack.class) {
            items = (ArrayList<T>) db.queryTracks(context, where, orderBy);

        } else if (tClass == MixTag.class){
            items = (ArrayList<T>) db.queryTags(context, where, orderBy);

        } else if (tClass == User.class){
            items = (ArrayList<T>) db.queryUsers(context, where, orderBy);
        }

        if (items == null) { return new ArrayList<>(); }
        return items;
    }

	public static class Builder {

		private final Context context;
		private final String table;
		private String where, orderBy;

		public Builder (Context context, String table) {
			this.context = context;
			this.table = table;
		}

		/**
		 * Each where setter replaces the previous fragment, so only the last call counts. The text
		 * reaches the database unchanged.
		 */
		public Builder setWhere(String where) {
			this.where = where;
			return this;
		}

		/**
		 * Quotes the value as a string literal: column artist and value O'Neil produce
		 * artist='O''Neil'.
		 */
		public Builder setWhereEquals(String column, String equalsStatement) {
			// escape single quotes so the value stays inside the SQL string literal
			String escaped = equalsStatement == null ? null : equalsStatement.replace("'", "''");
			this.where = column + "='" + escaped + "'";
			return this;
		}

		/**
		 * The number is left unquoted: mix_id and 42 give mix_id=42.
		 */
		public Builder setWhereEquals(String column, int equalsStatement) {
			this.where = column + "=" + equalsStatement;
			return this;
		}

		/**
		 * Uses Float.toString, so 1.5f gives col=1.5, and values of ten million or more appear in
		 * exponent form such as 1.0E7.
		 */
		public Builder setWhereEquals(String column, float equalsStatement) {
			this.where = column + "=" + equalsStatement;
			return this;
		}

		public Builder setOrderBy(String orderBy) {
			this.orderBy = orderBy;
			return this;
		}

		public RockerQuery build() {
			return new RockerQuery(this);
		}
	}

    /**
     * These names are the switch labels in execute. For the sorted and filter-class tables they
     * are also the key passed to the database.
     */
    public static final String TABLE_MIXES = "mixes";
    public static final String TABLE_DJ = "djs";
    public static final String TABLE_TRACKS = "tracks";
    public static final String TABLE_TAGS = "mix_tags";
    public static final String TABLE_USERS = "users";

    public static final String TABLE_POPULAR_MIXES = "popular_mixes";
    public static final String TABLE_SORTED_MIXES = "created_date_mixes";
    public static final String TABLE_RATED_MIXES = "rated_mixes";

    public static final String TABLE_BPM_CLASSES = "bpm_classes";
    public static final String TABLE_GENRE_CLASSES = "genre_classes";
    public static final String TABLE_LENGTH_CLASSES = "length_classes";
}
