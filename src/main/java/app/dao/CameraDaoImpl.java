/*
 * Stores, removes and watches camera rows in the CameraEntity table through Room. The constructor
 * builds three statement adapters on one shared RoomDatabase. The suspend methods delete,
 * insertAll and updateAll each hand their list to one adapter inside a single transaction run
 * through CoroutinesRoom.execute. Delete and update find a row only by deviceId, controlUser and
 * id together. observeByKey returns a Flow that re-reads the rows for one deviceId and controlUser
 * pair whenever Room reports the table changed, so its collectors see writes made through the
 * other methods. replaceAllFor passes its work to CameraDao.DefaultImpls together with this DAO.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity;
import com.bravenex.wapploxx.cyvazo.dto.CameraEntityPartial;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class CameraDaoImpl implements CameraDao {
    /**
     * Binds deviceId, controlUser and id to the three placeholders of the DELETE statement, in
     * that order.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<CameraEntity> __deletionAdapterOfCameraEntity;
    /**
     * Binds all thirteen CameraEntity columns to the INSERT statement built by its createQuery.
     */
    public final androidx.room.EntityInsertionAdapter<CameraEntity> __insertionAdapterOfCameraEntity;
    public final RoomDatabase __db;
    /**
     * Binds a CameraEntityPartial to the UPDATE statement: thirteen SET values followed by the
     * three key values for its WHERE clause.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<CameraEntityPartial> __updateAdapterOfCameraEntityPartial;

    public CameraDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfCameraEntity = new androidx.room.EntityInsertionAdapter(db) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                CameraEntity cameraEntity = (CameraEntity) object;
                // Bind positions 1 to 13 follow the column list in createQuery below, so a column
                // added or moved there must be matched here.
                supportSQLiteStatement.bindLong(1, cameraEntity.getId());
                // A null string is bound with bindNull, so bindString is only ever given a
                // non-null value; every nullable column below follows this pattern.
                if (cameraEntity.getDeviceId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, cameraEntity.getDeviceId());
                }
                if (cameraEntity.getControlUser() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, cameraEntity.getControlUser());
                }
                // Int getters are bound through bindLong; widening int to long loses nothing.
                supportSQLiteStatement.bindLong(4, cameraEntity.getWapploxxId());
                if (cameraEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, cameraEntity.getTitle());
                }
                if (cameraEntity.getUsername() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, cameraEntity.getUsername());
                }
                if (cameraEntity.getPassword() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, cameraEntity.getPassword());
                }
                if (cameraEntity.getInternalAddress() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, cameraEntity.getInternalAddress());
                }
                if (cameraEntity.getExternalAddress() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, cameraEntity.getExternalAddress());
                }
                supportSQLiteStatement.bindLong(10, cameraEntity.getInternalHttpPort());
                supportSQLiteStatement.bindLong(11, cameraEntity.getExternalHttpPort());
                supportSQLiteStatement.bindLong(12, cameraEntity.getInternalRtspPort());
                supportSQLiteStatement.bindLong(13, cameraEntity.getExternalRtspPort());
            }

            @Override
            public String createQuery() {
                // OR IGNORE makes SQLite skip a row that would break a uniqueness or key
                // constraint; the stored row keeps its values, and the rest of the batch still
                // runs without an error.
                return "INSERT OR IGNORE INTO `CameraEntity` (`id`,`deviceId`,`controlUser`,`wapploxxId`,`title`,`username`,`password`,`internalAddress`,`externalAddress`,`internalHttpPort`,`externalHttpPort`,`internalRtspPort`,`externalRtspPort`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfCameraEntity = new androidx.room.EntityDeletionOrUpdateAdapter(db) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                CameraEntity cameraEntity = (CameraEntity) object;
                // The order deviceId, controlUser, id matches the WHERE clause below. A null here
                // is bound as NULL, and `= NULL` is never true in SQL, so such an entity deletes
                // nothing.
                if (cameraEntity.getDeviceId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, cameraEntity.getDeviceId());
                }
                if (cameraEntity.getControlUser() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, cameraEntity.getControlUser());
                }
                supportSQLiteStatement.bindLong(3, cameraEntity.getId());
            }

            @Override
            public String createQuery() {
                // A stored row is removed only if all three key columns match; a row that differs
                // in any one of them is left in place.
                return "DELETE FROM `CameraEntity` WHERE `deviceId` = ? AND `controlUser` = ? AND `id` = ?";
            }
        };
        this.__updateAdapterOfCameraEntityPartial = new androidx.room.EntityDeletionOrUpdateAdapter(db) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                CameraEntityPartial cameraEntityPartial = (CameraEntityPartial) object;
                // Positions 1 to 13 are the new values and 14 to 16 the WHERE key, so deviceId,
                // controlUser and id are bound twice. The row is found by its key and its key
                // columns are rewritten with the same values.
                supportSQLiteStatement.bindLong(1, cameraEntityPartial.getId());
                if (cameraEntityPartial.getDeviceId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, cameraEntityPartial.getDeviceId());
                }
                if (cameraEntityPartial.getControlUser() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, cameraEntityPartial.getControlUser());
                }
                supportSQLiteStatement.bindLong(4, cameraEntityPartial.getWapploxxId());
                if (cameraEntityPartial.getTitle() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, cameraEntityPartial.getTitle());
                }
                if (cameraEntityPartial.getUsername() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, cameraEntityPartial.getUsername());
                }
                if (cameraEntityPartial.getPassword() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, cameraEntityPartial.getPassword());
                }
                if (cameraEntityPartial.getInternalAddress() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, cameraEntityPartial.getInternalAddress());
                }
                if (cameraEntityPartial.getExternalAddress() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, cameraEntityPartial.getExternalAddress());
                }
                supportSQLiteStatement.bindLong(10, cameraEntityPartial.getInternalHttpPort());
                supportSQLiteStatement.bindLong(11, cameraEntityPartial.getExternalHttpPort());
                supportSQLiteStatement.bindLong(12, cameraEntityPartial.getInternalRtspPort());
                supportSQLiteStatement.bindLong(13, cameraEntityPartial.getExternalRtspPort());
                if (cameraEntityPartial.getDeviceId() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, cameraEntityPartial.getDeviceId());
                }
                if (cameraEntityPartial.getControlUser() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, cameraEntityPartial.getControlUser());
                }
                supportSQLiteStatement.bindLong(16, cameraEntityPartial.getId());
            }

            @Override
            public String createQuery() {
                // OR IGNORE skips the update of a row whose new values would break a constraint,
                // instead of failing the whole call.
                return "UPDATE OR IGNORE `CameraEntity` SET `id` = ?,`deviceId` = ?,`controlUser` = ?,`wapploxxId` = ?,`title` = ?,`username` = ?,`password` = ?,`internalAddress` = ?,`externalAddress` = ?,`internalHttpPort` = ?,`externalHttpPort` = ?,`internalRtspPort` = ?,`externalRtspPort` = ? WHERE `deviceId` = ? AND `controlUser` = ? AND `id` = ?";
            }
        };
    }

    @Override
    public Object delete(final List<CameraEntity> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The true flag asks Room to run the callable as a transaction off the caller's thread;
        // the result returns through the continuation when the call is suspended.
        return CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // Throws if this runs on the main thread, so blocking database work stays off the
                // UI thread.
                CameraDaoImpl.this.__db.assertNotMainThread();
                CameraDaoImpl.this.__db.beginTransaction();
                try {
                    // handleMultiple runs the DELETE once for each list element. An empty list
                    // runs nothing and commits an empty transaction.
                    CameraDaoImpl.this.__deletionAdapterOfCameraEntity.handleMultiple(list);
                    // Reached only when the adapter call returns without throwing. endTransaction() in the finally block
                    // runs either way.
                    CameraDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    // If setTransactionSuccessful was not reached, endTransaction rolls back, so a
                    // failure on the third element also undoes the first two deletions.
                    CameraDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<CameraEntity> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                CameraDaoImpl.this.__db.assertNotMainThread();
                CameraDaoImpl.this.__db.beginTransaction();
                try {
                    // Executes the INSERT once for each element; rows ignored because of a
                    // conflict raise no error.
                    CameraDaoImpl.this.__insertionAdapterOfCameraEntity.insert(list);
                    // As in delete, setTransactionSuccessful() runs only after a normal return and endTransaction() always runs.
                    CameraDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    CameraDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public kotlinx.coroutines.flow.Flow<List<CameraEntity>> observeByKey(String deviceId, String controlUser) {
        // Takes a query object from Room's pool, sized for two arguments; it goes back to the pool
        // in finalize below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CameraEntity WHERE deviceId = ? AND controlUser = ?", 2);
        // A null key is bound as NULL, which `=` never matches, so the flow then emits empty
        // lists.
        if (deviceId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, deviceId);
        }
        if (controlUser == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, controlUser);
        }
        // The false flag reads outside a transaction. Naming the CameraEntity table makes Room run
        // the callable on first collection and again after each change to that table, such as
        // insertAll, delete or updateAll.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"CameraEntity"}, new Callable<List<CameraEntity>>() {
            @Override
            public List<CameraEntity> call() throws Exception {
                // No cursor copy is requested and no cancellation signal is passed; the cursor is
                // read directly in this thread.
                Cursor cursor = DBUtil.query(CameraDaoImpl.this.__db, query, false, null);
                try {
                    // Column positions are looked up once per run rather than per row;
                    // getColumnIndexOrThrow throws if the result lacks a column, so a schema that
                    // drops one fails here.
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                    int indexOfControlUser = CursorUtil.getColumnIndexOrThrow(cursor, "controlUser");
                    int indexOfWapploxxId = CursorUtil.getColumnIndexOrThrow(cursor, "wapploxxId");
                    int indexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int indexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
                    int indexOfPassword = CursorUtil.getColumnIndexOrThrow(cursor, "password");
                    int indexOfInternalAddress = CursorUtil.getColumnIndexOrThrow(cursor, "internalAddress");
                    int indexOfExternalAddress = CursorUtil.getColumnIndexOrThrow(cursor, "externalAddress");
                    int indexOfInternalHttpPort = CursorUtil.getColumnIndexOrThrow(cursor, "internalHttpPort");
                    int indexOfExternalHttpPort = CursorUtil.getColumnIndexOrThrow(cursor, "externalHttpPort");
                    int indexOfInternalRtspPort = CursorUtil.getColumnIndexOrThrow(cursor, "internalRtspPort");
                    int indexOfExternalRtspPort = CursorUtil.getColumnIndexOrThrow(cursor, "externalRtspPort");
                    // Sized from the row count so the list does not grow while being filled.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(indexOfId);
                        // Each string column is checked with isNull first, so a NULL in the table
                        // becomes null in the entity.
                        String rowDeviceId = cursor.isNull(indexOfDeviceId) ? null : cursor.getString(indexOfDeviceId);
                        String rowControlUser = cursor.isNull(indexOfControlUser) ? null : cursor.getString(indexOfControlUser);
                        int wapploxxId = cursor.getInt(indexOfWapploxxId);
                        String title = cursor.isNull(indexOfTitle) ? null : cursor.getString(indexOfTitle);
                        String username = cursor.isNull(indexOfUsername) ? null : cursor.getString(indexOfUsername);
                        String password = cursor.isNull(indexOfPassword) ? null : cursor.getString(indexOfPassword);
                        String internalAddress = cursor.isNull(indexOfInternalAddress) ? null : cursor.getString(indexOfInternalAddress);
                        String externalAddress = cursor.isNull(indexOfExternalAddress) ? null : cursor.getString(indexOfExternalAddress);
                        // The four port values are read inline and passed in table column order,
                        // the same order used by the insertion adapter.
                        arrayList.add(new CameraEntity(id, rowDeviceId, rowControlUser, wapploxxId, title, username, password, internalAddress, externalAddress, cursor.getInt(indexOfInternalHttpPort), cursor.getInt(indexOfExternalHttpPort), cursor.getInt(indexOfInternalRtspPort), cursor.getInt(indexOfExternalRtspPort)));
                    }
                    // Each run builds a new list, so one emission is not changed by a later one.
                    return arrayList;
                } finally {
                    // Closes the cursor even when a column lookup or row read throws.
                    cursor.close();
                }
            }

            // Java calls finalize only when the callable is garbage-collected, so query.release() has no
            // fixed point in time.
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object replaceAllFor(List<CameraEntity> list, String deviceId, String controlUser, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Adds no statement of its own; the work is done in CameraDao.DefaultImpls.replaceAllFor,
        // which is called with this DAO.
        return CameraDao.DefaultImpls.replaceAllFor(this, list, deviceId, controlUser, continuation);
    }

    @Override
    public Object updateAll(final List<CameraEntityPartial> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                CameraDaoImpl.this.__db.assertNotMainThread();
                CameraDaoImpl.this.__db.beginTransaction();
                try {
                    // Runs the UPDATE once for each element. An element that matches no row
                    // changes nothing and raises no error, and a failure rolls back the updates
                    // already made.
                    CameraDaoImpl.this.__updateAdapterOfCameraEntityPartial.handleMultiple(list);
                    // As in delete, setTransactionSuccessful() runs only after a normal return and endTransaction() always runs.
                    CameraDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    CameraDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
