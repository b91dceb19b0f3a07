/*
 * Implements Room data access for the ControlUserEntity table, where rows are addressed by a
 * username and deviceId pair. The constructor builds one insertion adapter and four shared
 * prepared statements. Each write acquires its statement, binds arguments by position, runs it
 * inside a database transaction, then releases it. Suspending writes go through
 * CoroutinesRoom.execute, while replaceForControl runs directly on the calling thread. The two
 * reads return Flows that re-run their query whenever the ControlUserEntity table changes,
 * converting the timestamp column through the shared InstantConverter.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.constraint.InstantConverter;

import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ControlUserDaoImpl implements ControlUserDao {
  // Database that every statement, transaction and flow here runs against; it is set once by the
  // constructor.
  public final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE, so an insert that clashes with a unique
  // constraint on the table replaces the stored row instead of failing.
  public final EntityInsertionAdapter<ControlUserEntity> __insertionAdapterOfControlUserEntity;

  // Converts addedTimestamp in both directions: bind() stores it with toLong, and both readers
  // rebuild it with toInstant.
  public final InstantConverter __instantConverter = new InstantConverter();

  // Shared statement that sets photoPath for one username and deviceId pair; its placeholders take
  // photo, then username, then deviceId.
  public final SharedSQLiteStatement __preparedStmtOfUpdatePhotoForControlAndUser;

  // Removes the rows matching a username and deviceId; replaceForControl is the only caller.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByKeys;

  // Sets password for one username and deviceId pair; updateByKeys binds password first, then
  // username, then deviceId.
  public final SharedSQLiteStatement __preparedStmtOfUpdatePasswordByKeys;

  // Sets hasPriority to 0 for the matching username and deviceId and leaves the row in place;
  // deleteByKeys runs this statement.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByKeys_1;

  // Only creates the statement objects; Room compiles each createQuery string later, when the
  // statement is first acquired.
  public ControlUserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfControlUserEntity = new EntityInsertionAdapter<ControlUserEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ControlUserEntity` (`username`,`password`,`deviceId`,`photoPath`,`admin`,`addedTimestamp`,`hasPriority`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ControlUserEntity value) {
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPassword());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceId());
        }
        if (value.getPhotoPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhotoPath());
        }
        // Booleans are stored as integers: true binds 1 and false binds 0.
        final int _tmp = value.getAdmin() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // If the converter returns null, column 6 is bound to NULL instead of a number.
        final Long _tmp_1 = __instantConverter.toLong(value.getAddedTimestamp());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final int _tmp_2 = value.getHasPriority() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
      }
    };
    this.__preparedStmtOfUpdatePhotoForControlAndUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ControlUserEntity SET photoPath = ? WHERE username == ? AND deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByKeys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ControlUserEntity WHERE username == ? AND deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePasswordByKeys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ControlUserEntity SET password = ? WHERE username == ? AND deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByKeys_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is username and placeholder 2 is deviceId, which is the order deleteByKeys
        // binds them in.
        final String _query = "UPDATE ControlUserEntity SET hasPriority = 0 WHERE username = ? AND deviceId =?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ControlUserEntity user,
      Continuation<? super Unit> $completion) {
    // Passing true makes Room run the callable as a transactional suspending write; the
    // continuation resumes with Unit on commit or with the exception that was thrown.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // begin a transaction off the main thread
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          __insertionAdapterOfControlUserEntity.insert(user);
          // Reached only if the insert returned without throwing. The finally block runs __db.endTransaction()
          // on both paths.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePhotoForControlAndUser(final String username, final String control,
      final String photo, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePhotoForControlAndUser.acquire();
        // Arguments follow the SQL placeholder order, not the parameter order: photo is bound
        // first, then username, then control as the deviceId.
        int _argIndex = 1;
        if (photo == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, photo);
        }
        _argIndex = 2;
        // A null username binds NULL, and because username == NULL is never true in SQL, the
        // update then changes no row.
        if (username == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, username);
        }
        _argIndex = 3;
        if (control == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, control);
        }
        // begin a transaction off the main thread
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // The count of changed rows is discarded, so a pair that matches no row still completes
          // normally with Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } catch (Throwable e) {
          __db.endTransaction();
          // The statement is released before the rethrow, which returns it to the shared slot so
          // the next call can acquire it.
          __preparedStmtOfUpdatePhotoForControlAndUser.release(_stmt);
          throw e;
        }
        // The catch has already run __db.endTransaction() on failure, so each exit path calls it exactly once.
        // Any early return added inside the try must keep that pairing.
        __db.endTransaction();
        // hand the shared statement back
        __preparedStmtOfUpdatePhotoForControlAndUser.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Flow<ControlUserEntity> getByControlAndUser(final String username, final String control) {
    final String _sql = "SELECT * FROM ControlUserEntity WHERE username == ? AND deviceId == ?";
    // The query is acquired and bound once, outside the callable, so every re-run of the flow
    // reuses this same bound statement until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    if (control == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, control);
    }
    // Room re-runs the callable each time the ControlUserEntity table is invalidated, including
    // after writes made through this DAO, and emits the new result.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ControlUserEntity"}, new Callable<ControlUserEntity>() {
      @Override
      public ControlUserEntity call() throws Exception {
        // Columns are looked up by name, so the mapping does not depend on the column order of
        // SELECT *; a missing column throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfAddedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "addedTimestamp");
          final int _cursorIndexOfHasPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPriority");
          final ControlUserEntity _result;
          // Only the first row is read; when no row matches the pair, the flow emits null.
          if(_cursor.moveToFirst()) {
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
            _tmp = _cursor.getInt(_cursorIndexOfAdmin);
            // Any nonzero value reads as true, so a stored 2 also yields admin true.
            _tmpAdmin = _tmp != 0;
            final Instant _tmpAddedTimestamp;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAddedTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfAddedTimestamp);
            }
            // A NULL column passes null into toInstant, so a missing timestamp is handled by the
            // converter rather than here.
            _tmpAddedTimestamp = __instantConverter.toInstant(_tmp_1);
            final boolean _tmpHasPriority;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasPriority);
            _tmpHasPriority = _tmp_2 != 0;
            _result = new ControlUserEntity(_tmpUsername,_tmpPassword,_tmpDeviceId,_tmpPhotoPath,_tmpAdmin,_tmpAddedTimestamp,_tmpHasPriority);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor in finally keeps it from leaking when a column lookup or conversion
          // throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The one bound query serves every emission, so it is released only when this callable
        // object is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<ControlUserEntity>> getAllByControl(final String deviceId) {
    final String _sql = "SELECT * FROM ControlUserEntity WHERE deviceId == ?";
    // Takes one argument; when deviceId is null, deviceId == NULL matches nothing and each
    // emission is an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ControlUserEntity"}, new Callable<List<ControlUserEntity>>() {
      @Override
      public List<ControlUserEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoPath");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfAddedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "addedTimestamp");
          final int _cursorIndexOfHasPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPriority");
          // Presized to the cursor's row count; a deviceId with no rows yields an empty list,
          // never null.
          final List<ControlUserEntity> _result = new ArrayList<ControlUserEntity>(_cursor.getCount());
          // Each row is mapped the same way as in getByControlAndUser, and rows keep the order the
          // cursor returns them in.
          while(_cursor.moveToNext()) {
            final ControlUserEntity _item;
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
            _tmp = _cursor.getInt(_cursorIndexOfAdmin);
            _tmpAdmin = _tmp != 0;
            final Instant _tmpAddedTimestamp;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAddedTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfAddedTimestamp);
            }
            _tmpAddedTimestamp = __instantConverter.toInstant(_tmp_1);
            final boolean _tmpHasPriority;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasPriority);
            _tmpHasPriority = _tmp_2 != 0;
            _item = new ControlUserEntity(_tmpUsername,_tmpPassword,_tmpDeviceId,_tmpPhotoPath,_tmpAdmin,_tmpAddedTimestamp,_tmpHasPriority);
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

  @Override
  public void replaceForControl(final String username, final String deviceId) {
    // must not run inside a suspending transaction
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKeys.acquire();
    int _argIndex = 1;
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    // begin a transaction off the main thread
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so a call that removes nothing still returns
      // normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } catch (Throwable e) {
      // On failure the transaction is ended and the statement released before the exception
      // propagates, so neither stays held.
      __db.endTransaction();
      __preparedStmtOfDeleteByKeys.release(_stmt);
      throw e;
    }
    __db.endTransaction();
    // hand the shared statement back
    __preparedStmtOfDeleteByKeys.release(_stmt);
  }

  @Override
  public Object updateByKeys(final String username, final String deviceId, final String password,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Binding order is password, username, deviceId, which follows the SQL placeholders rather
        // than the parameter list.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePasswordByKeys.acquire();
        int _argIndex = 1;
        if (password == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, password);
        }
        _argIndex = 2;
        if (username == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, username);
        }
        _argIndex = 3;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        // begin a transaction off the main thread
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // A pair that matches no row changes nothing and still commits successfully.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } catch (Throwable e) {
          __db.endTransaction();
          __preparedStmtOfUpdatePasswordByKeys.release(_stmt);
          throw e;
        }
        __db.endTransaction();
        // hand the shared statement back
        __preparedStmtOfUpdatePasswordByKeys.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  @Override
  public Object deleteByKeys(final String username, final String deviceId,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKeys_1.acquire();
        int _argIndex = 1;
        if (username == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, username);
        }
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        // begin a transaction off the main thread
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // Rows whose hasPriority is already 0 still match the WHERE clause and are simply set to
          // 0 again.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } catch (Throwable e) {
          __db.endTransaction();
          __preparedStmtOfDeleteByKeys_1.release(_stmt);
          throw e;
        }
        __db.endTransaction();
        // hand the shared statement back
        __preparedStmtOfDeleteByKeys_1.release(_stmt);
        return Unit.INSTANCE;
      }
    }, $completion);
  }
}
