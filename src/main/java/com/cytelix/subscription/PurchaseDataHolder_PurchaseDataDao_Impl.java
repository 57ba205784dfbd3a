/*
 * Reads and writes rows of the PurchaseData table for the RoomDatabase passed in at construction.
 * Each method hands its SQL to DBUtil.performBlocking, which runs the lambda on a database
 * connection and blocks the caller until it returns. Writes ask for a writable connection inside a
 * transaction, and reads ask for a read-only one without a transaction. Inserts bind the four
 * RoomPurchaseData fields by position through one reusable insert adapter. The two queries map
 * each result row back into a RoomPurchaseData by column name, and the two deletes return how many
 * rows they removed.
 */
package com.cytelix.subscription;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import com.cytelix.subscription.PurchaseDataHolder.PurchaseDataDao;
import com.cytelix.subscription.PurchaseDataHolder.RoomPurchaseData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PurchaseDataHolder_PurchaseDataDao_Impl implements PurchaseDataDao {
  /**
   * Every query runs against this database, and the same instance creates this object lazily in
   * its getPurchaseDataDao.
   */
  private final RoomDatabase __db;

  /**
   * The adapter is built once here and reused by insertAll for every entity in the list, so the
   * binding logic and the SQL text live in one place.
   */
  private final EntityInsertAdapter<RoomPurchaseData> __insertAdapterOfRoomPurchaseData;

  public PurchaseDataHolder_PurchaseDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRoomPurchaseData = new EntityInsertAdapter<RoomPurchaseData>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final RoomPurchaseData entity) {
        // Each text field binds SQL NULL when its getter returns null and the string otherwise.
        // Parameter indexes 1 to 4 follow the column order in the INSERT below.
        if (entity.getAppId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAppId());
        }
        if (entity.getPurchasedItemId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPurchasedItemId());
        }
        if (entity.getPurchasedItemToken() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPurchasedItemToken());
        }
        statement.bindLong(4, entity.getPurchaseType());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row whose primary key already exists overwrites the old row instead
        // of failing. The table's key is purchasedItemId, so inserting the same item again updates
        // its appId, token and type.
        return "INSERT OR REPLACE INTO `PurchaseData` (`appId`,`purchasedItemId`,`purchasedItemToken`,`purchaseType`) VALUES (?,?,?,?)";
      }
    };
  }

  @Override
  public void insertAll(final List<RoomPurchaseData> purchasedData) {
    // isReadOnly is false and inTransaction is true, so the whole list is written as one
    // transaction rather than row by row.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfRoomPurchaseData.insert(_connection, purchasedData);
      return null;
    });
  }

  @Override
  public List<RoomPurchaseData> getAll() {
    final String _sql = "SELECT * from PurchaseData";
    // This runs read-only and outside a transaction. The statement is prepared on the connection
    // Room hands to the lambda and must be closed there.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name rather than by position, so the mapping still works if the
        // column order changes. A missing column throws instead of returning wrong data.
        final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appId");
        final int _columnIndexOfPurchasedItemId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchasedItemId");
        final int _columnIndexOfPurchasedItemToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchasedItemToken");
        final int _columnIndexOfPurchaseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseType");
        final List<RoomPurchaseData> _result = new ArrayList<RoomPurchaseData>();
        while (_stmt.step()) {
          final String _tmpAppId;
          if (_stmt.isNull(_columnIndexOfAppId)) {
            _tmpAppId = null;
          } else {
            _tmpAppId = _stmt.getText(_columnIndexOfAppId);
          }
          final String _tmpPurchasedItemId;
          if (_stmt.isNull(_columnIndexOfPurchasedItemId)) {
            _tmpPurchasedItemId = null;
          } else {
            _tmpPurchasedItemId = _stmt.getText(_columnIndexOfPurchasedItemId);
          }
          final String _tmpPurchasedItemToken;
          if (_stmt.isNull(_columnIndexOfPurchasedItemToken)) {
            _tmpPurchasedItemToken = null;
          } else {
            _tmpPurchasedItemToken = _stmt.getText(_columnIndexOfPurchasedItemToken);
          }
          final int _tmpPurchaseType;
          // SQLite returns integers as long, and the cast narrows the value back to the entity's
          // int field.
          _tmpPurchaseType = (int) (_stmt.getLong(_columnIndexOfPurchaseType));
          _result.add(new RoomPurchaseData(_tmpAppId,_tmpPurchasedItemId,_tmpPurchasedItemToken,_tmpPurchaseType));
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a row
        // read throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<RoomPurchaseData> getAll(final int purchaseType) {
    final String _sql = "SELECT * from PurchaseData where purchaseType == ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds purchaseType to the single placeholder, so only rows with that exact type are
        // returned. A type with no rows yields an empty list.
        _stmt.bindLong(_argIndex, purchaseType);
        final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appId");
        final int _columnIndexOfPurchasedItemId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchasedItemId");
        final int _columnIndexOfPurchasedItemToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchasedItemToken");
        final int _columnIndexOfPurchaseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchaseType");
        final List<RoomPurchaseData> _result = new ArrayList<RoomPurchaseData>();
        while (_stmt.step()) {
          final String _tmpAppId;
          if (_stmt.isNull(_columnIndexOfAppId)) {
            _tmpAppId = null;
          } else {
            _tmpAppId = _stmt.getText(_columnIndexOfAppId);
          }
          final String _tmpPurchasedItemId;
          if (_stmt.isNull(_columnIndexOfPurchasedItemId)) {
            _tmpPurchasedItemId = null;
          } else {
            _tmpPurchasedItemId = _stmt.getText(_columnIndexOfPurchasedItemId);
          }
          final String _tmpPurchasedItemToken;
          if (_stmt.isNull(_columnIndexOfPurchasedItemToken)) {
            _tmpPurchasedItemToken = null;
          } else {
            _tmpPurchasedItemToken = _stmt.getText(_columnIndexOfPurchasedItemToken);
          }
          final int _tmpPurchaseType;
          _tmpPurchaseType = (int) (_stmt.getLong(_columnIndexOfPurchaseType));
          _result.add(new RoomPurchaseData(_tmpAppId,_tmpPurchasedItemId,_tmpPurchasedItemToken,_tmpPurchaseType));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int clearAll(final int purchaseType) {
    final String _sql = "DELETE FROM PurchaseData where purchaseType == ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, purchaseType);
        _stmt.step();
        // Reports the rows changed by the DELETE just stepped. For example, it returns 3 if three
        // rows had this purchaseType and 0 if none did.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int clearAll() {
    // With no WHERE clause every PurchaseData row is removed, and the result counts them.
    final String _sql = "DELETE FROM PurchaseData";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * PurchaseData holds only strings and an int, so no type converters are needed and the list is
   * empty. The database's getRequiredTypeConverters registers this list under the DAO class.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
