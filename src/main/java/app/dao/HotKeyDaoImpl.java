/*
 * Room data access for hot-key rows and the usage-history rows linked to them by id. The
 * constructor builds reusable insert, delete and update adapters and two shared statements. The
 * suspend writes run them in write transactions through CoroutinesRoom.execute, while deleteByKey
 * blocks the calling thread. getUsageHistory reads one device and user's hot keys inside a
 * transaction and collects their ids. It fills each id's history list through
 * __fetchRelationshipUsageHistoryEntity and emits again when either table changes. observeHotKeys
 * is a lighter flow over hot keys alone.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.constraint.InstantConverter;

import com.bravenex.wapploxx.cyvazo.database.entity.HotKeyEntity;
import com.bravenex.wapploxx.cyvazo.database.entity.UsageHistoryEntity;
import com.bravenex.wapploxx.cyvazo.dto.HotKeyEntityPartial;
import com.bravenex.wapploxx.cyvazo.dto.HotKeyUsageHistory;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import androidx.collection.ArrayMap;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * All fields are set once, in the constructor or inline, and are shared by every call; the shared
 * statements are acquired and released per call rather than held.
 */
public final class HotKeyDaoImpl implements HotKeyDao {
  public final RoomDatabase database;

  /**
   * Inserts all six columns with OR IGNORE, so a row that breaks a uniqueness constraint is
   * skipped without error and the stored row keeps its name and flags.
   */
  public final EntityInsertionAdapter<HotKeyEntity> hotKeyInsertionAdapter;

  /**
   * Matches on deviceId, controlUser and id together; a null deviceId or controlUser binds NULL,
   * and because NULL = NULL is not true in SQL such an entity deletes nothing.
   */
  public final EntityDeletionOrUpdateAdapter<HotKeyEntity> hotKeyDeletionAdapter;

  /**
   * Takes a partial entity with no isFavored field, so updates through it leave the favourite flag
   * as stored.
   */
  public final EntityDeletionOrUpdateAdapter<HotKeyEntityPartial> hotKeyUpdateAdapter;

  /**
   * Turns the stored localDate strings of history rows back into LocalDate while relations are
   * fetched.
   */
  public final InstantConverter converters = new InstantConverter();

  /**
   * Flips the favourite flag in place, with no read-modify-write in Java.
   */
  public final SharedSQLiteStatement toggleFavoredQuery;

  /**
   * Deletes by device alone, ignoring controlUser and id.
   */
  public final SharedSQLiteStatement deleteByDeviceQuery;

  public HotKeyDaoImpl(RoomDatabase database) {
    this.database = database;
    this.hotKeyInsertionAdapter = new EntityInsertionAdapter<HotKeyEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `HotKeyEntity` (`id`,`deviceId`,`controlUser`,`name`,`isAssociated`,`isFavored`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HotKeyEntity entity) {
        final HotKeyEntity _tmpEntity = entity;
        statement.bindLong(1, _tmpEntity.getId());
        if (_tmpEntity.getDeviceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmpEntity.getDeviceId());
        }
        if (_tmpEntity.getControlUser() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmpEntity.getControlUser());
        }
        if (_tmpEntity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmpEntity.getName());
        }
        // Booleans are stored as 1 or 0; the readers below turn any non-zero value back into true.
        final int _tmp = _tmpEntity.isAssociated() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = _tmpEntity.isFavored() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
      }
    };
    this.hotKeyDeletionAdapter = new EntityDeletionOrUpdateAdapter<HotKeyEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `HotKeyEntity` WHERE `deviceId` = ? AND `controlUser` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HotKeyEntity entity) {
        final HotKeyEntity _tmpEntity = entity;
        if (_tmpEntity.getDeviceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmpEntity.getDeviceId());
        }
        if (_tmpEntity.getControlUser() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmpEntity.getControlUser());
        }
        statement.bindLong(3, _tmpEntity.getId());
      }
    };
    this.hotKeyUpdateAdapter = new EntityDeletionOrUpdateAdapter<HotKeyEntityPartial>(database) {
      @Override
      public String createQuery() {
        // SET and WHERE take the key values from the same getters, so on a matching row the key
        // columns are written back unchanged and only name and isAssociated change; with no
        // matching row nothing happens and no error is raised.
        return "UPDATE OR IGNORE `HotKeyEntity` SET `id` = ?,`deviceId` = ?,`controlUser` = ?,`name` = ?,`isAssociated` = ? WHERE `deviceId` = ? AND `controlUser` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HotKeyEntityPartial entity) {
        final HotKeyEntityPartial _tmpEntity = entity;
        // The identifier is bound twice, here as the new id and at index 8 as the match, so it
        // never moves a row to another id.
        statement.bindLong(1, _tmpEntity.getIdentifier());
        if (_tmpEntity.getDeviceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmpEntity.getDeviceId());
        }
        if (_tmpEntity.getControlUser() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmpEntity.getControlUser());
        }
        if (_tmpEntity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmpEntity.getName());
        }
        final int _tmp = _tmpEntity.isAssociated() ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (_tmpEntity.getDeviceId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmpEntity.getDeviceId());
        }
        if (_tmpEntity.getControlUser() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmpEntity.getControlUser());
        }
        statement.bindLong(8, _tmpEntity.getIdentifier());
      }
    };
    this.toggleFavoredQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // NOT turns 1 into 0 and 0 into 1, so two calls restore the first value; deviceId is not
        // in the match, so every row with this id and controlUser flips together.
        final String _query = "UPDATE HotKeyEntity SET isFavored = NOT isFavored WHERE id =? AND controlUser =?";
        return _query;
      }
    };
    this.deleteByDeviceQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HotKeyEntity WHERE deviceId =?";
        return _query;
      }
    };
  }

  @Override
  public Object delete(final List<HotKeyEntity> entities,
      Continuation<? super Unit> $completion) {
    // CoroutinesRoom.execute with inTransaction true runs the callable on Room's transaction
    // dispatcher, and the suspend call resumes with Unit once the transaction ends.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          // All entities go in one pass. setTransactionSuccessful is reached only if none of them
          // threw, and endTransaction() runs in finally on every exit.
          hotKeyDeletionAdapter.handleMultiple(entities);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object replaceAllFor(final List<HotKeyEntity> fetched, final String deviceId,
      final String controlUser, Continuation<? super Unit> $completion) {
    // Runs the interface's default body with this instance as receiver, so any DAO calls that body
    // makes come back to the methods in this class.
    return HotKeyDao.DefaultImpls.replaceAllFor(HotKeyDaoImpl.this, fetched, deviceId, controlUser, $completion);
  }

  @Override
  public Object insertAll(final List<HotKeyEntity> entities,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          // An empty list inserts nothing but still begins and commits a transaction.
          hotKeyInsertionAdapter.insert(entities);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAll(final List<HotKeyEntityPartial> entities,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          // handleMultiple returns the number of changed rows, which is dropped here, so entities
          // that matched no row go unreported.
          hotKeyUpdateAdapter.handleMultiple(entities);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking delete of every row whose deviceId equals the argument; the argument is compared with
   * deviceId, not with the id column.
   */
  @Override
  public void deleteByKey(final String id) {
    // Throws when called inside a suspending Room transaction, since this blocking path opens a
    // transaction of its own on the caller's thread.
    database.assertNotSuspendingTransaction();
    // The shared statement is bound fresh on each call; a null argument binds NULL and therefore
    // matches no row.
    final SupportSQLiteStatement _stmt = deleteByDeviceQuery.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Room rejects this call on the main thread unless the database was built to allow main-thread
    // queries.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after endTransaction() inside finally, so the shared statement returns for reuse even when the
      // delete throws.
      deleteByDeviceQuery.release(_stmt);
    }
  }

  @Override
  public Flow<List<HotKeyUsageHistory>> getUsageHistory(final String deviceId,
      final String controlUser) {
    final String _sql = "SELECT * FROM HotKeyEntity WHERE deviceId =? AND controlUser =?";
    // Bound once here; every re-run of the flow reuses these two bindings, and the statement is
    // freed only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    if (controlUser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, controlUser);
    }
    // inTransaction true and both table names mean a change to either table re-runs call(), and
    // the hot-key read and the history fetch see one snapshot.
    return CoroutinesRoom.createFlow(database, true, new String[] {"UsageHistoryEntity",
        "HotKeyEntity"}, new Callable<List<HotKeyUsageHistory>>() {
      @Override
      public List<HotKeyUsageHistory> call() throws Exception {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfControlUser = CursorUtil.getColumnIndexOrThrow(_cursor, "controlUser");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIsAssociated = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssociated");
            final int _cursorIndexOfIsFavored = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavored");
            // Keyed by each hot key's id read as a string; rows with ids 7 and 9 give {"7": [],
            // "9": []}, and a repeated id reuses the one list.
            final ArrayMap<String, ArrayList<UsageHistoryEntity>> _collectionHistories = new ArrayMap<String, ArrayList<UsageHistoryEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (_collectionHistories.get(_tmpKey) == null) {
                _collectionHistories.put(_tmpKey, new ArrayList<UsageHistoryEntity>());
              }
            }
            // Rewinds to before the first row so the second loop starts at row 0; without it
            // moveToNext would return false at once and the result would be empty.
            _cursor.moveToPosition(-1);
            // Fills the lists in place, so the second pass finds history rows in the same
            // ArrayList objects the first pass stored.
            __fetchRelationshipUsageHistoryEntity(_collectionHistories);
            final List<HotKeyUsageHistory> _result = new ArrayList<HotKeyUsageHistory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final HotKeyEntity _tmpHotKey;
              // A row maps to a null hot key only when all six columns are NULL.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfControlUser) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIsAssociated) && _cursor.isNull(_cursorIndexOfIsFavored)) {
                _tmpHotKey = null;
              } else {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpDeviceId;
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                  _tmpDeviceId = null;
                } else {
                  _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                }
                final String _tmpControlUser;
                if (_cursor.isNull(_cursorIndexOfControlUser)) {
                  _tmpControlUser = null;
                } else {
                  _tmpControlUser = _cursor.getString(_cursorIndexOfControlUser);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final boolean _tmpIsAssociated;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsAssociated);
                _tmpIsAssociated = _tmp != 0;
                final boolean _tmpIsFavored;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavored);
                _tmpIsFavored = _tmp_1 != 0;
                _tmpHotKey = new HotKeyEntity(_tmpId,_tmpDeviceId,_tmpControlUser,_tmpName,_tmpIsAssociated,_tmpIsFavored);
              }
              final ArrayList<UsageHistoryEntity> _tmpHistoriesCollection;
              final String _tmpKey_1;
              // Looks up by the same string form of id as the first pass; the empty-list fallback
              // below covers a key that is missing from the map.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpHistoriesCollection = _collectionHistories.get(_tmpKey_1);
              _result.add(new HotKeyUsageHistory(_tmpHotKey,_tmpHistoriesCollection != null ? _tmpHistoriesCollection : new ArrayList<UsageHistoryEntity>()));
            }
            // Marks the read transaction successful while the cursor is still open; endTransaction
            // in the outer finally then ends it.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // Frees the bound query when the callable is garbage-collected, because the flow may call
      // call() many times and each run needs the bindings.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object updateByKey(final String id, final String controlUser,
      Continuation<? super Unit> $completion) {
    // Flips isFavored on every row with this id and controlUser inside a write transaction; no row
    // is inserted when none match.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired and bound inside the callable, on the transaction thread, not on the caller's
        // thread.
        final SupportSQLiteStatement _stmt = toggleFavoredQuery.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (controlUser == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, controlUser);
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          toggleFavoredQuery.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Appends each usage-history row to the list stored under its entityId in _map; ids with no
   * history keep their empty list. It opens no transaction, so getUsageHistory's transaction
   * covers it.
   */
  public final void __fetchRelationshipUsageHistoryEntity(
      final ArrayMap<String, ArrayList<UsageHistoryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map returns before any SQL is built, so no IN () clause with zero placeholders is
    // ever sent.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into chunks of 999 so the IN clause stays within SQLite's bind parameter limit
    if (_map.size() > 999) {
      // With 2100 keys the loop runs chunks of 999 and 999, and the remaining 102 go after it;
      // each inner map shares _map's ArrayList values, so the rows found land in the caller's
      // lists.
      ArrayMap<String, ArrayList<UsageHistoryEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<UsageHistoryEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipUsageHistoryEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<UsageHistoryEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk; when the size is an exact multiple of 999, _tmpIndex is 0
      // here and no extra query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipUsageHistoryEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `entityId`,`count`,`localDate` FROM `UsageHistoryEntity` WHERE `entityId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one placeholder per key, comma-separated, so 3 keys give IN (?,?,?) and bind indexes
    // 1 to 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String item : __mapKeySet) {
      if (item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, item);
      }
      _argIndex ++;
    }
    // Neither a copied cursor nor a cancellation signal is requested; the cursor is read once and
    // closed in the finally below.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "entityId");
      // If the result has no entityId column, the lists stay as they are and the finally still
      // closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes follow the order of the three columns in the SELECT.
      final int _cursorIndexOfEntityId = 0;
      final int _cursorIndexOfCount = 1;
      final int _cursorIndexOfLocalDate = 2;
      while (_cursor.moveToNext()) {
        // A row whose entityId is not a key in this map is skipped.
        final ArrayList<UsageHistoryEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final UsageHistoryEntity _item_1;
          final String _tmpEntityId;
          if (_cursor.isNull(_cursorIndexOfEntityId)) {
            _tmpEntityId = null;
          } else {
            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
          }
          final int _tmpCount;
          _tmpCount = _cursor.getInt(_cursorIndexOfCount);
          final LocalDate _tmpLocalDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfLocalDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfLocalDate);
          }
          // A NULL localDate reaches the converter as null, and what it returns for that is stored
          // as is.
          _tmpLocalDate = converters.toLocalDate(_tmp);
          _item_1 = new UsageHistoryEntity(_tmpEntityId,_tmpCount,_tmpLocalDate);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Emits the hot keys of one device and user, first when collected and again after each
   * HotKeyEntity change, with no history attached.
   */
  public Flow<List<HotKeyEntity>> observeHotKeys(final String deviceId,
      final String controlUser) {
    final String _sql = "SELECT * FROM HotKeyEntity WHERE deviceId = ? AND controlUser = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    if (controlUser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, controlUser);
    }
    // Unlike getUsageHistory, this reads without beginTransaction() and endTransaction() and watches only HotKeyEntity. Usage
    // changes therefore do not re-emit here.
    return CoroutinesRoom.createFlow(database, false, new String[] {"HotKeyEntity"}, new Callable<List<HotKeyEntity>>() {
      @Override
      public List<HotKeyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfControlUser = CursorUtil.getColumnIndexOrThrow(_cursor, "controlUser");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsAssociated = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssociated");
          final int _cursorIndexOfIsFavored = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavored");
          // Presized to the row count so the list grows only once while rows are mapped in cursor
          // order.
          final List<HotKeyEntity> _result = new ArrayList<HotKeyEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HotKeyEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpControlUser;
            if (_cursor.isNull(_cursorIndexOfControlUser)) {
              _tmpControlUser = null;
            } else {
              _tmpControlUser = _cursor.getString(_cursorIndexOfControlUser);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpIsAssociated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAssociated);
            _tmpIsAssociated = _tmp != 0;
            final boolean _tmpIsFavored;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavored);
            _tmpIsFavored = _tmp_1 != 0;
            _item = new HotKeyEntity(_tmpId,_tmpDeviceId,_tmpControlUser,_tmpName,_tmpIsAssociated,_tmpIsFavored);
            _result.add(_item);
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
}
