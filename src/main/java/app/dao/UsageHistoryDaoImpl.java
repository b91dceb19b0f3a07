/*
 * Room data access for usage-history rows of entityId, count and localDate. Dates pass through
 * InstantConverter both when binding and when reading, so the insert, the increment match and the
 * readers all use the same string form. Writes run in CoroutinesRoom.execute write transactions,
 * using an OR ABORT insert adapter and two shared statements, one to increment a count and one to
 * prune old rows. getByUser is a cancellable one-shot read. insertOrUpdate hands its work to the
 * interface default, and insertIgnore to UsageInsertCallable.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.constraint.InstantConverter;

import com.bravenex.wapploxx.cyvazo.database.entity.UsageHistoryEntity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class UsageHistoryDaoImpl implements UsageHistoryDao {
  public final RoomDatabase database;

  /**
   * Under OR ABORT a constraint conflict throws and undoes only this statement;
   * UsageInsertCallable reaches this field directly.
   */
  public final EntityInsertionAdapter<UsageHistoryEntity> usageInsertionAdapter;

  public final InstantConverter converters = new InstantConverter();

  /**
   * Adds one to count for an exact entityId and date-string match; with no match it changes
   * nothing and inserts nothing.
   */
  public final SharedSQLiteStatement incrementCountQuery;

  /**
   * Deletes rows whose localDate text compares lower than SQLite's date fourteen days before its
   * current UTC date.
   */
  public final SharedSQLiteStatement deleteOldQuery;

  public UsageHistoryDaoImpl(RoomDatabase database) {
    this.database = database;
    this.usageInsertionAdapter = new EntityInsertionAdapter<UsageHistoryEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `UsageHistoryEntity` (`entityId`,`count`,`localDate`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UsageHistoryEntity entity) {
        final UsageHistoryEntity _tmpEntity = entity;
        if (_tmpEntity.getEntityId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmpEntity.getEntityId());
        }
        statement.bindLong(2, _tmpEntity.getCount());
        // The date is converted to text here; if the converter returns null, the column gets NULL.
        final String _tmp = converters.toDateString(_tmpEntity.getLocalDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }
    };
    this.incrementCountQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE UsageHistoryEntity SET count = count +1 WHERE entityId =? AND localDate =?";
        return _query;
      }
    };
    this.deleteOldQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UsageHistoryEntity WHERE localDate < date('now','-14 day');";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrUpdate(final String entityId, final LocalDate date,
      Continuation<? super Unit> $completion) {
    // The default insertOrUpdate runs without an enclosing transaction: inside one, the failed
    // insert would mark it failed and roll back the count update too.
    return UsageHistoryDao.DefaultImpls.insertOrUpdate(this, entityId, date, $completion);

  }

  @Override
  public Object getByUser(final String id, Continuation<? super List<UsageHistoryEntity>> $completion) {
    final String _sql = "SELECT * FROM UsageHistoryEntity WHERE entityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Passing this signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    final RoomDatabase _db = database;
    final Callable<List<UsageHistoryEntity>> _callable = new Callable<List<UsageHistoryEntity>>() {
      @Override
      public List<UsageHistoryEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfLocalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "localDate");
          final List<UsageHistoryEntity> _result = new ArrayList<UsageHistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UsageHistoryEntity _item;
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
            _tmpLocalDate = converters.toLocalDate(_tmp);
            _item = new UsageHistoryEntity(_tmpEntityId,_tmpCount,_tmpLocalDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released in the same finally, so this callable can run only once.
          _statement.release();
        }
      }
    };
    // Runs directly inside an open transaction, otherwise on Room's query dispatcher, cancellably.
    return CoroutinesRoom.execute(_db, false, _cancellationSignal, _callable, $completion);
  }

  // Inserts one row; under OR ABORT an existing (entityId, localDate) row makes it throw.
  @Override
  public Object insertIgnore(final UsageHistoryEntity entity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new UsageInsertCallable(this, entity), $completion);
  }

  /**
   * Runs only the 14-day pruning statement, so rows newer than the cutoff stay.
   */
  @Override
  public Object deleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteOldQuery.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteOldQuery.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Adds one to the count of the row for entityId on date; a missing row stays missing.
   */
  @Override
  public Object updateEntry(final String entityId, final LocalDate date,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = incrementCountQuery.acquire();
        int _argIndex = 1;
        if (entityId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, entityId);
        }
        _argIndex = 2;
        // Uses the same converter as the insert adapter, so the WHERE compares against the string
        // form the row was stored with.
        final String _tmp = converters.toDateString(date);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          incrementCountQuery.release(_stmt);
        }
      }
    }, $completion);
  }
}
