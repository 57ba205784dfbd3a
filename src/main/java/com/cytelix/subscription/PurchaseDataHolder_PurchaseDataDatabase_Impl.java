/*
 * Describes the PurchaseData database to Room: how to create, drop and validate its single table,
 * which tables invalidation tracking watches, and how to hand out the one DAO. Room calls the open
 * delegate when the database file is opened; it creates the tables when they are missing and
 * checks any schema it finds against the expected one. getPurchaseDataDao builds the DAO on first
 * request and caches it, so every caller shares one instance bound to this database.
 */
package com.cytelix.subscription;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import com.cytelix.subscription.PurchaseDataHolder.PurchaseDataDao;
import com.cytelix.subscription.PurchaseDataHolder.PurchaseDataDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseDataHolder_PurchaseDataDatabase_Impl extends PurchaseDataDatabase {
  // The field is volatile so that a DAO written under the lock in getPurchaseDataDao is seen fully
  // built by threads that read it without locking.
  private volatile PurchaseDataDao _purchaseDataHolder;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 1 comes with two hash strings that Room compares against what the file
    // stores, to detect a schema change. The two migration methods below return empty collections,
    // so no migrations are defined.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "10f3cbb2e41c639de946cc9f86aed209", "a6886c79fe5bcc4a5fdccb41faaffe7e") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // purchasedItemId is the primary key, so there is one row per purchased item, and every
        // column is NOT NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PurchaseData` (`appId` TEXT NOT NULL, `purchasedItemId` TEXT NOT NULL, `purchasedItemToken` TEXT NOT NULL, `purchaseType` INTEGER NOT NULL, PRIMARY KEY(`purchasedItemId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash that is passed to the delegate above in Room's bookkeeping
        // table, so a later open can compare the two.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10f3cbb2e41c639de946cc9f86aed209')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only PurchaseData is dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PurchaseData`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Attaches the invalidation tracker to this connection on every open.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes full-text-search sync triggers before a migration. This schema declares no such
        // tables.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // This map is the expected shape of PurchaseData. Each entry gives the column name, its
        // type, a NOT NULL flag and its primary-key position, which is 1 for purchasedItemId and 0
        // for the other columns.
        final Map<String, TableInfo.Column> _columnsPurchaseData = new HashMap<String, TableInfo.Column>(4);
        _columnsPurchaseData.put("appId", new TableInfo.Column("appId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseData.put("purchasedItemId", new TableInfo.Column("purchasedItemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseData.put("purchasedItemToken", new TableInfo.Column("purchasedItemToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseData.put("purchaseType", new TableInfo.Column("purchaseType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPurchaseData = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPurchaseData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseData = new TableInfo("PurchaseData", _columnsPurchaseData, _foreignKeysPurchaseData, _indicesPurchaseData);
        final TableInfo _existingPurchaseData = TableInfo.read(connection, "PurchaseData");
        // Any difference from the table read from the file, such as a missing column or a changed
        // type, fails validation. The failure message lists both the expected and the found
        // layouts.
        if (!_infoPurchaseData.equals(_existingPurchaseData)) {
          return new RoomOpenDelegate.ValidationResult(false, "PurchaseData(com.cytelix.subscription.PurchaseDataHolder.RoomPurchaseData).\n"
                  + " Expected:\n" + _infoPurchaseData + "\n"
                  + " Found:\n" + _existingPurchaseData);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only PurchaseData is watched for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PurchaseData");
  }

  @Override
  public void clearAllTables() {
    // Passing false tells Room there are no foreign keys to handle, since the table declares none.
    // The rows of PurchaseData are then deleted.
    super.performClear(false, "PurchaseData");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to its converter list, which is empty.
    _typeConvertersMap.put(PurchaseDataDao.class, PurchaseDataHolder_PurchaseDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PurchaseDataDao getPurchaseDataDao() {
    // Lazy creation uses double-checked locking. The volatile read skips the lock once the DAO
    // exists, and the second check inside synchronized stops two threads from each building one.
    if (_purchaseDataHolder != null) {
      return _purchaseDataHolder;
    } else {
      synchronized(this) {
        if(_purchaseDataHolder == null) {
          _purchaseDataHolder = new PurchaseDataHolder_PurchaseDataDao_Impl(this);
        }
        return _purchaseDataHolder;
      }
    }
  }
}
