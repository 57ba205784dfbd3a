/*
 * Stores and loads workout data in SQLite through Room. It covers four training-plan tables with
 * the same columns (RunningProgram10k, 13k, 25k, 26k) plus the Quickstart, Meditation, CurrentRun
 * and RunHistory tables. Inserts go through per-table EntityInsertAdapter objects built once in
 * the constructor; updates and deletes prepare their own SQL. Every write runs on a writer
 * connection inside a transaction via DBUtil.performBlocking. Every read prepares a statement,
 * looks up column indexes by name, maps rows into entities and closes the statement in a finally
 * block, either blocking or deferred into an RxJava Single or a table-watching Observable. One
 * shared DataConverter turns step and coordinate lists into text columns and back.
 */
package com.cytelix.runspace.database.runningprogram.room;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.google.android.gms.maps.model.LatLng;
import com.cytelix.runspace.database.runningprogram.room.entities.CurrentRun;
import com.cytelix.runspace.database.runningprogram.room.entities.Meditation;
import com.cytelix.runspace.database.runningprogram.room.entities.Quickstart;
import com.cytelix.runspace.database.runningprogram.room.entities.RunHistory;
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram10k;
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram13k;
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram25k;
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgram26k;
import com.cytelix.runspace.database.runningprogram.room.entities.RunningProgramSteps;
import com.cytelix.runspace.database.util.DataConverter;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RunningProgramDao_Impl implements RunningProgramDao {
  // Database handle passed to every DBUtil.performBlocking and RxRoom call; this class never holds
  // a connection itself, it only receives one inside each lambda.
  private final RoomDatabase __db;

  // Insert adapter for the 10k plan table. It pairs the INSERT text with a bind routine;
  // insert(...) and insertAndReturnId(...) prepare and run that statement on the connection they
  // are given.
  private final EntityInsertAdapter<RunningProgram10k> __insertAdapterOfRunningProgram10k;

  // Insert adapter for the 13k plan table. Its column list and bind order match the 10k adapter;
  // only the table name and entity type differ.
  private final EntityInsertAdapter<RunningProgram13k> __insertAdapterOfRunningProgram13k;

  // Insert adapter for the 25k plan table, laid out like the 10k and 13k adapters.
  private final EntityInsertAdapter<RunningProgram25k> __insertAdapterOfRunningProgram25k;

  // Insert adapter for the 26k plan table, the last of the four adapters that share one column
  // layout.
  private final EntityInsertAdapter<RunningProgram26k> __insertAdapterOfRunningProgram26k;

  // Insert adapter for Quickstart rows, which use a shorter seven-column layout with no plan
  // fields.
  private final EntityInsertAdapter<Quickstart> __insertAdapterOfQuickstart;

  // Insert adapter for Meditation rows: the Quickstart layout with an extra leading type column.
  private final EntityInsertAdapter<Meditation> __insertAdapterOfMeditation;

  // Insert adapter for CurrentRun rows. It replaces rather than aborts on conflict, and stores the
  // id exactly as given.
  private final EntityInsertAdapter<CurrentRun> __insertAdapterOfCurrentRun;

  // Insert adapter for RunHistory rows. It replaces on conflict, but still lets an id of 0 be
  // assigned by SQLite.
  private final EntityInsertAdapter<RunHistory> __insertAdapterOfRunHistory;

  // Shared converter for list-valued fields. fromStepsList and fromLatLngList produce the text
  // stored in the steps and coordinates columns; toStepsList and toLatLngList rebuild lists when
  // reading. Any change to its text format must keep both directions in step, or rows already on
  // disk stop decoding.
  private final DataConverter __dataConverter = new DataConverter();

  // Only stores the database and builds the eight adapters; nothing touches the database here. The
  // adapters capture __dataConverter, which is assigned in its field initializer before this body
  // runs, so it is ready when any bind method is later called.
  public RunningProgramDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRunningProgram10k = new EntityInsertAdapter<RunningProgram10k>() {
      @Override
      protected String createQuery() {
        // Thirteen placeholders in the same order as the column list. The last one is wrapped in
        // nullif(?, 0): a bound id of 0 becomes NULL, so SQLite assigns a fresh row id for the
        // primary key; any other id is stored as given. OR ABORT makes a duplicate key fail the
        // statement with an exception instead of overwriting the row.
        return "INSERT OR ABORT INTO `RunningProgram10k` (`week`,`day`,`completed`,`completionDate`,`duration`,`description`,`steps`,`madeSteps`,`calories`,`distance`,`shareText`,`coordinates`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RunningProgram10k entity) {
        // Bind indexes are 1-based and must follow the column order in createQuery exactly. Moving
        // a column in the SQL without renumbering these calls would silently write values into the
        // wrong columns.
        statement.bindLong(1, entity.getWeek());
        statement.bindLong(2, entity.getDay());
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The read paths turn any
        // nonzero value back into true.
        final int _tmp = entity.getCompleted() ? 1 : 0;
        statement.bindLong(3, (long) (_tmp));
        // Nullable text fields get an explicit bindNull; bindText is only reached with a non-null
        // value.
        if (entity.getCompletionDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCompletionDate());
        }
        // The column is named duration, but the value comes from getDurationSeconds. The read
        // paths put it back into the same field, so the stored number is in seconds.
        statement.bindLong(5, entity.getDurationSeconds());
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDescription());
        }
        // The plan's list of steps is not a table of its own: the converter flattens it into one
        // text value for the steps column. If the converter returns null, the column gets NULL.
        final List<RunningProgramSteps> _tmpSteps = entity.getSteps();
        final String _tmp_1 = __dataConverter.fromStepsList(_tmpSteps);
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_1);
        }
        // madeSteps is a plain integer column, separate from the serialized steps list bound at
        // index 7.
        statement.bindLong(8, entity.getMadeSteps());
        // Calories and distance are stored as REAL values with full double precision.
        statement.bindDouble(9, entity.getCalories());
        statement.bindDouble(10, entity.getDistance());
        if (entity.getShareText() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getShareText());
        }
        // Coordinates are serialized the same way as steps, through fromLatLngList, so a route of
        // any length fits in a single text column.
        final List<LatLng> _tmpCoordinates = entity.getCoordinates();
        final String _tmp_2 = __dataConverter.fromLatLngList(_tmpCoordinates);
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_2);
        }
        // The id goes last, into the nullif(?, 0) slot. For example, id 0 inserts a row whose id
        // SQLite picks (one past the current maximum for an integer primary key), while id 7
        // inserts row 7, or aborts if row 7 already exists.
        statement.bindLong(13, entity.getId());
      }
    };
    this.__insertAdapterOfRunningProgram13k = new EntityInsertAdapter<RunningProgram13k>() {
      @Override
      protected String createQuery() {
        // Same thirteen columns and nullif id handling as the 10k statement, aimed at the
        // RunningProgram13k table. Changing the entity's fields means editing all four plan
        // adapters and all four read mappers together.
        return "INSERT OR ABORT INTO `RunningProgram13k` (`week`,`day`,`completed`,`completionDate`,`duration`,`description`,`steps`,`madeSteps`,`calories`,`distance`,`shareText`,`coordinates`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RunningProgram13k entity) {
        // Week and day are the first two bound values, matching the first two columns of the
        // INSERT; their ranges are not checked here.
        statement.bindLong(1, entity.getWeek());
        statement.bindLong(2, entity.getDay());
        // Boolean flag encoded as 1/0 before binding, as in the other plan tables.
        final int _tmp = entity.getCompleted() ? 1 : 0;
        statement.bindLong(3, (long) (_tmp));
        // A missing completion date becomes NULL in the column, not an empty string.
        if (entity.getCompletionDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCompletionDate());
        }
        // Seconds value written to the duration column.
        statement.bindLong(5, entity.getDurationSeconds());
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDescription());
        }
        // Steps list for the 13k plan, serialized into text by the shared converter.
        final List<RunningProgramSteps> _tmpSteps = entity.getSteps();
        final String _tmp_1 = __dataConverter.fromStepsList(_tmpSteps);
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_1);
        }
        // Bind slots 8 to 10 hold madeSteps as an integer and calories and distance as doubles.
        statement.bindLong(8, entity.getMadeSteps());
        statement.bindDouble(9, entity.getCalories());
        statement.bindDouble(10, entity.getDistance());
        if (entity.getShareText() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getShareText());
        }
        // Route points for the 13k plan, converted into text for column 12.
        final List<LatLng> _tmpCoordinates = entity.getCoordinates();
        final String _tmp_2 = __dataConverter.fromLatLngList(_tmpCoordinates);
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_2);
        }
        // An id of 0 lets SQLite choose the key; any other value is the explicit key.
        statement.bindLong(13, entity.getId());
      }
    };
    this.__insertAdapterOfRunningProgram25k = new EntityInsertAdapter<RunningProgram25k>() {
      @Override
      protected String createQuery() {
        // Insert statement for the 25k plan table: thirteen placeholders in the same order as the
        // other three plan tables, with OR ABORT on key conflicts.
        return "INSERT OR ABORT INTO `RunningProgram25k` (`week`,`day`,`completed`,`completionDate`,`duration`,`description`,`steps`,`madeSteps`,`calories`,`distance`,`shareText`,`coordinates`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RunningProgram25k entity) {
        // The numeric bind calls write week and day into slots 1 and 2.
        statement.bindLong(1, entity.getWeek());
        statement.bindLong(2, entity.getDay());
        // true is stored as 1 and false as 0.
        final int _tmp = entity.getCompleted() ? 1 : 0;
        statement.bindLong(3, (long) (_tmp));
        // Nullable completion date goes into slot 4.
        if (entity.getCompletionDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCompletionDate());
        }
        // Duration in seconds goes into slot 5.
        statement.bindLong(5, entity.getDurationSeconds());
        // The description may be absent and is then stored as NULL.
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDescription());
        }
        // The list-to-text conversion for slot 7 uses the same converter instance as every other
        // adapter.
        final List<RunningProgramSteps> _tmpSteps = entity.getSteps();
        final String _tmp_1 = __dataConverter.fromStepsList(_tmpSteps);
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_1);
        }
        // Counters and measurements go into slots 8 to 10.
        statement.bindLong(8, entity.getMadeSteps());
        statement.bindDouble(9, entity.getCalories());
        statement.bindDouble(10, entity.getDistance());
        // Share text is optional; null becomes NULL.
        if (entity.getShareText() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getShareText());
        }
        // The coordinate list is serialized for slot 12.
        final List<LatLng> _tmpCoordinates = entity.getCoordinates();
        final String _tmp_2 = __dataConverter.fromLatLngList(_tmpCoordinates);
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_2);
        }
        // Final slot: the id, turned into NULL by nullif when it is 0.
        statement.bindLong(13, entity.getId());
      }
    };
    this.__insertAdapterOfRunningProgram26k = new EntityInsertAdapter<RunningProgram26k>() {
      @Override
      protected String createQuery() {
        // Insert statement for the 26k plan table. It has the same layout and conflict rule as the
        // other plan tables.
        return "INSERT OR ABORT INTO `RunningProgram26k` (`week`,`day`,`completed`,`completionDate`,`duration`,`description`,`steps`,`madeSteps`,`calories`,`distance`,`shareText`,`coordinates`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RunningProgram26k entity) {
        // Slots 1 and 2 receive week and day for the 26k plan.
        statement.bindLong(1, entity.getWeek());
        statement.bindLong(2, entity.getDay());
        // The completion flag is stored as 1/0.
        final int _tmp = entity.getCompleted() ? 1 : 0;
        statement.bindLong(3, (long) (_tmp));
        // A null completion date is written as NULL.
        if (entity.getCompletionDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCompletionDate());
        }
        // The duration column receives seconds.
        statement.bindLong(5, entity.getDurationSeconds());
        // Optional description.
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDescription());
        }
        // The steps list for the 26k plan, passed through fromStepsList.
        final List<RunningProgramSteps> _tmpSteps = entity.getSteps();
        final String _tmp_1 = __dataConverter.fromStepsList(_tmpSteps);
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_1);
        }
        // madeSteps, calories and distance, in the order the SQL expects.
        statement.bindLong(8, entity.getMadeSteps());
        statement.bindDouble(9, entity.getCalories());
        statement.bindDouble(10, entity.getDistance());
        // Optional share text.
        if (entity.getShareText() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getShareText());
        }
        // The route list, passed through fromLatLngList.
        final List<LatLng> _tmpCoordinates = entity.getCoordinates();
        final String _tmp_2 = __dataConverter.fromLatLngList(_tmpCoordinates);
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_2);
        }
        // The id goes last; 0 means auto-assign.
        statement.bindLong(13, entity.getId());
      }
    };
    this.__insertAdapterOfQuickstart = new EntityInsertAdapter<Quickstart>() {
      @Override
      protected String createQuery() {
        // Seven columns. Note that in this table the steps column holds the integer step count
        // (bound from getMadeSteps), while in the plan tables a column of the same name holds the
        // serialized step list and the count lives in madeSteps.
        return "INSERT OR ABORT INTO `Quickstart` (`completionDate`,`duration`,`steps`,`calories`,`distance`,`coordinates`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Quickstart entity) {
        // The completion date is the first column here, because Quickstart rows carry no week, day
        // or completed flag.
        if (entity.getCompletionDate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCompletionDate());
        }
        // Duration in seconds, then the step count at slot 3 for the steps column.
        statement.bindLong(2, entity.getDurationSeconds());
        statement.bindLong(3, entity.getMadeSteps());
        // Calories and distance follow as doubles.
        statement.bindDouble(4, entity.getCalories());
        statement.bindDouble(5, entity.getDistance());
        // The route is serialized into text for slot 6.
        final List<LatLng> _tmpCoordinates = entity.getCoordinates();
        final String _tmp = __dataConverter.fromLatLngList(_tmpCoordinates);
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp);
        }
        // The id at slot 7; 0 lets SQLite assign one, and insertQuickstartRun returns that value.
        statement.bindLong(7, entity.getId());
      }
    };
    this.__insertAdapterOfMeditation = new EntityInsertAdapter<Meditation>() {
      @Override
      protected String createQuery() {
        // Eight columns: a leading integer type, then the same fields as Quickstart. As there, the
        // steps column stores the integer count, and the id uses nullif so 0 means auto-assign.
        return "INSERT OR ABORT INTO `Meditation` (`type`,`completionDate`,`duration`,`steps`,`calories`,`distance`,`coordinates`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Meditation entity) {
        // The type integer is bound first; getMeditationRunType later reads this column back by
        // id.
        statement.bindLong(1, entity.getType());
        // Nullable completion date in slot 2.
        if (entity.getCompletionDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCompletionDate());
        }
        // Duration in seconds goes to slot 3, and the step count to slot 4 (the steps column).
        statement.bindLong(3, entity.getDurationSeconds());
        statement.bindLong(4, entity.getMadeSteps());
        // Calories and distance in slots 5 and 6.
        statement.bindDouble(5, entity.getCalories());
        statement.bindDouble(6, entity.getDistance());
        // The route is serialized for slot 7.
        final List<LatLng> _tmpCoordinates = entity.getCoordinates();
        final String _tmp = __dataConverter.fromLatLngList(_tmpCoordinates);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp);
        }
        // Slot 8 is the id, under nullif.
        statement.bindLong(8, entity.getId());
      }
    };
    this.__insertAdapterOfCurrentRun = new EntityInsertAdapter<CurrentRun>() {
      @Override
      protected String createQuery() {
        // OR REPLACE with no nullif: the id is stored exactly as bound, so 0 is a real key. Saving
        // twice with id 1 leaves one row: if the key clashes, the second insert deletes the first
        // row and writes the new values.
        return "INSERT OR REPLACE INTO `CurrentRun` (`currentRunType`,`currentRunId`,`madeSteps`,`coordinates`,`currentStep`,`currentStepElapsedTimeMillis`,`allLeftTimeMillis`,`id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CurrentRun entity) {
        // The first two slots record which kind of run is in progress and which row of that kind;
        // both are stored as integers.
        statement.bindLong(1, entity.getCurrentRunType());
        statement.bindLong(2, entity.getCurrentRunId());
        // The step count so far, then the serialized route in slot 4 (NULL if the converter
        // returns null).
        statement.bindLong(3, entity.getMadeSteps());
        final List<LatLng> _tmpCoordinates = entity.getCoordinates();
        final String _tmp = __dataConverter.fromLatLngList(_tmpCoordinates);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        // The current step index and the elapsed and remaining times in milliseconds. They are
        // bound as longs, but the read path narrows them to int.
        statement.bindLong(5, entity.getCurrentStep());
        statement.bindLong(6, entity.getCurrentStepElapsedTimeMillis());
        statement.bindLong(7, entity.getAllLeftTimeMillis());
        // The id is bound as is, without a 0-to-NULL mapping.
        statement.bindLong(8, entity.getId());
      }
    };
    this.__insertAdapterOfRunHistory = new EntityInsertAdapter<RunHistory>() {
      @Override
      protected String createQuery() {
        // Combines both conflict rules: nullif turns id 0 into a new auto-assigned row, and OR
        // REPLACE makes a nonzero id that already exists overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `RunHistory` (`programId`,`type`,`completionDate`,`duration`,`steps`,`calories`,`distance`,`coordinates`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RunHistory entity) {
        // programId and type identify which workout this history entry belongs to;
        // deleteFromRunHistory later matches on exactly these two columns.
        statement.bindLong(1, entity.getProgramId());
        statement.bindLong(2, entity.getType());
        // The completion date may be NULL.
        if (entity.getCompletionDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCompletionDate());
        }
        // Duration in seconds, then the step count (steps column), then calories and distance.
        statement.bindLong(4, entity.getDurationSeconds());
        statement.bindLong(5, entity.getMadeSteps());
        statement.bindDouble(6, entity.getCalories());
        statement.bindDouble(7, entity.getDistance());
        // The route is serialized into slot 8.
        final List<LatLng> _tmpCoordinates = entity.getCoordinates();
        final String _tmp = __dataConverter.fromLatLngList(_tmpCoordinates);
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp);
        }
        // The id at slot 9; 0 auto-assigns.
        statement.bindLong(9, entity.getId());
      }
    };
  }

  // Inserts the whole list in one transaction. Because the statement uses OR ABORT, a duplicate id
  // throws; the exception leaves the transaction, so rows inserted earlier in the same call are
  // rolled back too. An empty list runs the transaction and inserts nothing.
  @Override
  public void insertAll10KProgram(@NonNull final List<RunningProgram10k> programs) {
    // getClass() on a null list throws NullPointerException before any database work starts.
    programs.getClass();
    // The flags mean a writer connection (isReadOnly false) inside a transaction (inTransaction
    // true). The call blocks the calling thread until the work finishes.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The adapter binds and runs its INSERT once per element, in list order.
      __insertAdapterOfRunningProgram10k.insert(_connection, programs);
      return null;
    });
  }

  @Override
  public void insertAll13KProgram(@NonNull final List<RunningProgram13k> programs) {
    // Fails fast with NullPointerException when the list is null.
    programs.getClass();
    // Same transactional, all-or-nothing batch as the 10k insert, targeting the 13k table.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfRunningProgram13k.insert(_connection, programs);
      return null;
    });
  }

  @Override
  public void insertAll25KProgram(@NonNull final List<RunningProgram25k> programs) {
    // Null list check before opening the transaction.
    programs.getClass();
    // Batch insert for the 25k plan, rolled back as a whole if any row aborts.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfRunningProgram25k.insert(_connection, programs);
      return null;
    });
  }

  @Override
  public void insertAll26KProgram(@NonNull final List<RunningProgram26k> programs) {
    // Null list check for the 26k batch.
    programs.getClass();
    // Batch insert for the 26k plan, in one transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfRunningProgram26k.insert(_connection, programs);
      return null;
    });
  }

  // Returns the row id of the new row. With id 0 that is the number SQLite assigned (for example
  // 12 if the largest existing id was 11); with an explicit id it is that id. A duplicate explicit
  // id throws instead of returning.
  @Override
  public long insertQuickstartRun(@NonNull final Quickstart quickstart) {
    // Throws NullPointerException for a null entity before any SQL runs.
    quickstart.getClass();
    // insertAndReturnId runs the insert inside the same write transaction and returns the new row
    // id.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> __insertAdapterOfQuickstart.insertAndReturnId(_connection, quickstart));
  }

  @Override
  public long insertMeditationRun(@NonNull final Meditation meditation) {
    // Null check, then the same insert-and-return-id flow as Quickstart, for the Meditation table.
    meditation.getClass();
    // The returned long is the key of the new row, which callers can later pass to
    // getMeditationRunType or deleteMeditationProgram.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> __insertAdapterOfMeditation.insertAndReturnId(_connection, meditation));
  }

  // Upserts the in-progress run: a row with the same id is replaced, otherwise a new row is added.
  // Nothing is returned, so the caller must already know the id it used.
  @Override
  public void insertCurrentRun(@NonNull final CurrentRun currentRun) {
    // Throws NullPointerException for a null argument.
    currentRun.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCurrentRun.insert(_connection, currentRun);
      return null;
    });
  }

  // Writes one history entry. Id 0 creates a new row, and an existing id is overwritten through OR
  // REPLACE.
  @Override
  public void insertRunHistory(@NonNull final RunHistory runHistory) {
    // Throws NullPointerException for a null entity.
    runHistory.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfRunHistory.insert(_connection, runHistory);
      return null;
    });
  }

  // Reads every 10k plan row and blocks until done. The result is a new ArrayList, empty when the
  // table has no rows. There is no ORDER BY, so callers that need week or day order must sort the
  // list themselves.
  @Override
  public List<RunningProgram10k> getAll10KProgram() {
    final String _sql = "SELECT * FROM RunningProgram10k";
    // A read-only connection with no transaction; isReadOnly is true and inTransaction is false.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are looked up by column name once, before the loop, so the mapping does not
        // depend on the table's physical column order. A missing column throws at this point.
        final int _columnIndexOfWeek = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "week");
        final int _columnIndexOfDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "day");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed");
        final int _columnIndexOfCompletionDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completionDate");
        final int _columnIndexOfDurationSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "steps");
        final int _columnIndexOfMadeSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "madeSteps");
        final int _columnIndexOfCalories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calories");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfShareText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareText");
        final int _columnIndexOfCoordinates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coordinates");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<RunningProgram10k> _result = new ArrayList<RunningProgram10k>();
        // step() advances one row at a time and returns false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          final RunningProgram10k _item;
          final int _tmpWeek;
          // Integer columns are read as long and narrowed to int, so a stored value above
          // 2147483647 would wrap to a negative number.
          _tmpWeek = (int) (_stmt.getLong(_columnIndexOfWeek));
          final int _tmpDay;
          _tmpDay = (int) (_stmt.getLong(_columnIndexOfDay));
          final boolean _tmpCompleted;
          final int _tmp;
          // Any nonzero stored value counts as completed; for example 1 and 2 both give true, and
          // only 0 gives false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          _tmpCompleted = _tmp != 0;
          final String _tmpCompletionDate;
          // isNull is checked first so a NULL column becomes a Java null and is not passed to
          // getText.
          if (_stmt.isNull(_columnIndexOfCompletionDate)) {
            _tmpCompletionDate = null;
          } else {
            _tmpCompletionDate = _stmt.getText(_columnIndexOfCompletionDate);
          }
          final int _tmpDurationSeconds;
          _tmpDurationSeconds = (int) (_stmt.getLong(_columnIndexOfDurationSeconds));
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final List<RunningProgramSteps> _tmpSteps;
          // The raw text (null when the column is NULL) goes to toStepsList; how null is handled
          // is up to the converter.
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSteps)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSteps);
          }
          _tmpSteps = __dataConverter.toStepsList(_tmp_1);
          final int _tmpMadeSteps;
          _tmpMadeSteps = (int) (_stmt.getLong(_columnIndexOfMadeSteps));
          final double _tmpCalories;
          _tmpCalories = _stmt.getDouble(_columnIndexOfCalories);
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final String _tmpShareText;
          if (_stmt.isNull(_columnIndexOfShareText)) {
            _tmpShareText = null;
          } else {
            _tmpShareText = _stmt.getText(_columnIndexOfShareText);
          }
          final List<LatLng> _tmpCoordinates;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfCoordinates)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCoordinates);
          }
          // The route is rebuilt from its stored text through the converter used when the row was
          // inserted.
          _tmpCoordinates = __dataConverter.toLatLngList(_tmp_2);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          // The arguments follow the entity constructor's parameter order, which matches the
          // column order of the table.
          _item = new RunningProgram10k(_tmpWeek,_tmpDay,_tmpCompleted,_tmpCompletionDate,_tmpDurationSeconds,_tmpDescription,_tmpSteps,_tmpMadeSteps,_tmpCalories,_tmpDistance,_tmpShareText,_tmpCoordinates,_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same query and row mapping as getAll10KProgram, but nothing runs when this method returns:
  // RxRoom.createSingle defers the lambda, and the Single emits the whole list once, without
  // watching the table for later changes.
  @Override
  public Single<List<RunningProgram10k>> getAll10KProgramObservable() {
    final String _sql = "SELECT * FROM RunningProgram10k";
    // The flags ask for a read-only connection and no transaction, the same as the blocking form.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name, as in the blocking version.
        final int _columnIndexOfWeek = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "week");
        final int _columnIndexOfDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "day");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed");
        final int _columnIndexOfCompletionDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completionDate");
        final int _columnIndexOfDurationSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "steps");
        final int _columnIndexOfMadeSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "madeSteps");
        final int _columnIndexOfCalories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calories");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfShareText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareText");
        final int _columnIndexOfCoordinates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coordinates");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<RunningProgram10k> _result = new ArrayList<RunningProgram10k>();
        // Every row becomes one RunningProgram10k in result order.
        while (_stmt.step()) {
          final RunningProgram10k _item;
          final int _tmpWeek;
          _tmpWeek = (int) (_stmt.getLong(_columnIndexOfWeek));
          final int _tmpDay;
          _tmpDay = (int) (_stmt.getLong(_columnIndexOfDay));
          final boolean _tmpCompleted;
          final int _tmp;
          // The 0/1 flag is decoded back into a boolean.
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          _tmpCompleted = _tmp != 0;
          final String _tmpCompletionDate;
          if (_stmt.isNull(_columnIndexOfCompletionDate)) {
            _tmpCompletionDate = null;
          } else {
            _tmpCompletionDate = _stmt.getText(_columnIndexOfCompletionDate);
          }
          final int _tmpDurationSeconds;
          _tmpDurationSeconds = (int) (_stmt.getLong(_columnIndexOfDurationSeconds));
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final List<RunningProgramSteps> _tmpSteps;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSteps)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSteps);
          }
          // The stored step text is converted back into a list.
          _tmpSteps = __dataConverter.toStepsList(_tmp_1);
          final int _tmpMadeSteps;
          _tmpMadeSteps = (int) (_stmt.getLong(_columnIndexOfMadeSteps));
          final double _tmpCalories;
          _tmpCalories = _stmt.getDouble(_columnIndexOfCalories);
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final String _tmpShareText;
          if (_stmt.isNull(_columnIndexOfShareText)) {
            _tmpShareText = null;
          } else {
            _tmpShareText = _stmt.getText(_columnIndexOfShareText);
          }
          final List<LatLng> _tmpCoordinates;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfCoordinates)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCoordinates);
          }
          _tmpCoordinates = __dataConverter.toLatLngList(_tmp_2);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item = new RunningProgram10k(_tmpWeek,_tmpDay,_tmpCompleted,_tmpCompletionDate,_tmpDurationSeconds,_tmpDescription,_tmpSteps,_tmpMadeSteps,_tmpCalories,_tmpDistance,_tmpShareText,_tmpCoordinates,_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is released whether mapping succeeds or throws.
        _stmt.close();
      }
    });
  }

  // Blocking read of the whole 13k plan table into a new list; an empty table gives an empty list.
  @Override
  public List<RunningProgram13k> getAll13KProgram() {
    final String _sql = "SELECT * FROM RunningProgram13k";
    // A read-only connection without a transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indexes are found by name, so extra or reordered columns in the table do not
        // break the mapping.
        final int _columnIndexOfWeek = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "week");
        final int _columnIndexOfDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "day");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed");
        final int _columnIndexOfCompletionDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completionDate");
        final int _columnIndexOfDurationSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "steps");
        final int _columnIndexOfMadeSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "madeSteps");
        final int _columnIndexOfCalories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calories");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfShareText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareText");
        final int _columnIndexOfCoordinates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coordinates");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<RunningProgram13k> _result = new ArrayList<RunningProgram13k>();
        // One entity per returned row.
        while (_stmt.step()) {
          final RunningProgram13k _item;
          final int _tmpWeek;
          _tmpWeek = (int) (_stmt.getLong(_columnIndexOfWeek));
          final int _tmpDay;
          _tmpDay = (int) (_stmt.getLong(_columnIndexOfDay));
          final boolean _tmpCompleted;
          final int _tmp;
          // Narrowing from long to int, then nonzero becomes true.
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          _tmpCompleted = _tmp != 0;
          final String _tmpCompletionDate;
          if (_stmt.isNull(_columnIndexOfCompletionDate)) {
            _tmpCompletionDate = null;
          } else {
            _tmpCompletionDate = _stmt.getText(_columnIndexOfCompletionDate);
          }
          final int _tmpDurationSeconds;
          _tmpDurationSeconds = (int) (_stmt.getLong(_columnIndexOfDurationSeconds));
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final List<RunningProgramSteps> _tmpSteps;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSteps)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSteps);
          }
          // The steps text goes back into a list.
          _tmpSteps = __dataConverter.toStepsList(_tmp_1);
          final int _tmpMadeSteps;
          _tmpMadeSteps = (int) (_stmt.getLong(_columnIndexOfMadeSteps));
          final double _tmpCalories;
          _tmpCalories = _stmt.getDouble(_columnIndexOfCalories);
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final String _tmpShareText;
          if (_stmt.isNull(_columnIndexOfShareText)) {
            _tmpShareText = null;
          } else {
            _tmpShareText = _stmt.getText(_columnIndexOfShareText);
          }
          final List<LatLng> _tmpCoordinates;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfCoordinates)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCoordinates);
          }
          _tmpCoordinates = __dataConverter.toLatLngList(_tmp_2);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          // The constructor argument order has to match the entity class.
          _item = new RunningProgram13k(_tmpWeek,_tmpDay,_tmpCompleted,_tmpCompletionDate,_tmpDurationSeconds,_tmpDescription,_tmpSteps,_tmpMadeSteps,_tmpCalories,_tmpDistance,_tmpShareText,_tmpCoordinates,_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deferred form of getAll13KProgram. The SQL runs inside RxRoom's Single when it is subscribed
  // and yields one list; it does not re-query on changes.
  @Override
  public Single<List<RunningProgram13k>> getAll13KProgramObservable() {
    final String _sql = "SELECT * FROM RunningProgram13k";
    // Read-only, no transaction.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfWeek = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "week");
        final int _columnIndexOfDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "day");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed");
        final int _columnIndexOfCompletionDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completionDate");
        final int _columnIndexOfDurationSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "steps");
        final int _columnIndexOfMadeSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "madeSteps");
        final int _columnIndexOfCalories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calories");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfShareText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareText");
        final int _columnIndexOfCoordinates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coordinates");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<RunningProgram13k> _result = new ArrayList<RunningProgram13k>();
        // The loop collects every row.
        while (_stmt.step()) {
          final RunningProgram13k _item;
          final int _tmpWeek;
          _tmpWeek = (int) (_stmt.getLong(_columnIndexOfWeek));
          final int _tmpDay;
          _tmpDay = (int) (_stmt.getLong(_columnIndexOfDay));
          final boolean _tmpCompleted;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          _tmpCompleted = _tmp != 0;
          final String _tmpCompletionDate;
          if (_stmt.isNull(_columnIndexOfCompletionDate)) {
            _tmpCompletionDate = null;
          } else {
            _tmpCompletionDate = _stmt.getText(_columnIndexOfCompletionDate);
          }
          final int _tmpDurationSeconds;
          _tmpDurationSeconds = (int) (_stmt.getLong(_columnIndexOfDurationSeconds));
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final List<RunningProgramSteps> _tmpSteps;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSteps)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSteps);
          }
          // The steps list is rebuilt from text.
          _tmpSteps = __dataConverter.toStepsList(_tmp_1);
          final int _tmpMadeSteps;
          _tmpMadeSteps = (int) (_stmt.getLong(_columnIndexOfMadeSteps));
          final double _tmpCalories;
          _tmpCalories = _stmt.getDouble(_columnIndexOfCalories);
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final String _tmpShareText;
          if (_stmt.isNull(_columnIndexOfShareText)) {
            _tmpShareText = null;
          } else {
            _tmpShareText = _stmt.getText(_columnIndexOfShareText);
          }
          final List<LatLng> _tmpCoordinates;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfCoordinates)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCoordinates);
          }
          // The coordinates list is rebuilt from text.
          _tmpCoordinates = __dataConverter.toLatLngList(_tmp_2);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item = new RunningProgram13k(_tmpWeek,_tmpDay,_tmpCompleted,_tmpCompletionDate,_tmpDurationSeconds,_tmpDescription,_tmpSteps,_tmpMadeSteps,_tmpCalories,_tmpDistance,_tmpShareText,_tmpCoordinates,_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking read of all 25k plan rows, in unspecified order.
  @Override
  public List<RunningProgram25k> getAll25KProgram() {
    final String _sql = "SELECT * FROM RunningProgram25k";
    // Uses a read-only connection.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfWeek = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "week");
        final int _columnIndexOfDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "day");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed");
        final int _columnIndexOfCompletionDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completionDate");
        final int _columnIndexOfDurationSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "steps");
        final int _columnIndexOfMadeSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "madeSteps");
        final int _columnIndexOfCalories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calories");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfShareText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareText");
        final int _columnIndexOfCoordinates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coordinates");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<RunningProgram25k> _result = new ArrayList<RunningProgram25k>();
        // The loop maps rows until step() returns false.
        while (_stmt.step()) {
          final RunningProgram25k _item;
          final int _tmpWeek;
          _tmpWeek = (int) (_stmt.getLong(_columnIndexOfWeek));
          final int _tmpDay;
          _tmpDay = (int) (_stmt.getLong(_columnIndexOfDay));
          final boolean _tmpCompleted;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          _tmpCompleted = _tmp != 0;
          final String _tmpCompletionDate;
          if (_stmt.isNull(_columnIndexOfCompletionDate)) {
            _tmpCompletionDate = null;
          } else {
            _tmpCompletionDate = _stmt.getText(_columnIndexOfCompletionDate);
          }
          final int _tmpDurationSeconds;
          _tmpDurationSeconds = (int) (_stmt.getLong(_columnIndexOfDurationSeconds));
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final List<RunningProgramSteps> _tmpSteps;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSteps)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSteps);
          }
          // Steps conversion for each 25k row.
          _tmpSteps = __dataConverter.toStepsList(_tmp_1);
          final int _tmpMadeSteps;
          _tmpMadeSteps = (int) (_stmt.getLong(_columnIndexOfMadeSteps));
          final double _tmpCalories;
          _tmpCalories = _stmt.getDouble(_columnIndexOfCalories);
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final String _tmpShareText;
          if (_stmt.isNull(_columnIndexOfShareText)) {
            _tmpShareText = null;
          } else {
            _tmpShareText = _stmt.getText(_columnIndexOfShareText);
          }
          final List<LatLng> _tmpCoordinates;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfCoordinates)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCoordinates);
          }
          _tmpCoordinates = __dataConverter.toLatLngList(_tmp_2);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          // Builds the 25k entity in column order.
          _item = new RunningProgram25k(_tmpWeek,_tmpDay,_tmpCompleted,_tmpCompletionDate,_tmpDurationSeconds,_tmpDescription,_tmpSteps,_tmpMadeSteps,_tmpCalories,_tmpDistance,_tmpShareText,_tmpCoordinates,_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Single-emitting, deferred variant of getAll25KProgram.
  @Override
  public Single<List<RunningProgram25k>> getAll25KProgramObservable() {
    final String _sql = "SELECT * FROM RunningProgram25k";
    // Read-only and outside a transaction.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfWeek = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "week");
        final int _columnIndexOfDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "day");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed");
        final int _columnIndexOfCompletionDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completionDate");
        final int _columnIndexOfDurationSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "steps");
        final int _columnIndexOfMadeSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "madeSteps");
        final int _columnIndexOfCalories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calories");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfShareText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareText");
        final int _columnIndexOfCoordinates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coordinates");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<RunningProgram25k> _result = new ArrayList<RunningProgram25k>();
        // Every row of the 25k table goes into the list.
        while (_stmt.step()) {
          final RunningProgram25k _item;
          final int _tmpWeek;
          _tmpWeek = (int) (_stmt.getLong(_columnIndexOfWeek));
          final int _tmpDay;
          _tmpDay = (int) (_stmt.getLong(_columnIndexOfDay));
          final boolean _tmpCompleted;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          _tmpCompleted = _tmp != 0;
          final String _tmpCompletionDate;
          if (_stmt.isNull(_columnIndexOfCompletionDate)) {
            _tmpCompletionDate = null;
          } else {
            _tmpCompletionDate = _stmt.getText(_columnIndexOfCompletionDate);
          }
          final int _tmpDurationSeconds;
          _tmpDurationSeconds = (int) (_stmt.getLong(_columnIndexOfDurationSeconds));
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final List<RunningProgramSteps> _tmpSteps;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSteps)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSteps);
          }
          // The steps text is decoded.
          _tmpSteps = __dataConverter.toStepsList(_tmp_1);
          final int _tmpMadeSteps;
          _tmpMadeSteps = (int) (_stmt.getLong(_columnIndexOfMadeSteps));
          final double _tmpCalories;
          _tmpCalories = _stmt.getDouble(_columnIndexOfCalories);
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final String _tmpShareText;
          if (_stmt.isNull(_columnIndexOfShareText)) {
            _tmpShareText = null;
          } else {
            _tmpShareText = _stmt.getText(_columnIndexOfShareText);
          }
          final List<LatLng> _tmpCoordinates;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfCoordinates)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCoordinates);
          }
          _tmpCoordinates = __dataConverter.toLatLngList(_tmp_2);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item = new RunningProgram25k(_tmpWeek,_tmpDay,_tmpCompleted,_tmpCompletionDate,_tmpDurationSeconds,_tmpDescription,_tmpSteps,_tmpMadeSteps,_tmpCalories,_tmpDistance,_tmpShareText,_tmpCoordinates,_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<RunningProgram26k> getAll26KProgram() {
    // Blocking read of all 26k plan rows; it returns an empty list when the table is empty.
    final String _sql = "SELECT * FROM RunningProgram26k";
    // Read-only connection.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfWeek = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "week");
        final int _columnIndexOfDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "day");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed");
        final int _columnIndexOfCompletionDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completionDate");
        final int _columnIndexOfDurationSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "steps");
        final int _columnIndexOfMadeSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "madeSteps");
        final int _columnIndexOfCalories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calories");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfShareText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareText");
        final int _columnIndexOfCoordinates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coordinates");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<RunningProgram26k> _result = new ArrayList<RunningProgram26k>();
        // Each row becomes one RunningProgram26k.
        while (_stmt.step()) {
          final RunningProgram26k _item;
          final int _tmpWeek;
          _tmpWeek = (int) (_stmt.getLong(_columnIndexOfWeek));
          final int _tmpDay;
          _tmpDay = (int) (_stmt.getLong(_columnIndexOfDay));
          final boolean _tmpCompleted;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          _tmpCompleted = _tmp != 0;
          final String _tmpCompletionDate;
          if (_stmt.isNull(_columnIndexOfCompletionDate)) {
            _tmpCompletionDate = null;
          } else {
            _tmpCompletionDate = _stmt.getText(_columnIndexOfCompletionDate);
          }
          final int _tmpDurationSeconds;
          _tmpDurationSeconds = (int) (_stmt.getLong(_columnIndexOfDurationSeconds));
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final List<RunningProgramSteps> _tmpSteps;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSteps)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSteps);
          }
          // The stored steps are decoded.
          _tmpSteps = __dataConverter.toStepsList(_tmp_1);
          final int _tmpMadeSteps;
          _tmpMadeSteps = (int) (_stmt.getLong(_columnIndexOfMadeSteps));
          final double _tmpCalories;
          _tmpCalories = _stmt.getDouble(_columnIndexOfCalories);
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final String _tmpShareText;
          if (_stmt.isNull(_columnIndexOfShareText)) {
            _tmpShareText = null;
          } else {
            _tmpShareText = _stmt.getText(_columnIndexOfShareText);
          }
          final List<LatLng> _tmpCoordinates;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfCoordinates)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCoordinates);
          }
          _tmpCoordinates = __dataConverter.toLatLngList(_tmp_2);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item = new RunningProgram26k(_tmpWeek,_tmpDay,_tmpCompleted,_tmpCompletionDate,_tmpDurationSeconds,_tmpDescription,_tmpSteps,_tmpMadeSteps,_tmpCalories,_tmpDistance,_tmpShareText,_tmpCoordinates,_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deferred Single variant of getAll26KProgram; a single emission, no change tracking.
  @Override
  public Single<List<RunningProgram26k>> getAll26KProgramObservable() {
    final String _sql = "SELECT * FROM RunningProgram26k";
    // Read-only, no transaction.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfWeek = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "week");
        final int _columnIndexOfDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "day");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed");
        final int _columnIndexOfCompletionDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completionDate");
        final int _columnIndexOfDurationSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "steps");
        final int _columnIndexOfMadeSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "madeSteps");
        final int _columnIndexOfCalories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calories");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfShareText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareText");
        final int _columnIndexOfCoordinates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coordinates");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<RunningProgram26k> _result = new ArrayList<RunningProgram26k>();
        // The loop accumulates every 26k row.
        while (_stmt.step()) {
          final RunningProgram26k _item;
          final int _tmpWeek;
          _tmpWeek = (int) (_stmt.getLong(_columnIndexOfWeek));
          final int _tmpDay;
          _tmpDay = (int) (_stmt.getLong(_columnIndexOfDay));
          final boolean _tmpCompleted;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          _tmpCompleted = _tmp != 0;
          final String _tmpCompletionDate;
          if (_stmt.isNull(_columnIndexOfCompletionDate)) {
            _tmpCompletionDate = null;
          } else {
            _tmpCompletionDate = _stmt.getText(_columnIndexOfCompletionDate);
          }
          final int _tmpDurationSeconds;
          _tmpDurationSeconds = (int) (_stmt.getLong(_columnIndexOfDurationSeconds));
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final List<RunningProgramSteps> _tmpSteps;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSteps)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSteps);
          }
          // The steps list is rebuilt.
          _tmpSteps = __dataConverter.toStepsList(_tmp_1);
          final int _tmpMadeSteps;
          _tmpMadeSteps = (int) (_stmt.getLong(_columnIndexOfMadeSteps));
          final double _tmpCalories;
          _tmpCalories = _stmt.getDouble(_columnIndexOfCalories);
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final String _tmpShareText;
          if (_stmt.isNull(_columnIndexOfShareText)) {
            _tmpShareText = null;
          } else {
            _tmpShareText = _stmt.getText(_columnIndexOfShareText);
          }
          final List<LatLng> _tmpCoordinates;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfCoordinates)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCoordinates);
          }
          _tmpCoordinates = __dataConverter.toLatLngList(_tmp_2);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item = new RunningProgram26k(_tmpWeek,_tmpDay,_tmpCompleted,_tmpCompletionDate,_tmpDurationSeconds,_tmpDescription,_tmpSteps,_tmpMadeSteps,_tmpCalories,_tmpDistance,_tmpShareText,_tmpCoordinates,_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Only a Single form exists for Quickstart reads: all rows, emitted once when the Single runs.
  @Override
  public Single<List<Quickstart>> getAllQuickstartRun() {
    final String _sql = "SELECT * FROM Quickstart";
    // Read-only, no transaction.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfCompletionDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completionDate");
        final int _columnIndexOfDurationSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        // The steps column is read into madeSteps, mirroring the insert adapter, which writes
        // getMadeSteps into the same column.
        final int _columnIndexOfMadeSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "steps");
        final int _columnIndexOfCalories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calories");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfCoordinates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coordinates");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<Quickstart> _result = new ArrayList<Quickstart>();
        while (_stmt.step()) {
          final Quickstart _item;
          final String _tmpCompletionDate;
          if (_stmt.isNull(_columnIndexOfCompletionDate)) {
            _tmpCompletionDate = null;
          } else {
            _tmpCompletionDate = _stmt.getText(_columnIndexOfCompletionDate);
          }
          final int _tmpDurationSeconds;
          // The duration in seconds and the step count, both narrowed to int.
          _tmpDurationSeconds = (int) (_stmt.getLong(_columnIndexOfDurationSeconds));
          final int _tmpMadeSteps;
          _tmpMadeSteps = (int) (_stmt.getLong(_columnIndexOfMadeSteps));
          final double _tmpCalories;
          _tmpCalories = _stmt.getDouble(_columnIndexOfCalories);
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final List<LatLng> _tmpCoordinates;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfCoordinates)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfCoordinates);
          }
          // The route text is decoded; no step list exists for this table.
          _tmpCoordinates = __dataConverter.toLatLngList(_tmp);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          // Seven-argument constructor: completion date, duration, step count, calories, distance,
          // route and id.
          _item = new Quickstart(_tmpCompletionDate,_tmpDurationSeconds,_tmpMadeSteps,_tmpCalories,_tmpDistance,_tmpCoordinates,_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // All Meditation rows, emitted once through a deferred Single.
  @Override
  public Single<List<Meditation>> getAllMeditationRun() {
    final String _sql = "SELECT * FROM Meditation";
    // Read-only, no transaction.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfCompletionDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completionDate");
        final int _columnIndexOfDurationSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        // In this table too, the steps column holds the integer count that becomes madeSteps.
        final int _columnIndexOfMadeSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "steps");
        final int _columnIndexOfCalories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calories");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfCoordinates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coordinates");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<Meditation> _result = new ArrayList<Meditation>();
        while (_stmt.step()) {
          final Meditation _item;
          final int _tmpType;
          // The type is read first, matching the constructor's first parameter.
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final String _tmpCompletionDate;
          if (_stmt.isNull(_columnIndexOfCompletionDate)) {
            _tmpCompletionDate = null;
          } else {
            _tmpCompletionDate = _stmt.getText(_columnIndexOfCompletionDate);
          }
          final int _tmpDurationSeconds;
          _tmpDurationSeconds = (int) (_stmt.getLong(_columnIndexOfDurationSeconds));
          final int _tmpMadeSteps;
          _tmpMadeSteps = (int) (_stmt.getLong(_columnIndexOfMadeSteps));
          final double _tmpCalories;
          _tmpCalories = _stmt.getDouble(_columnIndexOfCalories);
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final List<LatLng> _tmpCoordinates;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfCoordinates)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfCoordinates);
          }
          // The route is decoded from text.
          _tmpCoordinates = __dataConverter.toLatLngList(_tmp);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          // Eight-argument constructor, starting with type and ending with id.
          _item = new Meditation(_tmpType,_tmpCompletionDate,_tmpDurationSeconds,_tmpMadeSteps,_tmpCalories,_tmpDistance,_tmpCoordinates,_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Unlike the Single readers, this stream keeps running. RxRoom re-runs the query and emits a
  // fresh full list each time the RunHistory table is written, for example after insertRunHistory
  // or deleteFromRunHistory.
  @NonNull
  @Override
  public Observable<List<RunHistory>> getRunHistory() {
    final String _sql = "SELECT * FROM RunHistory";
    // The second argument (false) means no transaction. The table-name array tells Room which
    // invalidations trigger a new query.
    return RxRoom.createObservable(__db, false, new String[] {"RunHistory"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfProgramId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "programId");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfCompletionDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completionDate");
        final int _columnIndexOfDurationSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        // The steps column is read into the madeSteps field, as the RunHistory adapter writes it.
        final int _columnIndexOfMadeSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "steps");
        final int _columnIndexOfCalories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calories");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfCoordinates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coordinates");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<RunHistory> _result = new ArrayList<RunHistory>();
        while (_stmt.step()) {
          final RunHistory _item;
          final int _tmpProgramId;
          // programId and type are read back as ints to identify the source workout.
          _tmpProgramId = (int) (_stmt.getLong(_columnIndexOfProgramId));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final String _tmpCompletionDate;
          if (_stmt.isNull(_columnIndexOfCompletionDate)) {
            _tmpCompletionDate = null;
          } else {
            _tmpCompletionDate = _stmt.getText(_columnIndexOfCompletionDate);
          }
          final int _tmpDurationSeconds;
          _tmpDurationSeconds = (int) (_stmt.getLong(_columnIndexOfDurationSeconds));
          final int _tmpMadeSteps;
          _tmpMadeSteps = (int) (_stmt.getLong(_columnIndexOfMadeSteps));
          final double _tmpCalories;
          _tmpCalories = _stmt.getDouble(_columnIndexOfCalories);
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final List<LatLng> _tmpCoordinates;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfCoordinates)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfCoordinates);
          }
          // The route is decoded for each history row.
          _tmpCoordinates = __dataConverter.toLatLngList(_tmp);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          // Nine-argument constructor, ending with the row id.
          _item = new RunHistory(_tmpProgramId,_tmpType,_tmpCompletionDate,_tmpDurationSeconds,_tmpMadeSteps,_tmpCalories,_tmpDistance,_tmpCoordinates,_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up the saved in-progress run by id, deferred inside a Single. The lambda returns null
  // when no row matches; callers should expect that case to reach them.
  @Override
  public Single<CurrentRun> getCurrentRun(final int id) {
    final String _sql = "SELECT * FROM CurrentRun WHERE id=?";
    // Read-only, no transaction.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The id is bound to the single ? before step() runs, so the lookup filters on it.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfCurrentRunType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currentRunType");
        final int _columnIndexOfCurrentRunId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currentRunId");
        final int _columnIndexOfMadeSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "madeSteps");
        final int _columnIndexOfCoordinates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coordinates");
        final int _columnIndexOfCurrentStep = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currentStep");
        final int _columnIndexOfCurrentStepElapsedTimeMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currentStepElapsedTimeMillis");
        final int _columnIndexOfAllLeftTimeMillis = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allLeftTimeMillis");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final CurrentRun _result;
        // if rather than while: only the first matching row is mapped, and any later rows are
        // ignored.
        if (_stmt.step()) {
          final int _tmpCurrentRunType;
          _tmpCurrentRunType = (int) (_stmt.getLong(_columnIndexOfCurrentRunType));
          final int _tmpCurrentRunId;
          _tmpCurrentRunId = (int) (_stmt.getLong(_columnIndexOfCurrentRunId));
          final int _tmpMadeSteps;
          _tmpMadeSteps = (int) (_stmt.getLong(_columnIndexOfMadeSteps));
          final List<LatLng> _tmpCoordinates;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfCoordinates)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfCoordinates);
          }
          // The saved route is decoded back into a list.
          _tmpCoordinates = __dataConverter.toLatLngList(_tmp);
          final int _tmpCurrentStep;
          _tmpCurrentStep = (int) (_stmt.getLong(_columnIndexOfCurrentStep));
          final int _tmpCurrentStepElapsedTimeMillis;
          // Stored as long but narrowed to int. Millisecond values above 2147483647 (about 24.8
          // days) would wrap negative.
          _tmpCurrentStepElapsedTimeMillis = (int) (_stmt.getLong(_columnIndexOfCurrentStepElapsedTimeMillis));
          final int _tmpAllLeftTimeMillis;
          _tmpAllLeftTimeMillis = (int) (_stmt.getLong(_columnIndexOfAllLeftTimeMillis));
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          // Eight-argument constructor in column order, with id last.
          _result = new CurrentRun(_tmpCurrentRunType,_tmpCurrentRunId,_tmpMadeSteps,_tmpCoordinates,_tmpCurrentStep,_tmpCurrentStepElapsedTimeMillis,_tmpAllLeftTimeMillis,_tmpId);
        } else {
          // No row for this id gives null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Watches one 10k plan row. The query re-runs whenever anything in RunningProgram10k changes
  // (even a different id, such as a setCompleted10K call), and each run maps the row with this id
  // or yields null if it is gone.
  @NonNull
  @Override
  public Observable<RunningProgram10k> get10KProgram(final int id) {
    final String _sql = "SELECT * FROM RunningProgram10k WHERE id =?";
    // false means no transaction; the array lists the table whose changes re-trigger the query.
    return RxRoom.createObservable(__db, false, new String[] {"RunningProgram10k"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds the requested id to the WHERE clause before reading.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfWeek = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "week");
        final int _columnIndexOfDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "day");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed");
        final int _columnIndexOfCompletionDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completionDate");
        final int _columnIndexOfDurationSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "steps");
        final int _columnIndexOfMadeSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "madeSteps");
        final int _columnIndexOfCalories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calories");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfShareText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareText");
        final int _columnIndexOfCoordinates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coordinates");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final RunningProgram10k _result;
        // At most one row is taken; the id filter normally matches one row or none.
        if (_stmt.step()) {
          final int _tmpWeek;
          _tmpWeek = (int) (_stmt.getLong(_columnIndexOfWeek));
          final int _tmpDay;
          _tmpDay = (int) (_stmt.getLong(_columnIndexOfDay));
          final boolean _tmpCompleted;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          // The stored 1/0 is turned back into the completed flag.
          _tmpCompleted = _tmp != 0;
          final String _tmpCompletionDate;
          if (_stmt.isNull(_columnIndexOfCompletionDate)) {
            _tmpCompletionDate = null;
          } else {
            _tmpCompletionDate = _stmt.getText(_columnIndexOfCompletionDate);
          }
          final int _tmpDurationSeconds;
          _tmpDurationSeconds = (int) (_stmt.getLong(_columnIndexOfDurationSeconds));
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final List<RunningProgramSteps> _tmpSteps;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSteps)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSteps);
          }
          // The plan's steps are decoded for the single row.
          _tmpSteps = __dataConverter.toStepsList(_tmp_1);
          final int _tmpMadeSteps;
          _tmpMadeSteps = (int) (_stmt.getLong(_columnIndexOfMadeSteps));
          final double _tmpCalories;
          _tmpCalories = _stmt.getDouble(_columnIndexOfCalories);
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final String _tmpShareText;
          if (_stmt.isNull(_columnIndexOfShareText)) {
            _tmpShareText = null;
          } else {
            _tmpShareText = _stmt.getText(_columnIndexOfShareText);
          }
          final List<LatLng> _tmpCoordinates;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfCoordinates)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCoordinates);
          }
          _tmpCoordinates = __dataConverter.toLatLngList(_tmp_2);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result = new RunningProgram10k(_tmpWeek,_tmpDay,_tmpCompleted,_tmpCompletionDate,_tmpDurationSeconds,_tmpDescription,_tmpSteps,_tmpMadeSteps,_tmpCalories,_tmpDistance,_tmpShareText,_tmpCoordinates,_tmpId);
        } else {
          // No matching row leaves the result null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observable view of one 13k plan row, re-queried after any write to RunningProgram13k.
  @NonNull
  @Override
  public Observable<RunningProgram13k> get13KProgram(final int id) {
    final String _sql = "SELECT * FROM RunningProgram13k WHERE id =?";
    // It watches only the RunningProgram13k table.
    return RxRoom.createObservable(__db, false, new String[] {"RunningProgram13k"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The id is bound to the only parameter.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfWeek = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "week");
        final int _columnIndexOfDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "day");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed");
        final int _columnIndexOfCompletionDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completionDate");
        final int _columnIndexOfDurationSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "steps");
        final int _columnIndexOfMadeSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "madeSteps");
        final int _columnIndexOfCalories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calories");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfShareText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareText");
        final int _columnIndexOfCoordinates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coordinates");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final RunningProgram13k _result;
        // Only the first result row is read.
        if (_stmt.step()) {
          final int _tmpWeek;
          _tmpWeek = (int) (_stmt.getLong(_columnIndexOfWeek));
          final int _tmpDay;
          _tmpDay = (int) (_stmt.getLong(_columnIndexOfDay));
          final boolean _tmpCompleted;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          _tmpCompleted = _tmp != 0;
          final String _tmpCompletionDate;
          if (_stmt.isNull(_columnIndexOfCompletionDate)) {
            _tmpCompletionDate = null;
          } else {
            _tmpCompletionDate = _stmt.getText(_columnIndexOfCompletionDate);
          }
          final int _tmpDurationSeconds;
          _tmpDurationSeconds = (int) (_stmt.getLong(_columnIndexOfDurationSeconds));
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final List<RunningProgramSteps> _tmpSteps;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSteps)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSteps);
          }
          // The step list is decoded from its text form.
          _tmpSteps = __dataConverter.toStepsList(_tmp_1);
          final int _tmpMadeSteps;
          _tmpMadeSteps = (int) (_stmt.getLong(_columnIndexOfMadeSteps));
          final double _tmpCalories;
          _tmpCalories = _stmt.getDouble(_columnIndexOfCalories);
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final String _tmpShareText;
          if (_stmt.isNull(_columnIndexOfShareText)) {
            _tmpShareText = null;
          } else {
            _tmpShareText = _stmt.getText(_columnIndexOfShareText);
          }
          final List<LatLng> _tmpCoordinates;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfCoordinates)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCoordinates);
          }
          _tmpCoordinates = __dataConverter.toLatLngList(_tmp_2);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result = new RunningProgram13k(_tmpWeek,_tmpDay,_tmpCompleted,_tmpCompletionDate,_tmpDurationSeconds,_tmpDescription,_tmpSteps,_tmpMadeSteps,_tmpCalories,_tmpDistance,_tmpShareText,_tmpCoordinates,_tmpId);
        } else {
          // An absent id yields null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observable view of one 25k plan row, refreshed on each change to RunningProgram25k.
  @NonNull
  @Override
  public Observable<RunningProgram25k> get25KProgram(final int id) {
    final String _sql = "SELECT * FROM RunningProgram25k WHERE id =?";
    // Change tracking is keyed to the RunningProgram25k table name.
    return RxRoom.createObservable(__db, false, new String[] {"RunningProgram25k"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds the id argument.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfWeek = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "week");
        final int _columnIndexOfDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "day");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed");
        final int _columnIndexOfCompletionDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completionDate");
        final int _columnIndexOfDurationSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "steps");
        final int _columnIndexOfMadeSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "madeSteps");
        final int _columnIndexOfCalories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calories");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfShareText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareText");
        final int _columnIndexOfCoordinates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coordinates");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final RunningProgram25k _result;
        // A single-row read.
        if (_stmt.step()) {
          final int _tmpWeek;
          _tmpWeek = (int) (_stmt.getLong(_columnIndexOfWeek));
          final int _tmpDay;
          _tmpDay = (int) (_stmt.getLong(_columnIndexOfDay));
          final boolean _tmpCompleted;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          _tmpCompleted = _tmp != 0;
          final String _tmpCompletionDate;
          if (_stmt.isNull(_columnIndexOfCompletionDate)) {
            _tmpCompletionDate = null;
          } else {
            _tmpCompletionDate = _stmt.getText(_columnIndexOfCompletionDate);
          }
          final int _tmpDurationSeconds;
          _tmpDurationSeconds = (int) (_stmt.getLong(_columnIndexOfDurationSeconds));
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final List<RunningProgramSteps> _tmpSteps;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSteps)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSteps);
          }
          // Steps decoded.
          _tmpSteps = __dataConverter.toStepsList(_tmp_1);
          final int _tmpMadeSteps;
          _tmpMadeSteps = (int) (_stmt.getLong(_columnIndexOfMadeSteps));
          final double _tmpCalories;
          _tmpCalories = _stmt.getDouble(_columnIndexOfCalories);
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final String _tmpShareText;
          if (_stmt.isNull(_columnIndexOfShareText)) {
            _tmpShareText = null;
          } else {
            _tmpShareText = _stmt.getText(_columnIndexOfShareText);
          }
          final List<LatLng> _tmpCoordinates;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfCoordinates)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCoordinates);
          }
          _tmpCoordinates = __dataConverter.toLatLngList(_tmp_2);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result = new RunningProgram25k(_tmpWeek,_tmpDay,_tmpCompleted,_tmpCompletionDate,_tmpDurationSeconds,_tmpDescription,_tmpSteps,_tmpMadeSteps,_tmpCalories,_tmpDistance,_tmpShareText,_tmpCoordinates,_tmpId);
        } else {
          // null when no row has this id.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Observable view of one 26k plan row, refreshed on each change to RunningProgram26k.
  @NonNull
  @Override
  public Observable<RunningProgram26k> get26KProgram(final int id) {
    final String _sql = "SELECT * FROM RunningProgram26k WHERE id =?";
    // It tracks RunningProgram26k only.
    return RxRoom.createObservable(__db, false, new String[] {"RunningProgram26k"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds the id.
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfWeek = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "week");
        final int _columnIndexOfDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "day");
        final int _columnIndexOfCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completed");
        final int _columnIndexOfCompletionDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completionDate");
        final int _columnIndexOfDurationSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "steps");
        final int _columnIndexOfMadeSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "madeSteps");
        final int _columnIndexOfCalories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calories");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfShareText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareText");
        final int _columnIndexOfCoordinates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coordinates");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final RunningProgram26k _result;
        // Reads the first row, if any.
        if (_stmt.step()) {
          final int _tmpWeek;
          _tmpWeek = (int) (_stmt.getLong(_columnIndexOfWeek));
          final int _tmpDay;
          _tmpDay = (int) (_stmt.getLong(_columnIndexOfDay));
          final boolean _tmpCompleted;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCompleted));
          _tmpCompleted = _tmp != 0;
          final String _tmpCompletionDate;
          if (_stmt.isNull(_columnIndexOfCompletionDate)) {
            _tmpCompletionDate = null;
          } else {
            _tmpCompletionDate = _stmt.getText(_columnIndexOfCompletionDate);
          }
          final int _tmpDurationSeconds;
          _tmpDurationSeconds = (int) (_stmt.getLong(_columnIndexOfDurationSeconds));
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final List<RunningProgramSteps> _tmpSteps;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSteps)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSteps);
          }
          // Steps decoded.
          _tmpSteps = __dataConverter.toStepsList(_tmp_1);
          final int _tmpMadeSteps;
          _tmpMadeSteps = (int) (_stmt.getLong(_columnIndexOfMadeSteps));
          final double _tmpCalories;
          _tmpCalories = _stmt.getDouble(_columnIndexOfCalories);
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final String _tmpShareText;
          if (_stmt.isNull(_columnIndexOfShareText)) {
            _tmpShareText = null;
          } else {
            _tmpShareText = _stmt.getText(_columnIndexOfShareText);
          }
          final List<LatLng> _tmpCoordinates;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfCoordinates)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCoordinates);
          }
          _tmpCoordinates = __dataConverter.toLatLngList(_tmp_2);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result = new RunningProgram26k(_tmpWeek,_tmpDay,_tmpCompleted,_tmpCompletionDate,_tmpDurationSeconds,_tmpDescription,_tmpSteps,_tmpMadeSteps,_tmpCalories,_tmpDistance,_tmpShareText,_tmpCoordinates,_tmpId);
        } else {
          // null for an unknown id.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns a plan row's duration in seconds, blocking. A missing id returns 0, as does a NULL
  // column (SQLite reads NULL as integer 0), so 0 cannot tell "no row" apart from "zero duration".
  @Override
  public int get10KProgramDuration(final int id) {
    final String _sql = "SELECT duration FROM RunningProgram10k WHERE id =?";
    // Read-only, no transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _result;
        if (_stmt.step()) {
          // Index 0 because the SELECT names only the duration column.
          _result = (int) (_stmt.getLong(0));
        } else {
          // No matching row falls back to 0.
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Duration lookup for the 13k plan, with the same 0 fallback when the id is missing.
  @Override
  public int get13KProgramDuration(final int id) {
    final String _sql = "SELECT duration FROM RunningProgram13k WHERE id =?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _result;
        if (_stmt.step()) {
          // The only selected column is at index 0.
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Duration lookup for the 25k plan; returns 0 if the id does not exist.
  @Override
  public int get25KProgramDuration(final int id) {
    final String _sql = "SELECT duration FROM RunningProgram25k WHERE id =?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _result;
        if (_stmt.step()) {
          // Reads column 0, narrowed to int.
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Duration lookup for the 26k plan; returns 0 if the id does not exist.
  @Override
  public int get26KProgramDuration(final int id) {
    final String _sql = "SELECT duration FROM RunningProgram26k WHERE id =?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _result;
        if (_stmt.step()) {
          // The single selected column, narrowed to int.
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the type stored for a meditation row. An unknown id returns 0, which is
  // indistinguishable from a stored type of 0.
  @Override
  public int getMeditationRunType(final int id) {
    final String _sql = "SELECT type FROM Meditation WHERE id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _result;
        if (_stmt.step()) {
          // The type value is the only column.
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Blocking, one-shot counterpart of getRunHistory: the same SQL and mapping, with no change
  // tracking.
  @Override
  public List<RunHistory> getFinishedWorkouts() {
    final String _sql = "SELECT * FROM RunHistory";
    // Read-only connection, no transaction.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfProgramId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "programId");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfCompletionDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completionDate");
        final int _columnIndexOfDurationSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        // The steps column is read into madeSteps here as well.
        final int _columnIndexOfMadeSteps = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "steps");
        final int _columnIndexOfCalories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calories");
        final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
        final int _columnIndexOfCoordinates = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coordinates");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<RunHistory> _result = new ArrayList<RunHistory>();
        // Every history row is collected.
        while (_stmt.step()) {
          final RunHistory _item;
          final int _tmpProgramId;
          _tmpProgramId = (int) (_stmt.getLong(_columnIndexOfProgramId));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final String _tmpCompletionDate;
          if (_stmt.isNull(_columnIndexOfCompletionDate)) {
            _tmpCompletionDate = null;
          } else {
            _tmpCompletionDate = _stmt.getText(_columnIndexOfCompletionDate);
          }
          final int _tmpDurationSeconds;
          _tmpDurationSeconds = (int) (_stmt.getLong(_columnIndexOfDurationSeconds));
          final int _tmpMadeSteps;
          _tmpMadeSteps = (int) (_stmt.getLong(_columnIndexOfMadeSteps));
          final double _tmpCalories;
          _tmpCalories = _stmt.getDouble(_columnIndexOfCalories);
          final double _tmpDistance;
          _tmpDistance = _stmt.getDouble(_columnIndexOfDistance);
          final List<LatLng> _tmpCoordinates;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfCoordinates)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfCoordinates);
          }
          // The route is decoded for each row.
          _tmpCoordinates = __dataConverter.toLatLngList(_tmp);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item = new RunHistory(_tmpProgramId,_tmpType,_tmpCompletionDate,_tmpDurationSeconds,_tmpMadeSteps,_tmpCalories,_tmpDistance,_tmpCoordinates,_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the week stored for a 10k plan row, or 0 when the id is absent.
  @Override
  public int get10KProgramWeek(final int id) {
    final String _sql = "SELECT week FROM RunningProgram10k WHERE id =?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _result;
        if (_stmt.step()) {
          // week is the only selected column, so it sits at index 0.
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Week lookup for the 13k plan; 0 for a missing id.
  @Override
  public int get13KProgramWeek(final int id) {
    final String _sql = "SELECT week FROM RunningProgram13k WHERE id =?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _result;
        if (_stmt.step()) {
          // Column 0 holds the week.
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Week lookup for the 25k plan; 0 for a missing id.
  @Override
  public int get25KProgramWeek(final int id) {
    final String _sql = "SELECT week FROM RunningProgram25k WHERE id =?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _result;
        if (_stmt.step()) {
          // Column 0 holds the week.
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Week lookup for the 26k plan; 0 for a missing id.
  @Override
  public int get26KProgramWeek(final int id) {
    final String _sql = "SELECT week FROM RunningProgram26k WHERE id =?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _result;
        if (_stmt.step()) {
          // Column 0 holds the week.
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the day stored for a 10k plan row, or 0 when the id is absent.
  @Override
  public int get10KProgramDay(final int id) {
    final String _sql = "SELECT day FROM RunningProgram10k WHERE id =?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _result;
        if (_stmt.step()) {
          // day is the only selected column.
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Day lookup for the 13k plan with the same 0 fallback.
  @Override
  public int get13KProgramDay(final int id) {
    final String _sql = "SELECT day FROM RunningProgram13k WHERE id =?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _result;
        if (_stmt.step()) {
          // Column 0 holds the day.
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Day lookup for the 25k plan with the same 0 fallback.
  @Override
  public int get25KProgramDay(final int id) {
    final String _sql = "SELECT day FROM RunningProgram25k WHERE id =?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _result;
        if (_stmt.step()) {
          // Column 0 holds the day.
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Day lookup for the 26k plan with the same 0 fallback.
  @Override
  public int get26KProgramDay(final int id) {
    final String _sql = "SELECT day FROM RunningProgram26k WHERE id =?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _result;
        if (_stmt.step()) {
          // Column 0 holds the day.
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes the saved in-progress run with this id inside a write transaction. An id that is not
  // present changes nothing and raises no error.
  @Override
  public void deleteCurrentRun(final int id) {
    final String _sql = "DELETE FROM CurrentRun WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds the id, then step() runs the DELETE; a DML statement has no rows to iterate, so
        // one step is enough.
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Empties the whole 10k plan table in one statement within a transaction. getAll10KProgram then
  // returns an empty list until insertAll10KProgram refills it.
  @Override
  public void erase10kData() {
    final String _sql = "DELETE FROM RunningProgram10k";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step() runs the unfiltered DELETE.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Empties the 13k plan table; Observables from get13KProgram re-query and then yield null.
  @Override
  public void erase13kData() {
    final String _sql = "DELETE FROM RunningProgram13k";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step executes the delete.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Empties the 25k plan table in a write transaction.
  @Override
  public void erase25kData() {
    final String _sql = "DELETE FROM RunningProgram25k";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Executes the delete.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Empties the 26k plan table in a write transaction.
  @Override
  public void erase26kData() {
    final String _sql = "DELETE FROM RunningProgram26k";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Executes the delete.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Deletes every Meditation row; the id-scoped variant is deleteMeditationProgram.
  @Override
  public void deleteMeditationPrograms() {
    final String _sql = "DELETE FROM Meditation";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the unfiltered delete.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Deletes one Meditation row by id; a missing id leaves the table unchanged.
  @Override
  public void deleteMeditationProgram(final int id) {
    final String _sql = "DELETE FROM Meditation WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The id is bound to the only placeholder.
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Deletes every Quickstart row.
  @Override
  public void deleteQuickstartPrograms() {
    final String _sql = "DELETE FROM Quickstart";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Executes the delete.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Deletes a single Quickstart row, for example the id earlier returned by insertQuickstartRun.
  @Override
  public void deleteQuickstartProgram(final int id) {
    final String _sql = "DELETE FROM Quickstart WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds the id before running the delete.
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Clears all run history. Subscribers to getRunHistory get a new, empty list.
  @Override
  public void deleteRunHistory() {
    final String _sql = "DELETE FROM RunHistory";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Executes the delete.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes only the history entries whose type and programId both match. Several rows can match,
  // and all of them are deleted.
  @Override
  public void deleteFromRunHistory(final int type, final int programId) {
    final String _sql = "DELETE FROM RunHistory WHERE type = ? AND programId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The arguments are bound in placeholder order: type to the first ?, programId to the
        // second. Swapping them would match different rows.
        _stmt.bindLong(_argIndex, type);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, programId);
        // A single step runs the delete for every matching row.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Changes only the completed flag and completion date of one 10k row; the recorded steps,
  // calories, distance and route keep their values. An unknown id updates nothing and raises no
  // error.
  @Override
  public void setCompleted10K(final int id, final boolean completed,
      final String completionDate) {
    final String _sql = "UPDATE RunningProgram10k SET completed=?, completionDate=? WHERE id =?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The flag is encoded as 1/0 for the completed column.
        final int _tmp = completed ? 1 : 0;
        _stmt.bindLong(_argIndex, (long) (_tmp));
        _argIndex = 2;
        // A null date clears the column to NULL, for example when a day is marked not completed.
        if (completionDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, completionDate);
        }
        _argIndex = 3;
        // The id fills the third placeholder, in the WHERE clause.
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Fuller overload: besides completion, it overwrites the 10k row's step count, calories,
  // distance and route in one UPDATE inside a write transaction.
  @Override
  public void setCompleted10K(final int id, final boolean completed, final String completionDate,
      final int madeSteps, final double calories, final double distance,
      @NonNull final List<LatLng> coordinates) {
    final String _sql = "UPDATE RunningProgram10k SET completed=?, completionDate=?, madeSteps=?, calories=?, distance=?, coordinates=? WHERE id =?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The boolean becomes 1/0 in slot 1.
        final int _tmp = completed ? 1 : 0;
        _stmt.bindLong(_argIndex, (long) (_tmp));
        _argIndex = 2;
        if (completionDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, completionDate);
        }
        _argIndex = 3;
        // The step count goes to the madeSteps column. The steps column, which holds the plan, is
        // not touched.
        _stmt.bindLong(_argIndex, madeSteps);
        _argIndex = 4;
        // Slots 4 and 5 take calories and distance as doubles.
        _stmt.bindDouble(_argIndex, calories);
        _argIndex = 5;
        _stmt.bindDouble(_argIndex, distance);
        _argIndex = 6;
        // The route is serialized the same way as on insert, so the read paths can decode it; a
        // null from the converter stores NULL.
        final String _tmp_1 = __dataConverter.fromLatLngList(coordinates);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp_1);
        }
        _argIndex = 7;
        // Slot 7 is the WHERE id.
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Marks a 13k row completed or not and sets its date, leaving the run metrics untouched.
  @Override
  public void setCompleted13K(final int id, final boolean completed,
      final String completionDate) {
    final String _sql = "UPDATE RunningProgram13k SET completed=?, completionDate=? WHERE id =?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // 1 for true, 0 for false.
        final int _tmp = completed ? 1 : 0;
        _stmt.bindLong(_argIndex, (long) (_tmp));
        _argIndex = 2;
        // null clears the date to NULL.
        if (completionDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, completionDate);
        }
        _argIndex = 3;
        // The id is bound in the WHERE clause.
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Full completion update for the 13k plan: flag, date, madeSteps, calories, distance and
  // serialized route.
  @Override
  public void setCompleted13K(final int id, final boolean completed, final String completionDate,
      final int madeSteps, final double calories, final double distance,
      @NonNull final List<LatLng> coordinates) {
    final String _sql = "UPDATE RunningProgram13k SET completed=?, completionDate=?, madeSteps=?, calories=?, distance=?, coordinates=? WHERE id =?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Flag encoded as 1/0.
        final int _tmp = completed ? 1 : 0;
        _stmt.bindLong(_argIndex, (long) (_tmp));
        _argIndex = 2;
        if (completionDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, completionDate);
        }
        _argIndex = 3;
        // Slots 3 to 5 take the count, then calories and distance.
        _stmt.bindLong(_argIndex, madeSteps);
        _argIndex = 4;
        _stmt.bindDouble(_argIndex, calories);
        _argIndex = 5;
        _stmt.bindDouble(_argIndex, distance);
        _argIndex = 6;
        // Route serialized for slot 6.
        final String _tmp_1 = __dataConverter.fromLatLngList(coordinates);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp_1);
        }
        _argIndex = 7;
        // The id at slot 7.
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Completion flag and date update for the 25k plan.
  @Override
  public void setCompleted25K(final int id, final boolean completed,
      final String completionDate) {
    final String _sql = "UPDATE RunningProgram25k SET completed=?, completionDate=? WHERE id =?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Boolean stored as 1/0.
        final int _tmp = completed ? 1 : 0;
        _stmt.bindLong(_argIndex, (long) (_tmp));
        _argIndex = 2;
        // A null date is stored as NULL.
        if (completionDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, completionDate);
        }
        _argIndex = 3;
        // The target id.
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Full completion update for a 25k row, in one statement and one transaction.
  @Override
  public void setCompleted25K(final int id, final boolean completed, final String completionDate,
      final int madeSteps, final double calories, final double distance,
      @NonNull final List<LatLng> coordinates) {
    final String _sql = "UPDATE RunningProgram25k SET completed=?, completionDate=?, madeSteps=?, calories=?, distance=?, coordinates=? WHERE id =?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Flag encoded.
        final int _tmp = completed ? 1 : 0;
        _stmt.bindLong(_argIndex, (long) (_tmp));
        _argIndex = 2;
        if (completionDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, completionDate);
        }
        _argIndex = 3;
        // Metrics bound to slots 3 to 5.
        _stmt.bindLong(_argIndex, madeSteps);
        _argIndex = 4;
        _stmt.bindDouble(_argIndex, calories);
        _argIndex = 5;
        _stmt.bindDouble(_argIndex, distance);
        _argIndex = 6;
        // Route serialized with the shared converter.
        final String _tmp_1 = __dataConverter.fromLatLngList(coordinates);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp_1);
        }
        _argIndex = 7;
        // The WHERE id.
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Completion flag and date update for the 26k plan; an unknown id changes nothing.
  @Override
  public void setCompleted26K(final int id, final boolean completed,
      final String completionDate) {
    final String _sql = "UPDATE RunningProgram26k SET completed=?, completionDate=? WHERE id =?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Flag encoded as 1/0.
        final int _tmp = completed ? 1 : 0;
        _stmt.bindLong(_argIndex, (long) (_tmp));
        _argIndex = 2;
        // The date, or NULL.
        if (completionDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, completionDate);
        }
        _argIndex = 3;
        // The target id.
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Full completion update for a 26k row, including the route.
  @Override
  public void setCompleted26K(final int id, final boolean completed, final String completionDate,
      final int madeSteps, final double calories, final double distance,
      @NonNull final List<LatLng> coordinates) {
    final String _sql = "UPDATE RunningProgram26k SET completed=?, completionDate=?, madeSteps=?, calories=?, distance=?, coordinates=? WHERE id =?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Flag encoded.
        final int _tmp = completed ? 1 : 0;
        _stmt.bindLong(_argIndex, (long) (_tmp));
        _argIndex = 2;
        if (completionDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, completionDate);
        }
        _argIndex = 3;
        // Count, calories and distance, in slot order.
        _stmt.bindLong(_argIndex, madeSteps);
        _argIndex = 4;
        _stmt.bindDouble(_argIndex, calories);
        _argIndex = 5;
        _stmt.bindDouble(_argIndex, distance);
        _argIndex = 6;
        // Route serialized for slot 6.
        final String _tmp_1 = __dataConverter.fromLatLngList(coordinates);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp_1);
        }
        _argIndex = 7;
        // The id at slot 7.
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Returns an empty list: this DAO creates its own DataConverter in a field initializer, so it
  // declares no type converter that the database has to supply.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
