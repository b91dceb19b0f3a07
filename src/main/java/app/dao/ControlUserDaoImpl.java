package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.constraint.InstantConverter;

import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ah.f_2;
import cg.m_2;
import fg.d_2;
import s1.h_2;
import s1.l_2;
import s1.p_2;
import s1.u_2;
import s1.w_2;
import u1.b_2;
import u1.c_2;

/**
 * Persists ControlUserEntity rows. Every update, delete and single lookup addresses one user by
 * the pair username plus deviceId, while getAllByControl lists every user stored under one
 * deviceId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ControlUserDaoImpl implements ControlUserDao {
  public final p_2 __db;

  public final l_2<ControlUserEntity> __insertionAdapterOfControlUserEntity;

  public final InstantConverter __instantConverter = new InstantConverter(2);

  public final w_2 __preparedStmtOfUpdatePhotoForControlAndUser;

  public final w_2 __preparedStmtOfDeleteByKeys;

  public final w_2 __preparedStmtOfUpdatePasswordByKeys;

  public final w_2 __preparedStmtOfDeleteByKeys_1;

  public ControlUserDaoImpl(p_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfControlUserEntity = new l_2<ControlUserEntity>(__db) {
      @Override
      public String c() {
        // INSERT OR REPLACE makes a row that collides with an existing key overwrite that row
        // instead of failing, so insert also serves as an update. The seven placeholders follow
        // the column list order, and the bind indices in e() must move with it.
        return "INSERT OR REPLACE INTO `ControlUserEntity` (`username`,`password`,`deviceId`,`photoPath`,`admin`,`addedTimestamp`,`hasPriority`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void e(SupportSQLiteStatement stmt, ControlUserEntity value) {
        // A null string binds SQL NULL; non-null values are bound as text.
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
        // Booleans are stored as integers, so admin == true binds 1 to parameter 5 and false binds
        // 0.
        final int _tmp = value.getAdmin() ? 1 : 0;
        stmt.bindLong(5, _tmp);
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
    this.__preparedStmtOfUpdatePhotoForControlAndUser = new w_2(__db) {
      @Override
      public String c() {
        // Placeholders are bound photo first, then username, then control; the control argument is
        // matched against the deviceId column.
        final String _query = "UPDATE ControlUserEntity SET photoPath = ? WHERE username == ? AND deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByKeys = new w_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM ControlUserEntity WHERE username == ? AND deviceId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePasswordByKeys = new w_2(__db) {
      @Override
      public String c() {
        final String _query = "UPDATE ControlUserEntity SET password = ? WHERE username == ? AND deviceId == ?";
        return _query;
      }
    };
    // Despite the field name, this statement deletes nothing. It sets hasPriority to 0 for the
    // matching row and leaves the row in place.
    this.__preparedStmtOfDeleteByKeys_1 = new w_2(__db) {
      @Override
      public String c() {
        final String _query = "UPDATE ControlUserEntity SET hasPriority = 0 WHERE username = ? AND deviceId =?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ControlUserEntity user,
      d_2<? super m_2> $completion) {
    return h_2.b(__db, true, new Callable<m_2>() {
      @Override
      public m_2 call() throws Exception {
        // begin a transaction off the main thread
        __db.a();
        __db.j();
        try {
          __insertionAdapterOfControlUserEntity.g(user);
          // Reached only if the insert returned without throwing. The finally block runs __db.k()
          // on both paths.
          __db.n();
          return m_2.a;
        } finally {
          __db.k();
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePhotoForControlAndUser(final String username, final String control,
      final String photo, d_2<? super m_2> $completion) {
    return h_2.b(__db, true, new Callable<m_2>() {
      @Override
      public m_2 call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePhotoForControlAndUser.a();
        int _argIndex = 1;
        // A null photo stores NULL in photoPath rather than skipping the update.
        if (photo == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, photo);
        }
        _argIndex = 2;
        // NULL never compares equal in SQL, so a null username or control updates no row.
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
        __db.a();
        __db.j();
        try {
          _stmt.executeUpdateDelete();
          __db.n();
        } catch (Throwable e) {
          __db.k();
          __preparedStmtOfUpdatePhotoForControlAndUser.d(_stmt);
          throw e;
        }
        // The catch has already run __db.k() on failure, so each exit path calls it exactly once.
        // Any early return added inside the try must keep that pairing.
        __db.k();
        // hand the shared statement back
        if (_stmt == __preparedStmtOfUpdatePhotoForControlAndUser.c) {
          __preparedStmtOfUpdatePhotoForControlAndUser.a.set(false);
        }
        return m_2.a;
      }
    }, $completion);
  }

  @Override
  public f_2<ControlUserEntity> getByControlAndUser(final String username, final String control) {
    final String _sql = "SELECT * FROM ControlUserEntity WHERE username == ? AND deviceId == ?";
    // The 2 matches the two placeholders bound below; keep them in step if the query changes.
    final u_2 _statement = u_2.a(_sql, 2);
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
    return h_2.a(__db, false, new String[] {"ControlUserEntity"}, new Callable<ControlUserEntity>() {
      @Override
      public ControlUserEntity call() throws Exception {
        final Cursor _cursor = c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsername = b_2.b(_cursor, "username");
          final int _cursorIndexOfPassword = b_2.b(_cursor, "password");
          final int _cursorIndexOfDeviceId = b_2.b(_cursor, "deviceId");
          final int _cursorIndexOfPhotoPath = b_2.b(_cursor, "photoPath");
          final int _cursorIndexOfAdmin = b_2.b(_cursor, "admin");
          final int _cursorIndexOfAddedTimestamp = b_2.b(_cursor, "addedTimestamp");
          final int _cursorIndexOfHasPriority = b_2.b(_cursor, "hasPriority");
          final ControlUserEntity _result;
          // Only the first matching row is read. With no match the result is null rather than an
          // exception.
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
            // Any non-zero value reads back as true, so a stored 2 still yields admin == true.
            _tmpAdmin = _tmp != 0;
            final Instant _tmpAddedTimestamp;
            final Long _tmp_1;
            // Checking isNull first passes a NULL addedTimestamp to fromLong as null, instead of
            // letting getLong turn it into 0.
            if (_cursor.isNull(_cursorIndexOfAddedTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfAddedTimestamp);
            }
            _tmpAddedTimestamp = __instantConverter.fromLong(_tmp_1);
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
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.b();
      }
    });
  }

  @Override
  public f_2<List<ControlUserEntity>> getAllByControl(final String deviceId) {
    final String _sql = "SELECT * FROM ControlUserEntity WHERE deviceId == ?";
    final u_2 _statement = u_2.a(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    return h_2.a(__db, false, new String[] {"ControlUserEntity"}, new Callable<List<ControlUserEntity>>() {
      @Override
      public List<ControlUserEntity> call() throws Exception {
        final Cursor _cursor = c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsername = b_2.b(_cursor, "username");
          final int _cursorIndexOfPassword = b_2.b(_cursor, "password");
          final int _cursorIndexOfDeviceId = b_2.b(_cursor, "deviceId");
          final int _cursorIndexOfPhotoPath = b_2.b(_cursor, "photoPath");
          final int _cursorIndexOfAdmin = b_2.b(_cursor, "admin");
          final int _cursorIndexOfAddedTimestamp = b_2.b(_cursor, "addedTimestamp");
          final int _cursorIndexOfHasPriority = b_2.b(_cursor, "hasPriority");
          // Sized to the row count up front. With no matching rows the list is returned empty,
          // never null.
          final List<ControlUserEntity> _result = new ArrayList<ControlUserEntity>(_cursor.getCount());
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
            _tmpAddedTimestamp = __instantConverter.fromLong(_tmp_1);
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
        _statement.b();
      }
    });
  }

  // Removes the row matching username and deviceId. It runs synchronously on the calling thread
  // rather than through the suspending path the other writes use, and it inserts nothing despite
  // its name.
  @Override
  public void replaceForControl(final String username, final String deviceId) {
    // must not run inside a suspending transaction
    __db.b();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKeys.a();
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
    __db.a();
    __db.j();
    try {
      _stmt.executeUpdateDelete();
      __db.n();
    } catch (Throwable e) {
      __db.k();
      __preparedStmtOfDeleteByKeys.d(_stmt);
      throw e;
    }
    __db.k();
    // hand the shared statement back
    if (_stmt == __preparedStmtOfDeleteByKeys.c) {
      __preparedStmtOfDeleteByKeys.a.set(false);
    }
  }

  // Parameters arrive as username, deviceId, password, but password is bound first because it
  // fills the SET clause.
  @Override
  public Object updateByKeys(final String username, final String deviceId, final String password,
      d_2<? super m_2> $completion) {
    return h_2.b(__db, true, new Callable<m_2>() {
      @Override
      public m_2 call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePasswordByKeys.a();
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
        __db.a();
        __db.j();
        try {
          _stmt.executeUpdateDelete();
          __db.n();
        } catch (Throwable e) {
          __db.k();
          __preparedStmtOfUpdatePasswordByKeys.d(_stmt);
          throw e;
        }
        __db.k();
        // hand the shared statement back
        if (_stmt == __preparedStmtOfUpdatePasswordByKeys.c) {
          __preparedStmtOfUpdatePasswordByKeys.a.set(false);
        }
        return m_2.a;
      }
    }, $completion);
  }

  // Only clears hasPriority for the row matching username and deviceId; the row, its password and
  // its photo stay stored. Matching no row is not an error.
  @Override
  public Object deleteByKeys(final String username, final String deviceId,
      d_2<? super m_2> $completion) {
    return h_2.b(__db, true, new Callable<m_2>() {
      @Override
      public m_2 call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKeys_1.a();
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
        __db.a();
        __db.j();
        try {
          _stmt.executeUpdateDelete();
          __db.n();
        } catch (Throwable e) {
          __db.k();
          __preparedStmtOfDeleteByKeys_1.d(_stmt);
          throw e;
        }
        __db.k();
        // hand the shared statement back
        if (_stmt == __preparedStmtOfDeleteByKeys_1.c) {
          __preparedStmtOfDeleteByKeys_1.a.set(false);
        }
        return m_2.a;
      }
    }, $completion);
  }
}
