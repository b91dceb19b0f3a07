/*
 * Reads and writes rows of the WapploxxEntity table through Room. The suspending writes run
 * through CoroutinesRoom.execute, each in its own transaction. findEntity and deleteById block on
 * the caller's thread. The observe methods return Flows that run their query again whenever a
 * listed table changes. Every entity is built by __entityFromCursor, which maps columns by name
 * through the converter in __converters. observeUsageHistory pairs each enabled row with its usage
 * rows: it collects the ids, fetches the matching usage rows in batches, then builds the pairs.
 */
package app.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.constraint.InstantConverter;

import com.bravenex.wapploxx.cyvazo.database.entity.UsageHistoryEntity;
import com.bravenex.wapploxx.cyvazo.database.entity.WapploxxEntity;
import com.bravenex.wapploxx.cyvazo.dto.WapploxxEntityPartial;
import com.bravenex.wapploxx.cyvazo.dto.WapploxxUsageHistory;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access for the WapploxxEntity table, keyed by deviceId, controlUser and id. Usage rows are
 * attached by UsageHistoryEntity.entityId, which holds the wapploxx id as text.
 */
public final class WapploxxEntityDao_Impl implements WapploxxDao {
  /**
   * Every statement, adapter and transaction in this class runs against this database.
   */
  public final RoomDatabase __db;

  /**
   * One converter instance serves all bindings and row reads, and it passes null through, so the
   * nullable lastOpened column maps to SQL NULL.
   */
  public final InstantConverter __converters = new InstantConverter();

  public final EntityInsertionAdapter<WapploxxEntity> __insertionAdapterOfWapploxxEntity;

  public final EntityDeletionOrUpdateAdapter<WapploxxEntity> __deletionAdapterOfWapploxxEntity;

  /**
   * Writes only the columns a WapploxxEntityPartial carries.
   */
  public final EntityDeletionOrUpdateAdapter<WapploxxEntityPartial> __updateAdapterOfWapploxxEntityPartial;

  /**
   * These compiled statements are reused: each call acquires one, binds it, and releases it after
   * its transaction ends.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public final SharedSQLiteStatement __preparedStmtOfUpdateLastUsed;

  public final SharedSQLiteStatement __preparedStmtOfUpdateName;

  /**
   * Builds each adapter and shared statement once; their SQL is compiled when first acquired and
   * then reused for the life of the DAO.
   */
  public WapploxxEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWapploxxEntity = new EntityInsertionAdapter<WapploxxEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a row whose key already exists makes the insert throw, so insertAll never
        // marks its transaction successful and the whole list is rolled back.
        return "INSERT OR ABORT INTO `WapploxxEntity` (`id`,`deviceId`,`controlUser`,`disabled`,`name`,`unlockDuration`,`deviceType`,`isFavored`,`lastOpened`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WapploxxEntity value) {
        // The parameter indexes follow the column order of the INSERT text; changing one without
        // the other writes values into the wrong columns.
        stmt.bindLong(1, value.getEntityId());
        stmt.bindString(2, value.getDeviceId());
        stmt.bindString(3, value.getControlUser());
        stmt.bindLong(4, value.getDisabled() ? 1 : 0);
        stmt.bindString(5, value.getName());
        // toSeconds returns a boxed Long that is unboxed for bindLong, so the duration must be
        // set; for example, 90 seconds is stored as 90.
        stmt.bindLong(6, __converters.toSeconds(value.getUnlockDuration()));
        stmt.bindString(7, __converters.toName(value.getDeviceType()));
        stmt.bindLong(8, value.isFavored() ? 1 : 0);
        // This is the only column bound here with a null branch, so a lock never used is stored as
        // SQL NULL, not 0.
        final Long _tmp = __converters.toLong(value.getLastUsed());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
      }
    };
    this.__deletionAdapterOfWapploxxEntity = new EntityDeletionOrUpdateAdapter<WapploxxEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on all three key columns, so the same id under another device or user
        // is left alone.
        return "DELETE FROM `WapploxxEntity` WHERE `deviceId` = ? AND `controlUser` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WapploxxEntity value) {
        stmt.bindString(1, value.getDeviceId());
        stmt.bindString(2, value.getControlUser());
        stmt.bindLong(3, value.getEntityId());
      }
    };
    // With UPDATE OR REPLACE, if the new values collided with another row's unique key, SQLite
    // would delete that row instead of failing; a partial with no matching row changes nothing.
    this.__updateAdapterOfWapploxxEntityPartial = new EntityDeletionOrUpdateAdapter<WapploxxEntityPartial>(__db) {
      @Override
      public String createQuery() {
        // isFavored and lastOpened are absent from SET, so a backend sync keeps them.
        return "UPDATE OR REPLACE `WapploxxEntity` SET `id` = ?,`deviceId` = ?,`controlUser` = ?,`disabled` = ?,`name` = ?,`unlockDuration` = ?,`deviceType` = ? WHERE `deviceId` = ? AND `controlUser` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WapploxxEntityPartial value) {
        // Indexes 1 to 7 fill SET and 8 to 10 repeat the key for WHERE; id, deviceId and
        // controlUser are written back with the same values they are matched on, so the key stays
        // the same.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getDeviceId());
        stmt.bindString(3, value.getControlUser());
        stmt.bindLong(4, value.getDisabled() ? 1 : 0);
        stmt.bindString(5, value.getName());
        stmt.bindLong(6, __converters.toSeconds(value.getUnlockDuration()));
        stmt.bindString(7, __converters.toName(value.getDeviceType()));
        stmt.bindString(8, value.getDeviceId());
        stmt.bindString(9, value.getControlUser());
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of the device, for all control users and ids.
        return "DELETE FROM WapploxxEntity WHERE deviceId = ?";
      }
    };
    this.__preparedStmtOfUpdateLastUsed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on id and controlUser only, so every device's row with that id for this user
        // gets the new time.
        return "UPDATE WapploxxEntity SET lastOpened = ? WHERE id = ? AND controlUser = ?";
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The flag is set to the opposite of the bound current value.
        return "UPDATE WapploxxEntity SET isFavored = NOT ? WHERE id = ?";
      }
    };
  }

  /**
   * The true flag makes Room run the block on its transaction dispatcher, and the explicit begin,
   * setTransactionSuccessful and end make the list all-or-nothing.
   */
  @Override
  public Object insertAll(final List<WapploxxEntity> entities, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWapploxxEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * handleMultiple deletes each entity by its three key columns; an entity without a matching row
   * deletes nothing and raises no error, and all deletions commit together.
   */
  @Override
  public Object deleteAll(final List<WapploxxEntity> entities, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfWapploxxEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * All partial updates in the list commit together or, if one throws, none of them do.
   */
  @Override
  public Object updatePartial(final List<WapploxxEntityPartial> status, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfWapploxxEntityPartial.handleMultiple(status);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface's default body in one transaction.
  @Override
  public Object replaceAll(final List<WapploxxEntity> entities, final String deviceId,
      final String controlUser, Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db,
        (Continuation<? super Unit> __cont) -> WapploxxDao.DefaultImpls.replaceAll(WapploxxEntityDao_Impl.this, entities, deviceId, controlUser, __cont),
        $completion);
  }

  /**
   * Blocking read on the caller's thread; it returns null when no row matches.
   */
  @Override
  public WapploxxEntity findEntity(final String deviceId, final String controlUser, final int entityId) {
    final RoomSQLiteQuery _statement = __entityQuery(deviceId, controlUser, entityId);
    // Throws when a suspending transaction is open but this thread is not part of it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityFromCursor(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The query is bound once here and run again on each change to WapploxxEntity; when no row
   * matches, the callable returns null.
   */
  @Override
  public Flow<WapploxxEntity> observeEntity(final String deviceId, final String controlUser, final int entityId) {
    final RoomSQLiteQuery _statement = __entityQuery(deviceId, controlUser, entityId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"WapploxxEntity"}, new Callable<WapploxxEntity>() {
      @Override
      public WapploxxEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityFromCursor(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement lives as long as the Flow's callable, so it goes back to Room's pool
      // only when that object is garbage collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<WapploxxEntity>> observeEntities(final String deviceId, final String controlUser) {
    // Emits all rows of one device and user, disabled ones included, in the order SQLite returns
    // them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WapploxxEntity WHERE deviceId = ? AND controlUser = ?", 2);
    _statement.bindString(1, deviceId);
    _statement.bindString(2, controlUser);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"WapploxxEntity"}, new Callable<List<WapploxxEntity>>() {
      @Override
      public List<WapploxxEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<WapploxxEntity> _result = new ArrayList<WapploxxEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityFromCursor(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<WapploxxUsageHistory>> observeUsageHistory(final String deviceId, final String controlUser) {
    // Unlike observeEntities, this query keeps only enabled rows (disabled = 0).
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WapploxxEntity WHERE deviceId = ? AND controlUser = ? AND disabled = 0", 2);
    _statement.bindString(1, deviceId);
    _statement.bindString(2, controlUser);
    // Both tables are observed, so a change to locks or to usage rows emits a fresh list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"UsageHistoryEntity", "WapploxxEntity"}, new Callable<List<WapploxxUsageHistory>>() {
      @Override
      public List<WapploxxUsageHistory> call() throws Exception {
        // The row query and the usage query run in one transaction, so the usage rows match the
        // row list read just before.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // The id column index is looked up once and used in both passes over the cursor.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final ArrayMap<String, ArrayList<UsageHistoryEntity>> _collectionUsage = new ArrayMap<String, ArrayList<UsageHistoryEntity>>();
            while (_cursor.moveToNext()) {
              // The integer id is read as text, the form the usage keys take; for example, id 7
              // becomes the key "7".
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              // A repeated id keeps the list already created, so each key appears only once in the
              // IN list.
              if (_collectionUsage.get(_tmpKey) == null) {
                _collectionUsage.put(_tmpKey, new ArrayList<UsageHistoryEntity>());
              }
            }
            // Rewinds before the second pass; moveToNext from position -1 lands on the first row
            // again.
            _cursor.moveToPosition(-1);
            __fetchRelationshipUsageHistoryEntity(_collectionUsage);
            final List<WapploxxUsageHistory> _result = new ArrayList<WapploxxUsageHistory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final WapploxxEntity _tmpEntity = __entityFromCursor(_cursor);
              // Each row is paired with a list, and a lock with no usage rows gets an empty one.
              ArrayList<UsageHistoryEntity> _tmpUsage = _collectionUsage.get(_cursor.getString(_cursorIndexOfId));
              if (_tmpUsage == null) {
                _tmpUsage = new ArrayList<UsageHistoryEntity>();
              }
              _result.add(new WapploxxUsageHistory(_tmpEntity, _tmpUsage));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking delete on the caller's thread; the statement is released after the transaction ends,
   * whether or not the delete succeeded.
   */
  @Override
  public void deleteById(final String deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindString(1, deviceId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Stores lastUsedDate as epoch milliseconds, and a null date sets lastOpened to SQL NULL.
   */
  @Override
  public Object updateLastUsed(final int wapploxxEntityId, final String controlUser, final Instant lastUsedDate,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastUsed.acquire();
        // For example, 1970-01-01T00:00:01Z is stored as 1000.
        final Long _tmp = __converters.toLong(lastUsedDate);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, _tmp);
        }
        _stmt.bindLong(2, wapploxxEntityId);
        _stmt.bindString(3, controlUser);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateLastUsed.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateName(final int entityId, final boolean isFavored, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
        // Passing true binds 1 and NOT 1 stores 0, while passing false stores 1; the row is
        // matched on id alone, across devices and users.
        _stmt.bindLong(1, isFavored ? 1 : 0);
        _stmt.bindLong(2, entityId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateName.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Shared by findEntity and observeEntity; the caller owns the returned statement and releases
   * it.
   */
  private RoomSQLiteQuery __entityQuery(final String deviceId, final String controlUser, final int entityId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WapploxxEntity WHERE deviceId = ? AND controlUser = ? AND id = ?", 3);
    _statement.bindString(1, deviceId);
    _statement.bindString(2, controlUser);
    _statement.bindLong(3, entityId);
    return _statement;
  }

  /**
   * Looks each column up by name, so it works for any SELECT * over WapploxxEntity whatever the
   * column order; a missing column throws.
   */
  private WapploxxEntity __entityFromCursor(final Cursor _cursor) {
    final int _lastOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOpened");
    return new WapploxxEntity(
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "controlUser")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "disabled")) != 0,
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
        __converters.toDuration(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "unlockDuration"))),
        __converters.toDeviceType(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType"))),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isFavored")) != 0,
        __converters.toInstant(_cursor.isNull(_lastOpened) ? null : _cursor.getLong(_lastOpened)));
  }

  // Fills the lists in _map with the usage rows whose entityId is a key, in batches of 999 keys.
  private void __fetchRelationshipUsageHistoryEntity(final ArrayMap<String, ArrayList<UsageHistoryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to fetch, and returning here also avoids building an empty IN
    // ().
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // 999 is SQLite's default limit on bound parameters per statement; for example, 2100 keys are
    // fetched in batches of 999, 999 and 102.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<UsageHistoryEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<UsageHistoryEntity>>(999);
      for (int _mapIndex = 0; _mapIndex < _map.size(); _mapIndex++) {
        // The inner maps share their list objects with _map, so rows added in the recursive calls
        // land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        if (_tmpInnerMap.size() == 999) {
          __fetchRelationshipUsageHistoryEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<UsageHistoryEntity>>(999);
        }
      }
      if (_tmpInnerMap.size() > 0) {
        __fetchRelationshipUsageHistoryEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `entityId`,`count`,`localDate` FROM `UsageHistoryEntity` WHERE `entityId` IN (");
    // Appends one ? per key, separated by commas.
    StringUtil.appendPlaceholders(_stringBuilder, __mapKeySet.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), __mapKeySet.size());
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // The column indexes follow the SELECT order: 0 is entityId, 1 is count and 2 is
        // localDate, which is parsed from ISO text such as 2024-03-01.
        final ArrayList<UsageHistoryEntity> _tmpRelation = _map.get(_cursor.getString(0));
        if (_tmpRelation != null) {
          _tmpRelation.add(new UsageHistoryEntity(_cursor.getString(0), _cursor.getInt(1),
              __converters.toLocalDate(_cursor.getString(2))));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }
}
