/*
 * Sets up the local workout database: creates its eight tables, checks on each open that they hold
 * the expected columns, and hands out a single RunningProgramDao. When the file is opened,
 * createAllTables builds a fresh file, onValidateSchema compares each table with its expected
 * shape through the column and validate helpers, and onOpen starts change tracking. TABLES feeds
 * both the InvalidationTracker and clearAllTables, so a table added to the schema must be listed
 * there too.
 */
package com.cytelix.runspace.database.runningprogram.room;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database behind RunningProgramDao_Impl: its tables hold exactly the columns that the DAO
 * reads and writes. Lists (steps, coordinates) are JSON text written by DataConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RunningProgramDatabase_Impl extends RunningProgramDatabase {
  // The same value is written into room_master_table when tables are created and passed as both
  // hashes to the open delegate.
  private static final String IDENTITY_HASH = "b38c794585f295a0f819413c9e13999a";

  // Spelling must match the CREATE TABLE statements; the tracker and clearAllTables know only
  // these names.
  private static final String[] TABLES = {"RunningProgram10k", "RunningProgram13k", "RunningProgram25k", "RunningProgram26k", "RunHistory", "CurrentRun", "Quickstart", "Meditation"};

  // volatile so that a DAO set by one thread is seen fully built by others in runningProgramDao's
  // unlocked first check.
  private volatile RunningProgramDao _runningProgramDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 1 and the identity hash must match what is stored in the database file; a schema
    // change without a version bump and migration makes the open fail.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The four program tables share one layout; id is AUTOINCREMENT, so SQLite never reuses
        // the id of a deleted row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `RunningProgram10k` (`week` INTEGER NOT NULL, `day` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `completionDate` TEXT, `duration` INTEGER NOT NULL, `description` TEXT, `steps` TEXT, `madeSteps` INTEGER NOT NULL, `calories` REAL NOT NULL, `distance` REAL NOT NULL, `shareText` TEXT, `coordinates` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `RunningProgram13k` (`week` INTEGER NOT NULL, `day` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `completionDate` TEXT, `duration` INTEGER NOT NULL, `description` TEXT, `steps` TEXT, `madeSteps` INTEGER NOT NULL, `calories` REAL NOT NULL, `distance` REAL NOT NULL, `shareText` TEXT, `coordinates` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `RunningProgram25k` (`week` INTEGER NOT NULL, `day` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `completionDate` TEXT, `duration` INTEGER NOT NULL, `description` TEXT, `steps` TEXT, `madeSteps` INTEGER NOT NULL, `calories` REAL NOT NULL, `distance` REAL NOT NULL, `shareText` TEXT, `coordinates` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `RunningProgram26k` (`week` INTEGER NOT NULL, `day` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `completionDate` TEXT, `duration` INTEGER NOT NULL, `description` TEXT, `steps` TEXT, `madeSteps` INTEGER NOT NULL, `calories` REAL NOT NULL, `distance` REAL NOT NULL, `shareText` TEXT, `coordinates` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Here steps is an INTEGER, unlike the TEXT steps column of the program tables.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `RunHistory` (`programId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `completionDate` TEXT, `duration` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `calories` REAL NOT NULL, `distance` REAL NOT NULL, `coordinates` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // CurrentRun's id has no AUTOINCREMENT, unlike the id of every other table.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CurrentRun` (`currentRunType` INTEGER NOT NULL, `currentRunId` INTEGER NOT NULL, `madeSteps` INTEGER NOT NULL, `coordinates` TEXT, `currentStep` INTEGER NOT NULL, `currentStepElapsedTimeMillis` INTEGER NOT NULL, `allLeftTimeMillis` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Quickstart` (`completionDate` TEXT, `duration` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `calories` REAL NOT NULL, `distance` REAL NOT NULL, `coordinates` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Meditation has the Quickstart columns plus type.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Meditation` (`type` INTEGER NOT NULL, `completionDate` TEXT, `duration` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `calories` REAL NOT NULL, `distance` REAL NOT NULL, `coordinates` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // INSERT OR REPLACE on the fixed id keeps the master table at a single row however often
        // this runs.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // IF EXISTS keeps a missing table from failing the drop.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `RunningProgram10k`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `RunningProgram13k`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `RunningProgram25k`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `RunningProgram26k`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `RunHistory`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CurrentRun`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Quickstart`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Meditation`");
      }

      // Nothing extra is needed here, since createAllTables already made the tables and the master
      // row.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Set up on every open so that the DAO's Observable queries hear of table changes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // This schema declares no full-text tables, which is also why the shadow table map below
        // is empty.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // One loop checks all four program tables against the same 13 columns and returns the
        // first mismatch.
        for (String program : new String[] {"RunningProgram10k", "RunningProgram13k", "RunningProgram25k", "RunningProgram26k"}) {
          final Map<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(13);
          column(_columns, "week", "INTEGER", true, 0);
          column(_columns, "day", "INTEGER", true, 0);
          column(_columns, "completed", "INTEGER", true, 0);
          column(_columns, "completionDate", "TEXT", false, 0);
          column(_columns, "duration", "INTEGER", true, 0);
          column(_columns, "description", "TEXT", false, 0);
          column(_columns, "steps", "TEXT", false, 0);
          column(_columns, "madeSteps", "INTEGER", true, 0);
          column(_columns, "calories", "REAL", true, 0);
          column(_columns, "distance", "REAL", true, 0);
          column(_columns, "shareText", "TEXT", false, 0);
          column(_columns, "coordinates", "TEXT", false, 0);
          // Primary key position 1 marks id as the only key column; 0 means a column is not part
          // of the key.
          column(_columns, "id", "INTEGER", true, 1);
          final RoomOpenDelegate.ValidationResult _result = validate(connection, program, _columns);
          if (!_result.isValid) {
            return _result;
          }
        }
        // Checked after the program tables; RunHistory has programId and type beside the run
        // figures, nine columns in all.
        final Map<String, TableInfo.Column> _columnsRunHistory = new HashMap<String, TableInfo.Column>(9);
        column(_columnsRunHistory, "programId", "INTEGER", true, 0);
        column(_columnsRunHistory, "type", "INTEGER", true, 0);
        column(_columnsRunHistory, "completionDate", "TEXT", false, 0);
        column(_columnsRunHistory, "duration", "INTEGER", true, 0);
        column(_columnsRunHistory, "steps", "INTEGER", true, 0);
        column(_columnsRunHistory, "calories", "REAL", true, 0);
        column(_columnsRunHistory, "distance", "REAL", true, 0);
        column(_columnsRunHistory, "coordinates", "TEXT", false, 0);
        column(_columnsRunHistory, "id", "INTEGER", true, 1);
        final RoomOpenDelegate.ValidationResult _resultRunHistory = validate(connection, "RunHistory", _columnsRunHistory);
        if (!_resultRunHistory.isValid) {
          return _resultRunHistory;
        }
        final Map<String, TableInfo.Column> _columnsCurrentRun = new HashMap<String, TableInfo.Column>(8);
        column(_columnsCurrentRun, "currentRunType", "INTEGER", true, 0);
        column(_columnsCurrentRun, "currentRunId", "INTEGER", true, 0);
        column(_columnsCurrentRun, "madeSteps", "INTEGER", true, 0);
        column(_columnsCurrentRun, "coordinates", "TEXT", false, 0);
        column(_columnsCurrentRun, "currentStep", "INTEGER", true, 0);
        column(_columnsCurrentRun, "currentStepElapsedTimeMillis", "INTEGER", true, 0);
        column(_columnsCurrentRun, "allLeftTimeMillis", "INTEGER", true, 0);
        column(_columnsCurrentRun, "id", "INTEGER", true, 1);
        final RoomOpenDelegate.ValidationResult _resultCurrentRun = validate(connection, "CurrentRun", _columnsCurrentRun);
        if (!_resultCurrentRun.isValid) {
          return _resultCurrentRun;
        }
        final Map<String, TableInfo.Column> _columnsQuickstart = new HashMap<String, TableInfo.Column>(7);
        column(_columnsQuickstart, "completionDate", "TEXT", false, 0);
        column(_columnsQuickstart, "duration", "INTEGER", true, 0);
        column(_columnsQuickstart, "steps", "INTEGER", true, 0);
        column(_columnsQuickstart, "calories", "REAL", true, 0);
        column(_columnsQuickstart, "distance", "REAL", true, 0);
        column(_columnsQuickstart, "coordinates", "TEXT", false, 0);
        column(_columnsQuickstart, "id", "INTEGER", true, 1);
        final RoomOpenDelegate.ValidationResult _resultQuickstart = validate(connection, "Quickstart", _columnsQuickstart);
        if (!_resultQuickstart.isValid) {
          return _resultQuickstart;
        }
        final Map<String, TableInfo.Column> _columnsMeditation = new HashMap<String, TableInfo.Column>(8);
        column(_columnsMeditation, "type", "INTEGER", true, 0);
        column(_columnsMeditation, "completionDate", "TEXT", false, 0);
        column(_columnsMeditation, "duration", "INTEGER", true, 0);
        column(_columnsMeditation, "steps", "INTEGER", true, 0);
        column(_columnsMeditation, "calories", "REAL", true, 0);
        column(_columnsMeditation, "distance", "REAL", true, 0);
        column(_columnsMeditation, "coordinates", "TEXT", false, 0);
        column(_columnsMeditation, "id", "INTEGER", true, 1);
        // The last table's result is returned as is, valid or not.
        return validate(connection, "Meditation", _columnsMeditation);
      }
    };
    return _openDelegate;
  }

  private static void column(Map<String, TableInfo.Column> columns, String name, String type,
      boolean notNull, int primaryKeyPosition) {
    // No column expects a default value, matching the CREATE TABLE statements, which declare none.
    columns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY));
  }

  private static RoomOpenDelegate.ValidationResult validate(SQLiteConnection connection,
      String table, Map<String, TableInfo.Column> columns) {
    // No foreign keys or indices are expected, as the CREATE TABLE statements declare none.
    final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    final TableInfo _existing = TableInfo.read(connection, table);
    // The message names the table, then prints the expected and the found shape, for example
    // "RunHistory." followed by both.
    if (!_info.equals(_existing)) {
      return new RoomOpenDelegate.ValidationResult(false, table + ".\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existing);
    }
    return new RoomOpenDelegate.ValidationResult(true, null);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, both maps are empty and the tracker watches only the
    // names in TABLES.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // false matches a schema without foreign keys; the rows of every table in TABLES are deleted.
    super.performClear(false, TABLES);
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's own list of converters is registered under its class.
    _typeConvertersMap.put(RunningProgramDao.class, RunningProgramDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs and, below, no auto migrations, so moving past version 1 needs a
    // Migration given when the database is built.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public RunningProgramDao runningProgramDao() {
    // Double-checked locking: only one DAO is ever created per database.
    if (_runningProgramDao != null) {
      return _runningProgramDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock, since another thread may have created the DAO between the
        // first check and entering synchronized.
        if(_runningProgramDao == null) {
          _runningProgramDao = new RunningProgramDao_Impl(this);
        }
        return _runningProgramDao;
      }
    }
  }
}
