package com.quamevio.sdk.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Database data set definition
 * 
 */
public class QuameVio {

    /** authority of the content provider */
    public static final String AUTHORITY = "com.quamevio.sdk.provider.RMRProvider";
    /** valid content type prefix for the content type metadata */
    public static final String CONTENT_TYPE_PREFIX = "/vnd.quamevio.";

    /**
     * Holds only constants and nested schema classes; never instantiated.
     */
    private QuameVio() {
    }

    /**
     * The users data set
     *
     */
    public static final class Users implements BaseColumns {
        /** Name of the table in the database */
        public static final String TABLE_NAME = "users";
        /** User ID */
        public static final String USER_ID = "user_id";
        /** User's username */
        public static final String USERNAME = "username";
        /** User's first name */
        public static final String FIRST_NAME = "first_name";
        /** User's last name */
        public static final String LAST_NAME = "last_name";
        /** User's email address */
        public static final String EMAIL = "email";
        /** User's registration date */
        public static final String REGISTER_DATE = "register_date";
        /** User's last visit date */
        public static final String LAST_VISIT_DATE = "last_visit_date";
        /** User's subscription plan */
        public static final String SUBSCRIPTION_ID = "subscription_id";
        /** User's subscription end date */
        public static final String EXPIRE_DATE = "expire_date";
        /** User's subscription duration in months */
        public static final String SUBSCRIPTION_MONTHS = "sub_months";
        /** User's subscription start date */
        public static final String START_DATE = "start_date";
        /** User's subscription downloads */
        public static final String SUBSCRIPTION_DOWNLOADS = "subscription_downloads";

        /**
         * Stored as INTEGER and used as a flag column.
         */
        public static final String IS_LOGGED_IN = "is_logged_in";

        private Users() {
        }

        /** Query for CREATE TABLE */
        protected static String getCreateQuery() {
            // The UNIQUE(user_id) ... ON CONFLICT REPLACE clause means inserting a user_id that
            // already exists deletes the old row and writes a new one. Columns that are not
            // supplied become NULL, and _id changes.
            final StringBuilder builder = new StringBuilder()
                    .append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
                    .append(" (")
                    .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT")
                    .append(",")
                    .append(USER_ID).append(" INTEGER")
                    .append(",")
                    .append(USERNAME).append(" TEXT")
                    .append(",")
                    .append(FIRST_NAME).append(" TEXT")
                    .append(",")
                    .append(LAST_NAME).append(" TEXT")
                    .append(",")
                    .append(EMAIL).append(" TEXT")
                    .append(",")
                    .append(REGISTER_DATE).append(" LONG")
                    .append(",")
                    .append(LAST_VISIT_DATE).append(" LONG")
                    .append(",")
                    .append(SUBSCRIPTION_ID).append(" INTEGER")
                    .append(",")
                    .append(EXPIRE_DATE).append(" LONG")
                    .append(",")
                    .append(SUBSCRIPTION_MONTHS).append(" INTEGER")
                    .append(",")
                    .append(START_DATE).append(" LONG")
                    .append(",")
                    .append(SUBSCRIPTION_DOWNLOADS).append(" TEXT")
                    .append(",")
                    .append(IS_LOGGED_IN).append(" INTEGER")
                    .append(", CONSTRAINT usernameCK UNIQUE (").append(USER_ID).append(") ON CONFLICT REPLACE")
                    .append(");")
            ;

            return builder.toString();
        }
    }

    /**
     * The mixes data set
     *
     */
    public static final class Mixes implements BaseColumns {
        /** Name of the table in the database */
        public static final String TABLE_NAME = "mixes";
        /** Mix ID in database */
        public static final String MIX_ID = "mix_id";
        /** Mix title in database */
        public static final String MIX_TITLE = "mix_title";
        /** Mix file name in database */
        public static final String MIX_FILE = "mix_file";
        /** Mix stream file name in database */
        public static final String MIX_STREAM_FILE = "mix_stream_file";
        /** Mix image name in database */
        public static final String MIX_ART = "mix_art";
        /** Mix genres name in database */
        public static final String MIX_GENRES = "mix_genres";
        /** Mix DJ id in database */
        public static final String MIX_DJ_ID = "mix_dj_id";
        /** Mix BPM name in database */
        public static final String MIX_BPM = "mix_bpm";
        /** Mix BPM class in database */
        public static final String MIX_BPM_CLASS = "mix_bpm_class";
        /** Mix length in database */
        public static final String MIX_LENGTH = "mix_length";
        /** Mix length class in database */
        public static final String MIX_LENGTH_CLASS = "mix_length_class";
        /** Mix technical length in database */
        public static final String TECHNICAL_LENGTH = "technical_mix_length";
        /** Mix description in database */
        public static final String MIX_DESCRIPTION = "mix_description";
        /** Mix lyrics explicit in database */
        public static final String EXPLICIT_LYRICS = "explicitlyrics";
        /** Mix downloads count */
        public static final String MIX_DOWNLOADS = "mix_downloads";
        /** Mix rating */
        public static final String MIX_RATING = "mix_rating";
        /** Mix rating number votes */
        public static final String NUMBER_VOTES = "number_votes";
        /**
         * Table-qualified name, for joins where another table also has a mix_id column.
         */
        public static final String FULL_MIX_ID = TABLE_NAME + "." + MIX_ID;
        
        private Mixes() {
        }
        
        /** Query for CREATE TABLE */
        public static String getCreateQuery() {
            // The UNIQUE(mix_id) ... REPLACE clause makes an insert for a known mix replace the
            // whole row, so a partial insert clears the other columns. LONG and DOUBLE are not
            // native SQLite types and get numeric affinity.
            final StringBuilder builder = new StringBuilder()
            .append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
            .append(" (")
            .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT")
            .append(",")
            .append(MIX_ID).append(" INTEGER")
            .append(",")
            .append(MIX_TITLE).append(" TEXT")
            .append(",")
            .append(MIX_FILE).append(" TEXT")
            .append(",")
            .append(MIX_STREAM_FILE).append(" TEXT")
            .append(",")
            .append(MIX_ART).append(" TEXT")
            .append(",")
            .append(MIX_GENRES).append(" TEXT")
            .append(",")
            .append(MIX_DJ_ID).append(" INTEGER")
            .append(",")
            .append(MIX_BPM).append(" TEXT")
            .append(",")
            .append(MIX_BPM_CLASS).append(" TEXT")
            .append(",")
            .append(MIX_LENGTH).append(" INTEGER")
            .append(",")
            .append(MIX_LENGTH_CLASS).append(" TEXT")
            .append(",")
            .append(TECHNICAL_LENGTH).append(" LONG")
            .append(",")
            .append(MIX_DESCRIPTION).append(" TEXT")
            .append(",")
            .append(EXPLICIT_LYRICS).append(" INTEGER")
            .append(",")
            .append(MIX_DOWNLOADS).append(" INTEGER")
            .append(",")
            .append(MIX_RATING).append(" DOUBLE")
            .append(",")
            .append(NUMBER_VOTES).append(" INTEGER")
            .append(", CONSTRAINT mixCK UNIQUE (").append(MIX_ID).append(") ON CONFLICT REPLACE")
            .append(");")
            ;
            
            return builder.toString();
        }
    }
    
    /**
     * The Dj's data set
     * 
     */
    public static final class Djs implements BaseColumns {
        /** Name of the table in the database */
        public static final String TABLE_NAME = "djs";
        /** DJ ID */
        public static final String DJ_ID = "dj_id";
        /** DJ's name */
        public static final String DJ_NAME = "dj_name";
        /** DJ image URL */
        public static final String DJ_IMAGE = "dj_image";
        /** DJ's bio */
        public static final String DJ_BIO = "dj_bio";
        /** DJ's twitter */
        public static final String DJ_TWITTER = "dj_twitter";
        /** DJ's facebook link */
        public static final String DJ_FACEBOOK = "dj_facebook";
        
        private Djs() {
        }
        
        /** Query for CREATE TABLE */
        public static String getCreateQuery() {
            // The UNIQUE(dj_id) ... REPLACE clause makes a re-insert of a DJ overwrite the earlier
            // row.
            final StringBuilder builder = new StringBuilder()
            .append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
            .append(" (")
            .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT")
            .append(",")
            .append(DJ_ID).append(" INTEGER")
            .append(",")
            .append(DJ_NAME).append(" TEXT")
            .append(",")
            .append(DJ_IMAGE).append(" TEXT")
            .append(",")
            .append(DJ_BIO).append(" TEXT")
            .append(",")
            .append(DJ_TWITTER).append(" TEXT")
            .append(",")
            .append(DJ_FACEBOOK).append(" TEXT")
            .append(", CONSTRAINT djCK UNIQUE (").append(DJ_ID).append(") ON CONFLICT REPLACE")
            .append(");")
            ;
            
            return builder.toString();
        }
    }
    
    /**
     * The Tracks data set
     *
     */
    public static final class Tracks implements BaseColumns {
        /** Name of the table in the database */
        public static final String TABLE_NAME = "tracks";
        /** Mix ID in database */
        public static final String MIX_ID = "mix_id";
        /** Track number in database */
        public static final String TRACK_NUMBER = "track_number";
        /** Track title name in database */
        public static final String TRACK_TITLE = "track_title";
        /** Track artist name in database */
        public static final String TRACK_ARTIST = "trackartist";
        /** Track start time name in database */
        public static final String TRACK_START_TIME = "track_start_time";
        /**
         * Qualified names, so that selections and projections stay unambiguous when tracks is
         * joined with mixes.
         */
        public static final String FULL_MIX_ID = TABLE_NAME + "." + MIX_ID;
        public static final String FULL_TRACK_TITLE = TABLE_NAME + "." + TRACK_TITLE;
        public static final String FULL_TRACK_ARTIST = TABLE_NAME + "." + TRACK_ARTIST;
        
        private Tracks() {
        }
        
        /** Query for CREATE TABLE */
        public static String getCreateQuery() {
            // Uniqueness is on the (mix_id, track_number) pair. The same track number may appear
            // under different mixes, and a repeat within one mix replaces the old row.
            final StringBuilder builder = new StringBuilder()
            .append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
            .append(" (")
            .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT")
            .append(",")
            .append(MIX_ID).append(" INTEGER")
            .append(",")
            .append(TRACK_NUMBER).append(" INTEGER")
            .append(",")
            .append(TRACK_TITLE).append(" TEXT")
            .append(",")
            .append(TRACK_ARTIST).append(" TEXT")
            .append(",")
            .append(TRACK_START_TIME).append(" LONG")
            .append(", CONSTRAINT mixTrackCK UNIQUE (").append(MIX_ID).append(",").append(TRACK_NUMBER).append(") ON CONFLICT REPLACE")
            .append(");")
            ;
            
            return builder.toString();
        }
    }
    
    /**
     * The Comments data set
     *
     */
    public static final class Comments implements BaseColumns {
        /** Name of the table in the database */
        public static final String TABLE_NAME = "comments";
        /** Comment's number in database */
        public static final String NUMBER = "comment_number";
        /** Username name in database */
        public static final String USERNAME = "username";
        /** User id name in database */
        public static final String USER_ID = "user_id";
        /** Mix id name in database */
        public static final String MIX_ID = "mix_id";
        /** Comment text name in database */
        public static final String COMMENT_TEXT = "comment_text";
        /** Comment date name in database */
        public static final String COMMENT_DATE = "comment_date";
        
        private Comments() {
        }
        
        /** Query for CREATE TABLE */
        public static String getCreateQuery() {
            // ON CONFLICT IGNORE keeps the first row for a comment_number, so later inserts with
            // the same number are dropped silently and do not update it.
            final StringBuilder builder = new StringBuilder()
            .append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
            .append(" (")
            .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT")
            .append(",")
            .append(NUMBER).append(" INTEGER")
            .append(",")
            .append(USERNAME).append(" TEXT")
            .append(",")
            .append(USER_ID).append(" INTEGER")
            .append(",")
            .append(MIX_ID).append(" INTEGER")
            .append(",")
            .append(COMMENT_TEXT).append(" TEXT")
            .append(",")
            .append(COMMENT_DATE).append(" LONG")
            .append(", CONSTRAINT commentsCK UNIQUE (").append(NUMBER).append(") ON CONFLICT IGNORE")
            .append(");")
            ;
            
            return builder.toString();
        }
    }
    
    /**
     * The Mix Tags data set
     *
     */
    public static final class MixTags implements BaseColumns {
        /** Content type for Tags */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + CONTENT_TYPE_PREFIX + "mix_tags";
        /** Content URI for Tags */
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/mix_tags");
        
        /** Name of the table in the database */
        public static final String TABLE_NAME = "mix_tags";
        
        public static final String MIX_ID = "mix_id";
        public static final String TAG = "tag";
        public static final String TAG_TYPE = "tag_type";
        public static final String WEIGHT = "weight";
        
        /** Query for CREATE TABLE */
        public static String getCreateQuery() {
            // Uniqueness is on (mix_id, tag). Re-inserting a tag for a mix replaces its tag_type
            // and weight.
            final StringBuilder builder = new StringBuilder()
            .append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
            .append(" (")
            .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT")
            .append(",")
            .append(MIX_ID).append(" INTEGER")
            .append(",")
            .append(TAG).append(" TEXT")
            .append(",")
            .append(TAG_TYPE).append(" TEXT")
            .append(",")
            .append(WEIGHT).append(" INTEGER")
            .append(", CONSTRAINT mixTagCK UNIQUE (").append(MIX_ID).append(",").append(TAG).append(") ON CONFLICT REPLACE")
            .append(");")
            ;
            
            return builder.toString();
        }
    }
    
    /**
     * The Mix Downloads data set
     *
     */
    public static final class MixDownloads implements BaseColumns {
        /** Content type for Downloads */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + CONTENT_TYPE_PREFIX + "mix_downloads";
        /** Content URI for Downloads */
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/mix_downloads");
        
        /** Name of the table in the database */
        public static final String TABLE_NAME = "mix_downloads";
        /** Mix download id in system's download database*/
        public static final String DOWNLOAD_ID = "download_id";
        /** Mix id */
        public static final String MIX_ID = "mix_id";
        /** Download progress */
        public static final String PROGRESS = "progress";
        /** Download remaining time */
        public static final String REMAINING_TIME = "remaining_time";
        /** Download bytes downloaded */
        public static final String BYTES_DOWNLOADED = "bytes_downloaded";
        /** Download bytes total */
        public static final String BYTES_TOTAL = "bytes_total";

        /** Alter Query */
        public static final String ALTER_DOWNLOADS_ADD_BYTES_DOWNLOADED = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + BYTES_DOWNLOADED + " INTEGER;";
        /**
         * Each ALTER adds one column to an existing mix_downloads table. SQLite fails if the
         * column already exists, so each should run only once per database.
         */
        public static final String ALTER_DOWNLOADS_ADD_BYTES_TOTAL = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + BYTES_TOTAL + " INTEGER;";

        /** Query for CREATE TABLE */
        public static String getCreateQuery() {
            // The create query already includes both byte columns, so a freshly created table must
            // not also receive the ALTER statements. IGNORE keeps the first download row per mix,
            // so later inserts for the same mix_id are discarded and need an update instead.
            final StringBuilder builder = new StringBuilder()
            .append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
            .append(" (")
            .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT")
            .append(",")
            .append(DOWNLOAD_ID).append(" LONG")
            .append(",")
            .append(MIX_ID).append(" INTEGER")
            .append(",")
            .append(PROGRESS).append(" INTEGER")
            .append(",")
            .append(REMAINING_TIME).append(" LONG")
            .append(",")
            .append(BYTES_DOWNLOADED).append(" INTEGER")
            .append(",")
            .append(BYTES_TOTAL).append(" INTEGER")
            .append(", CONSTRAINT mixDownloadCK UNIQUE (").append(MIX_ID).append(") ON CONFLICT IGNORE")
            .append(");")
            ;
            
            return builder.toString();
        }
    }

    /**
     * The Mix Logs data set
     *
     */
    public static final class MixLogs implements BaseColumns {
        /** Content type for Logs */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + CONTENT_TYPE_PREFIX + "mix_logs";
        /** Content URI for Logs */
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/mix_logs");

        /** Name of the table in the database */
        public static final String TABLE_NAME = "mix_logs";
        /** Mix id */
        public static final String MIX_ID = "mix_id";
        /** Start position */
        public static final String START_POSITION = "start_position";
        /** Skip count */
        public static final String SKIP_COUNT = "skip_count";
        /** Play type */
        public static final String PLAY_TYPE = "play_type";
        /** Play date */
        public static final String PLAY_DATE = "play_date";
        /** End position */
        public static final String END_POSITION = "end_position";
        /** Was posted */
        public static final String WAS_POSTED = "posted";

        /**
         * Not instantiated; constants only.
         */
        private MixLogs() {}

        /** Query for CREATE TABLE */
        public static String getCreateQuery() {
            // There is no unique constraint, so every insert adds a new log row, including repeats
            // for the same mix. play_date is stored as TEXT, unlike the LONG dates in other
            // tables.
            final StringBuilder builder = new StringBuilder()
            .append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
            .append(" (")
            .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT")
            .append(",")
            .append(MIX_ID).append(" INTEGER")
            .append(",")
            .append(START_POSITION).append(" INTEGER")
            .append(",")
            .append(SKIP_COUNT).append(" INTEGER")
            .append(",")
            .append(PLAY_TYPE).append(" INTEGER")
                    .append(",")
                    .append(PLAY_DATE).append(" TEXT")
                    .append(",")
                    .append(END_POSITION).append(" INTEGER")
                    .append(",")
                    .append(WAS_POSTED).append(" INTEGER")
            .append(");")
            ;

            return builder.toString();
        }
    }

    /**
     * The Mix sort properties
     */
    public interface SortedMixes {
        /**
         * Shared columns for the sorted-mix tables. mix_index holds a mix's position in that
         * ordering.
         */
        String MIX_ID = "mix_id";
        String MIX_INDEX = "mix_index";
    }

    /**
     * The Mix Genres classes data set
     */
    public static final class GenreClasses implements BaseColumns, FilterClasses {
        /** Name of the table in the database */
        public static final String TABLE_NAME = "genre_classes";

        private GenreClasses() {}

        /** Query for CREATE TABLE */
        public static String getCreateQuery() {
            // ON CONFLICT IGNORE makes repeated inserts of the same class a no-op, so the table
            // holds each genre class once.
            final StringBuilder builder = new StringBuilder()
                    .append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
                    .append(" (")
                    .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT")
                    .append(",")
                    .append(CLASS).append(" TEXT")
                    .append(", CONSTRAINT genreCK UNIQUE (").append(CLASS).append(") ON CONFLICT IGNORE")
                    .append(");")
            ;

            return builder.toString();
        }
    }

    /**
     * The Mix BPM classes data set
     */
    public static final class BPMClasses implements BaseColumns, FilterClasses {
        /** Name of the table in the database */
        public static final String TABLE_NAME = "bpm_classes";

        private BPMClasses() {}

        /** Query for CREATE TABLE */
        public static String getCreateQuery() {
            // Same rule as genre_classes: each BPM class is stored once, and duplicates are
            // ignored.
            final StringBuilder builder = new StringBuilder()
                    .append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
                    .append(" (")
                    .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT")
                    .append(",")
                    .append(CLASS).append(" TEXT")
                    .append(", CONSTRAINT bpmCK UNIQUE (").append(CLASS).append(") ON CONFLICT IGNORE")
                    .append(");")
                    ;

            return builder.toString();
        }
    }

    /**
     * The Mix Length classes data set
     */
    public static final class LengthClasses implements BaseColumns, FilterClasses {
        /** Name of the table in the database */
        public static final String TABLE_NAME = "length_classes";

        private LengthClasses() {}

        /** Query for CREATE TABLE */
        public static String getCreateQuery() {
            // Each length class is stored once, and duplicate inserts are ignored.
            final StringBuilder builder = new StringBuilder()
                    .append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
                    .append(" (")
                    .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT")
                    .append(",")
                    .append(CLASS).append(" TEXT")
                    .append(", CONSTRAINT lengthCK UNIQUE (").append(CLASS).append(") ON CONFLICT IGNORE")
                    .append(");")
                    ;

            return builder.toString();
        }
    }

    /**
     * Single shared column name for the three filter-class tables.
     */
    public interface FilterClasses {
        String CLASS = "class";
    }

    /**
     * The Rated mixes data set
     */
    public static final class RatedMixes implements BaseColumns, SortedMixes {
        /** Name of the table in the database */
        public static final String TABLE_NAME = "rated_mixes";

        private RatedMixes() {}

        /** Query for CREATE TABLE */
        public static String getCreateQuery() {
            // REPLACE on mix_id moves a mix to its newly inserted mix_index instead of keeping two
            // positions. The constraint name mixCK repeats the one on mixes, which SQLite accepts
            // because the tables differ.
            final StringBuilder builder = new StringBuilder()
                    .append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
                    .append(" (")
                    .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT")
                    .append(",")
                    .append(MIX_ID).append(" INTEGER")
                    .append(",")
                    .append(MIX_INDEX).append(" INTEGER")
                    .append(", CONSTRAINT mixCK UNIQUE (").append(MIX_ID).append(") ON CONFLICT REPLACE")
                    .append(");")
            ;

            return builder.toString();
        }
    }

    /**
     * The Mixes created date data set
     */
    public static final class CreatedDateMixes implements BaseColumns, SortedMixes {
        /** Name of the table in the database */
        public static final String TABLE_NAME = "created_date_mixes";

        private CreatedDateMixes() {}

        /** Query for CREATE TABLE */
        public static String getCreateQuery() {
            // Same layout as rated_mixes. A re-inserted mix takes its new position.
            final StringBuilder builder = new StringBuilder()
                    .append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
                    .append(" (")
                    .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT")
                    .append(",")
                    .append(MIX_ID).append(" INTEGER")
                    .append(",")
                    .append(MIX_INDEX).append(" INTEGER")
                    .append(", CONSTRAINT mixCK UNIQUE (").append(MIX_ID).append(") ON CONFLICT REPLACE")
                    .append(");")
            ;

            return builder.toString();
        }
    }

    /**
     * The Popular mixes data set
     */
    public static final class PopularMixes implements BaseColumns, SortedMixes {
        /** Name of the table in the database */
        public static final String TABLE_NAME = "popular_mixes";

        private PopularMixes() {}

        /** Query for CREATE TABLE */
        public static String getCreateQuery() {
            // Same layout as rated_mixes. A re-inserted mix replaces its earlier row and index.
            final StringBuilder builder = new StringBuilder()
                    .append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
                    .append(" (")
                    .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT")
                    .append(",")
                    .append(MIX_ID).append(" INTEGER")
                    .append(",")
                    .append(MIX_INDEX).append(" INTEGER")
                    .append(", CONSTRAINT mixCK UNIQUE (").append(MIX_ID).append(") ON CONFLICT REPLACE")
                    .append(");")
            ;

            return builder.toString();
        }
    }
}
