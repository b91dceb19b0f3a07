/*
 * Persists and reads control records keyed by deviceId in a Room database, exposing suspending
 * writes, a blocking delete and reactive Flow reads. Writes go through one insertion adapter and
 * two shared statements, all built once in the constructor and reused across calls. Reads map each
 * cursor row column by column into DravarenControlEntity objects, treating every text column as
 * nullable. getAllWithUsers reads the controls, then fills per-deviceId user lists through
 * __fetchRelationshipControlUsers, all inside one transaction, so a maintainer changing the
 * relation must keep that two-step order.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity;
import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity;
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUsers;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.constraint.InstantConverter;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import androidx.collection.ArrayMap;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.SharedSQLiteStatement;

/**
 * Data access for the DravarenControlEntity table. Every query, update and delete here selects rows
 * by deviceId, and users from ControlUserEntity are attached to controls through the same deviceId
 * value.
 */
public final class DravarenControlDaoImpl implements DravarenControlDao {
  /**
   * Converts the stored addedTimestamp column (a nullable long) into an Instant when user rows are
   * built in __fetchRelationshipControlUsers.
   */
  public final InstantConverter __instantConverter = new InstantConverter();

  /**
   * Database every statement, query and transaction in this class runs against; it is also the
   * source of the thread and transaction assertions.
   */
  public final RoomDatabase db;

  /**
   * Built once per DAO and reused by insert; it binds an entity's fields into the
   * seven-placeholder INSERT OR IGNORE statement.
   */
  public final EntityInsertionAdapter<DravarenControlEntity> __insertionAdapterOfDravarenControlEntity;

  /**
   * Shared compiled UPDATE with two placeholders (new name, then deviceId); callers must acquire
   * and release it around each use so the pooled statement can be reused.
   */
  public final SharedSQLiteStatement __updateNameStatement;

  /**
   * Shared compiled DELETE with one placeholder for deviceId, acquired and released by deleteById.
   */
  public final SharedSQLiteStatement __deleteStatement;

  /**
   * Only creates the statement holders; their SQL is produced by createQuery when the statements
   * are first needed.
   */
  public DravarenControlDaoImpl(final RoomDatabase __db) {
    this.db = __db;
    // Because the statement uses OR IGNORE, a row that violates a table constraint is skipped
    // instead of raising an error.
    this.__insertionAdapterOfDravarenControlEntity = new EntityInsertionAdapter<DravarenControlEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `DravarenControlEntity` (`name`,`deviceId`,`productId`,`serverUrl`,`serverKey`,`serverConnectToken`,`fingerprint`) VALUES (?,?,?,?,?,?,?)";
      }

      // Placeholders 1 to 7 follow the column order listed in createQuery; each null getter value
      // becomes SQL NULL, so reordering either side breaks the mapping.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final DravarenControlEntity entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceId());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProductId());
        }
        if (entity.getServerUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getServerUrl());
        }
        if (entity.getServerKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getServerKey());
        }
        if (entity.getServerConnectToken() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getServerConnectToken());
        }
        if (entity.getFingerprint() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFingerprint());
        }
      }
    };
    new AtomicBoolean(false);
    // Placeholder 1 receives the new name and placeholder 2 the deviceId, so callers must bind in
    // that order.
    this.__updateNameStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DravarenControlEntity SET name = ? WHERE deviceId == ?";
        return _query;
      }
    };
    this.__deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DravarenControlEntity WHERE deviceId == ?";
        return _query;
      }
    };
  }

  /**
   * Suspends until the single-row insert finishes on a Room executor and yields the row id from
   * insertAndReturnId.
   */
  @Override
  public Object insert(final DravarenControlEntity entity,
      final Continuation<? super Long> continuation) {
    // The true flag asks CoroutinesRoom to treat the block as a transaction, and the explicit
    // begin and end inside keep the insert atomic.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Fails fast if run on the main thread, where blocking database work is not allowed.
        db.assertNotMainThread();
        db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDravarenControlEntity.insertAndReturnId(entity);
          // This is reached only after a successful insert, while db.endTransaction() below runs on every path.
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Runs the shared UPDATE statement, setting the name column to the given name on every row whose
   * deviceId equals the given deviceId; a null deviceId matches no row, because SQL equality with
   * NULL is never true.
   */
  @Override
  public Object deleteByKey(final String name, final String deviceId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Binding happens before the transaction opens; the statement is held until the finally
        // block releases it.
        final SupportSQLiteStatement _stmt = __updateNameStatement.acquire();
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        // The thread check follows binding, so acquire has already happened if it throws; only the
        // try/finally below returns the statement.
        db.assertNotMainThread();
        db.beginTransaction();
        try {
          // Updates every matching row, since deviceId is the only filter.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // db.endTransaction() runs before the statement is handed back, on success and on failure alike.
          db.endTransaction();
          __updateNameStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Blocking counterpart to the suspending writes: it runs on the caller's thread and removes
   * every row whose deviceId matches.
   */
  @Override
  public void deleteById(final String deviceId) {
    // Rejects calls made from inside a suspending Room transaction, where this blocking call could
    // deadlock on the transaction's thread.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
    int _argIndex = 1;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    // The statement is acquired before this check, so a main-thread call throws while still
    // holding it.
    db.assertNotMainThread();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __deleteStatement.release(_stmt);
    }
  }

  /**
   * Emits the full table as a list and emits again whenever DravarenControlEntity is written,
   * because createFlow re-runs the callable on each invalidation of the listed table.
   */
  @Override
  public Flow<List<DravarenControlEntity>> getAll() {
    final String _sql = "SELECT * FROM DravarenControlEntity";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(db, false, new String[] {"DravarenControlEntity"}, new Callable<List<DravarenControlEntity>>() {
      @Override
      public List<DravarenControlEntity> call() throws Exception {
        // Re-executed on every emission; an empty table yields an empty list, not null.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUrl");
          final int _cursorIndexOfServerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "serverKey");
          final int _cursorIndexOfServerConnectToken = CursorUtil.getColumnIndexOrThrow(_cursor, "serverConnectToken");
          final int _cursorIndexOfFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerprint");
          // getCount only pre-sizes the list; rows are appended in cursor order.
          final List<DravarenControlEntity> _result = new ArrayList<DravarenControlEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            DravarenControlEntity _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final String _tmpServerUrl;
            if (_cursor.isNull(_cursorIndexOfServerUrl)) {
              _tmpServerUrl = null;
            } else {
              _tmpServerUrl = _cursor.getString(_cursorIndexOfServerUrl);
            }
            final String _tmpServerKey;
            if (_cursor.isNull(_cursorIndexOfServerKey)) {
              _tmpServerKey = null;
            } else {
              _tmpServerKey = _cursor.getString(_cursorIndexOfServerKey);
            }
            final String _tmpServerConnectToken;
            if (_cursor.isNull(_cursorIndexOfServerConnectToken)) {
              _tmpServerConnectToken = null;
            } else {
              _tmpServerConnectToken = _cursor.getString(_cursorIndexOfServerConnectToken);
            }
            final String _tmpFingerprint;
            if (_cursor.isNull(_cursorIndexOfFingerprint)) {
              _tmpFingerprint = null;
            } else {
              _tmpFingerprint = _cursor.getString(_cursorIndexOfFingerprint);
            }
            _item = new DravarenControlEntity(_tmpName,_tmpDeviceId,_tmpProductId,_tmpServerUrl,_tmpServerKey,_tmpServerConnectToken,_tmpFingerprint);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the pooled query back once the callable object is finalized, so the query must stay
      // bound for the whole life of the Flow.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the control whose deviceId equals id, or null when none exists, and re-emits on every
   * write to the table.
   */
  @Override
  public Flow<DravarenControlEntity> get(final String id) {
    final String _sql = "SELECT * FROM DravarenControlEntity  WHERE deviceId == ?";
    // The query is bound once here and reused for every re-query the Flow performs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    return CoroutinesRoom.createFlow(db, false, new String[] {"DravarenControlEntity"}, new Callable<DravarenControlEntity>() {
      @Override
      public DravarenControlEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUrl");
          final int _cursorIndexOfServerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "serverKey");
          final int _cursorIndexOfServerConnectToken = CursorUtil.getColumnIndexOrThrow(_cursor, "serverConnectToken");
          final int _cursorIndexOfFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerprint");
          final DravarenControlEntity _result;
          // Only the first matching row is mapped; if several rows shared a deviceId, the rest
          // would be ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final String _tmpServerUrl;
            if (_cursor.isNull(_cursorIndexOfServerUrl)) {
              _tmpServerUrl = null;
            } else {
              _tmpServerUrl = _cursor.getString(_cursorIndexOfServerUrl);
            }
            final String _tmpServerKey;
            if (_cursor.isNull(_cursorIndexOfServerKey)) {
              _tmpServerKey = null;
            } else {
              _tmpServerKey = _cursor.getString(_cursorIndexOfServerKey);
            }
            final String _tmpServerConnectToken;
            if (_cursor.isNull(_cursorIndexOfServerConnectToken)) {
              _tmpServerConnectToken = null;
            } else {
              _tmpServerConnectToken = _cursor.getString(_cursorIndexOfServerConnectToken);
            }
            final String _tmpFingerprint;
            if (_cursor.isNull(_cursorIndexOfFingerprint)) {
              _tmpFingerprint = null;
            } else {
              _tmpFingerprint = _cursor.getString(_cursorIndexOfFingerprint);
            }
            _result = new DravarenControlEntity(_tmpName,_tmpDeviceId,_tmpProductId,_tmpServerUrl,_tmpServerKey,_tmpServerConnectToken,_tmpFingerprint);
          } else {
            // No matching row gives a null emission rather than an exception.
            _result = null;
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

  /**
   * Emits each control paired with its users, re-emitting when either table changes.
   */
  @Override
  public Flow<List<ControlWithUsers>> getAllWithUsers() {
    final String _sql = "SELECT * FROM DravarenControlEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list includes ControlUserEntity as well as DravarenControlEntity, because the result
    // depends on both tables.
    return CoroutinesRoom.createFlow(db, true, new String[] {"ControlUserEntity","DravarenControlEntity"}, new Callable<List<ControlWithUsers>>() {
      @Override
      public List<ControlWithUsers> call() throws Exception {
        // The control query and the user query run in one transaction, so both read the same
        // database state.
        db.assertNotMainThread();
        db.beginTransaction();
        try {
          // The true argument lets DBUtil copy the cursor if needed, because the cursor is
          // traversed twice inside the transaction.
          final Cursor _cursor = DBUtil.query(db, _statement, true, null);
          try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUrl");
            final int _cursorIndexOfServerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "serverKey");
            final int _cursorIndexOfServerConnectToken = CursorUtil.getColumnIndexOrThrow(_cursor, "serverConnectToken");
            final int _cursorIndexOfFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerprint");
            // Maps each distinct deviceId to a list that starts empty; controls sharing a deviceId
            // share the same list.
            final ArrayMap<String, ArrayList<ControlUserEntity>> _collectionAuthUsers = new ArrayMap<String, ArrayList<ControlUserEntity>>();
            while (_cursor.moveToNext()) {
              // getString returns null for a NULL deviceId, and ArrayMap accepts a null key, so
              // such rows still get an entry.
              final String _tmpKey = _cursor.getString(_cursorIndexOfDeviceId);
              if (_collectionAuthUsers.get(_tmpKey) == null) {
                _collectionAuthUsers.put(_tmpKey, new ArrayList<ControlUserEntity>());
              }
            }
            // Rewinds to before the first row so the second moveToNext loop starts again at row 0.
            _cursor.moveToPosition(-1);
            // Must run after every key is collected and before results are built, since it fills
            // the lists in place.
            __fetchRelationshipControlUsers(_collectionAuthUsers);
            final List<ControlWithUsers> _result = new ArrayList<ControlWithUsers>(_cursor.getCount());
            // Second pass over the same rows builds the results, reading the lists that the fetch
            // step has now filled.
            while (_cursor.moveToNext()) {
              DravarenControlEntity _tmpControl;
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpDeviceId;
              if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                _tmpDeviceId = null;
              } else {
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
              }
              final String _tmpProductId;
              if (_cursor.isNull(_cursorIndexOfProductId)) {
                _tmpProductId = null;
              } else {
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
              }
              final String _tmpServerUrl;
              if (_cursor.isNull(_cursorIndexOfServerUrl)) {
                _tmpServerUrl = null;
              } else {
                _tmpServerUrl = _cursor.getString(_cursorIndexOfServerUrl);
              }
              final String _tmpServerKey;
              if (_cursor.isNull(_cursorIndexOfServerKey)) {
                _tmpServerKey = null;
              } else {
                _tmpServerKey = _cursor.getString(_cursorIndexOfServerKey);
              }
              final String _tmpServerConnectToken;
              if (_cursor.isNull(_cursorIndexOfServerConnectToken)) {
                _tmpServerConnectToken = null;
              } else {
                _tmpServerConnectToken = _cursor.getString(_cursorIndexOfServerConnectToken);
              }
              final String _tmpFingerprint;
              if (_cursor.isNull(_cursorIndexOfFingerprint)) {
                _tmpFingerprint = null;
              } else {
                _tmpFingerprint = _cursor.getString(_cursorIndexOfFingerprint);
              }
              // A row whose seven columns are all NULL yields a null control while still producing
              // a ControlWithUsers entry.
              if (_cursor.isNull(_cursorIndexOfName)
                      && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfProductId)
                      && _cursor.isNull(_cursorIndexOfServerUrl) && _cursor.isNull(_cursorIndexOfServerKey)
                      && _cursor.isNull(_cursorIndexOfServerConnectToken) && _cursor.isNull(_cursorIndexOfFingerprint)) {
                _tmpControl = null;
              } else {
                _tmpControl = new DravarenControlEntity(_tmpName,_tmpDeviceId,_tmpProductId,_tmpServerUrl,_tmpServerKey,_tmpServerConnectToken,_tmpFingerprint);
              }
              ArrayList<ControlUserEntity> _tmpUsersCollection = null;
              // Looks up by the same deviceId string used as the key in the first pass, so each
              // control gets the list filled for its device.
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfDeviceId);
              _tmpUsersCollection = _collectionAuthUsers.get(_tmpKey_1);
              // Defensive fallback so the users list is never null, even for a key absent from the
              // map.
              if (_tmpUsersCollection == null) {
                _tmpUsersCollection = new ArrayList<ControlUserEntity>();
              }
              final ControlWithUsers _item = new ControlWithUsers(_tmpControl,_tmpUsersCollection);
              _result.add(_item);
            }
            // Marked successful only after every row is mapped; an exception ends the transaction
            // without this mark.
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Adds every ControlUserEntity whose deviceId is a key of _map to that key's list, modifying the
   * caller's lists in place and returning nothing.
   */
  public final void __fetchRelationshipControlUsers(
      final ArrayMap<String, ArrayList<ControlUserEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map means no controls, so no user query is issued.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys
    if (_map.size() > 999) {
      // Each batch map holds the same list objects as _map, so filling a batch fills the caller's
      // lists. Example: 2500 keys run as batches of 999, 999 and 502.
      ArrayMap<String, ArrayList<ControlUserEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ControlUserEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // keyAt and valueAt walk the map by position, copying key and shared list into the current
        // batch.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is queried at once through the recursive call, which sees at most 999 keys
        // and takes the direct query path.
        if (_tmpIndex == 999) {
          __fetchRelationshipControlUsers(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ControlUserEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Queries the last partial batch; when the key count is an exact multiple of 999 this is
      // skipped because the counter was just reset.
      if (_tmpIndex > 0) {
        __fetchRelationshipControlUsers(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Columns are listed explicitly so their positions match the fixed indexes 0 to 6 used when
    // reading rows.
    _stringBuilder.append("SELECT `username`,`password`,`deviceId`,`photoPath`,`admin`,`addedTimestamp`,`hasPriority` FROM `ControlUserEntity` WHERE `deviceId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one comma-separated placeholder per key, so the IN list length equals the bind count,
    // e.g. three keys give (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in keySet iteration order, from index 1 up to the key count.
    for (String _item : __mapKeySet) {
      // A null key binds NULL, but NULL IN (...) never matches in SQL, so controls with a null
      // deviceId end up with an empty user list.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      // If the deviceId column cannot be found, the method returns without adding users, leaving
      // every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "deviceId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions are valid only because the SELECT above names its columns in this exact
      // order.
      final int _cursorIndexOfUsername = 0;
      final int _cursorIndexOfPassword = 1;
      final int _cursorIndexOfDeviceId = 2;
      final int _cursorIndexOfPhotoPath = 3;
      final int _cursorIndexOfAdmin = 4;
      final int _cursorIndexOfAddedTimestamp = 5;
      final int _cursorIndexOfHasPriority = 6;
      // Each user row is routed to its device's list by deviceId, so one query serves every key in
      // the batch.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose deviceId is not a key are skipped; with the IN filter every returned row
        // normally has a list.
        final ArrayList<ControlUserEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ControlUserEntity _item_1;
          final String _tmpUsername;
          if (_cursor.isNull(_cursorIndexOfUsername)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
          }
          final String _tmpPassword;
          if (_cursor.isNull(_cursorIndexOfPassword)) {
            _tmpPassword = null;
          } else {
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
          }
          final String _tmpDeviceId;
          if (_cursor.isNull(_cursorIndexOfDeviceId)) {
            _tmpDeviceId = null;
          } else {
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
          }
          final String _tmpPhotoPath;
          if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
            _tmpPhotoPath = null;
          } else {
            _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
          }
          final boolean _tmpAdmin;
          final int _tmp;
          // Booleans are stored as integers: any nonzero value reads as true and 0 reads as false.
          _tmp = _cursor.getInt(_cursorIndexOfAdmin);
          _tmpAdmin = _tmp != 0;
          final Long _tmpAddedTimestamp;
          if (_cursor.isNull(_cursorIndexOfAddedTimestamp)) {
            _tmpAddedTimestamp = null;
          } else {
            _tmpAddedTimestamp = _cursor.getLong(_cursorIndexOfAddedTimestamp);
          }
          // Passes the possibly-null raw timestamp to the converter, which decides the Instant for
          // a missing value.
          final Instant _tmpAdded = __instantConverter.toInstant(_tmpAddedTimestamp);
          final boolean _tmpHasPriority;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasPriority);
          _tmpHasPriority = _tmp_1 != 0;
          _item_1 = new ControlUserEntity(_tmpUsername,_tmpPassword,_tmpDeviceId,_tmpPhotoPath,_tmpAdmin,_tmpAdded,_tmpHasPriority);
          // Users are appended in cursor order, and since lists are shared, a device with several
          // controls sees each user once per list, not once per control.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
