package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity;
import com.bravenex.wapploxx.cyvazo.dto.CameraEntityPartial;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import s1.p_2;
import s1.u_2;

/**
 * Deletes and updates match a row on deviceId, controlUser and id. observeByKey matches on the
 * first two only.
 */
public final class CameraDaoImpl implements CameraDao {
    public final s1.k_2<CameraEntity> __deletionAdapterOfCameraEntity;
    public final s1.l_2<CameraEntity> __insertionAdapterOfCameraEntity;
    public final p_2 __db;
    public final s1.k_2<CameraEntityPartial> __updateAdapterOfCameraEntityPartial;

    public CameraDaoImpl(p_2 db) {
        this.__db = db;
        this.__insertionAdapterOfCameraEntity = new s1.l_2(db) {
            @Override
            public void e(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                CameraEntity cameraEntity = (CameraEntity) object;
                // Bind indexes follow the column order in c(). Reordering either side shifts every
                // value into the wrong column.
                supportSQLiteStatement.bindLong(1, cameraEntity.id);
                if (cameraEntity.deviceId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, cameraEntity.deviceId);
                }
                if (cameraEntity.controlUser == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, cameraEntity.controlUser);
                }
                supportSQLiteStatement.bindLong(4, cameraEntity.wapploxxId);
                if (cameraEntity.title == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, cameraEntity.title);
                }
                if (cameraEntity.username == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, cameraEntity.username);
                }
                if (cameraEntity.password == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, cameraEntity.password);
                }
                if (cameraEntity.internalAddress == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, cameraEntity.internalAddress);
                }
                if (cameraEntity.externalAddress == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, cameraEntity.externalAddress);
                }
                // Ports and ids are bound with bindLong, so these columns are never written as
                // NULL.
                supportSQLiteStatement.bindLong(10, cameraEntity.internalHttpPort);
                supportSQLiteStatement.bindLong(11, cameraEntity.externalHttpPort);
                supportSQLiteStatement.bindLong(12, cameraEntity.internalRtspPort);
                supportSQLiteStatement.bindLong(13, cameraEntity.externalRtspPort);
            }

            @Override
            public String c() {
                // OR IGNORE skips a row that conflicts with a constraint instead of failing the
                // whole list.
                return "INSERT OR IGNORE INTO `CameraEntity` (`id`,`deviceId`,`controlUser`,`wapploxxId`,`title`,`username`,`password`,`internalAddress`,`externalAddress`,`internalHttpPort`,`externalHttpPort`,`internalRtspPort`,`externalRtspPort`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfCameraEntity = new s1.k_2(db) {
            @Override
            public void e(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                CameraEntity cameraEntity = (CameraEntity) object;
                if (cameraEntity.deviceId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, cameraEntity.deviceId);
                }
                if (cameraEntity.controlUser == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, cameraEntity.controlUser);
                }
                supportSQLiteStatement.bindLong(3, cameraEntity.id);
            }

            @Override
            public String c() {
                // A null deviceId or controlUser binds NULL, and `= NULL` is never true in SQL.
                // Such a row is never deleted by this statement.
                return "DELETE FROM `CameraEntity` WHERE `deviceId` = ? AND `controlUser` = ? AND `id` = ?";
            }
        };
        this.__updateAdapterOfCameraEntityPartial = new s1.k_2(db) {
            @Override
            public void e(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                CameraEntityPartial cameraEntityPartial = (CameraEntityPartial) object;
                // Parameter 1 sets id to entityId, the same value that parameter 16 matches on.
                supportSQLiteStatement.bindLong(1, cameraEntityPartial.entityId);
                if (cameraEntityPartial.deviceIdentifier == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, cameraEntityPartial.deviceIdentifier);
                }
                if (cameraEntityPartial.controlUser == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, cameraEntityPartial.controlUser);
                }
                supportSQLiteStatement.bindLong(4, cameraEntityPartial.wapploxxId);
                if (cameraEntityPartial.title == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, cameraEntityPartial.title);
                }
                if (cameraEntityPartial.username == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, cameraEntityPartial.username);
                }
                if (cameraEntityPartial.password == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, cameraEntityPartial.password);
                }
                if (cameraEntityPartial.internalAddress == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, cameraEntityPartial.internalAddress);
                }
                if (cameraEntityPartial.externalAddress == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, cameraEntityPartial.externalAddress);
                }
                supportSQLiteStatement.bindLong(10, cameraEntityPartial.internalHttpPort);
                supportSQLiteStatement.bindLong(11, cameraEntityPartial.externalHttpPort);
                supportSQLiteStatement.bindLong(12, cameraEntityPartial.internalRtspPort);
                supportSQLiteStatement.bindLong(13, cameraEntityPartial.externalRtspPort);
                if (cameraEntityPartial.deviceIdentifier == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, cameraEntityPartial.deviceIdentifier);
                }
                if (cameraEntityPartial.controlUser == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, cameraEntityPartial.controlUser);
                }
                supportSQLiteStatement.bindLong(16, cameraEntityPartial.entityId);
            }

            @Override
            public String c() {
                // Parameters 14 to 16 repeat the values bound at 2, 3 and 1. The row is found by
                // its current key, and its key columns are written back unchanged. OR IGNORE
                // leaves a row as it is when the update would break a constraint.
                return "UPDATE OR IGNORE `CameraEntity` SET `id` = ?,`deviceId` = ?,`controlUser` = ?,`wapploxxId` = ?,`title` = ?,`username` = ?,`password` = ?,`internalAddress` = ?,`externalAddress` = ?,`internalHttpPort` = ?,`externalHttpPort` = ?,`internalRtspPort` = ?,`externalRtspPort` = ? WHERE `deviceId` = ? AND `controlUser` = ? AND `id` = ?";
            }
        };
    }

    @Override
    public Object delete(final List<CameraEntity> list, fg.d_2<? super cg.m_2> continuation) {
        return s1.h_2.b(this.__db, true, new Callable<cg.m_2>() {
            @Override
            public cg.m_2 call() throws Exception {
                CameraDaoImpl.this.__db.a();
                CameraDaoImpl.this.__db.j();
                try {
                    CameraDaoImpl.this.__deletionAdapterOfCameraEntity.f(list);
                    // Reached only when f(list) returns without throwing. k() in the finally block
                    // runs either way.
                    CameraDaoImpl.this.__db.n();
                    return cg.m_2.a;
                } finally {
                    CameraDaoImpl.this.__db.k();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<CameraEntity> list, fg.d_2<? super cg.m_2> continuation) {
        return s1.h_2.b(this.__db, true, new Callable<cg.m_2>() {
            @Override
            public cg.m_2 call() throws Exception {
                CameraDaoImpl.this.__db.a();
                CameraDaoImpl.this.__db.j();
                try {
                    CameraDaoImpl.this.__insertionAdapterOfCameraEntity.f(list);
                    // As in delete, n() runs only after a normal return and k() always runs.
                    CameraDaoImpl.this.__db.n();
                    return cg.m_2.a;
                } finally {
                    CameraDaoImpl.this.__db.k();
                }
            }
        }, continuation);
    }

    @Override
    public ah.f_2<List<CameraEntity>> observeByKey(String deviceId, String controlUser) {
        // The same `= NULL` rule applies here: a null argument yields an empty list.
        final u_2 query = u_2.a("SELECT * FROM CameraEntity WHERE deviceId = ? AND controlUser = ?", 2);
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
        // query is bound once, before the callable exists, so every run of the callable uses the
        // same two arguments.
        return s1.h_2.a(this.__db, false, new String[]{"CameraEntity"}, new Callable<List<CameraEntity>>() {
            @Override
            public List<CameraEntity> call() throws Exception {
                Cursor cursor = u1.c_2.a(CameraDaoImpl.this.__db, query, false, null);
                try {
                    // Columns are looked up by name on each run, so the table's column order does
                    // not matter here.
                    int indexOfId = u1.b_2.b(cursor, "id");
                    int indexOfDeviceId = u1.b_2.b(cursor, "deviceId");
                    int indexOfControlUser = u1.b_2.b(cursor, "controlUser");
                    int indexOfWapploxxId = u1.b_2.b(cursor, "wapploxxId");
                    int indexOfTitle = u1.b_2.b(cursor, "title");
                    int indexOfUsername = u1.b_2.b(cursor, "username");
                    int indexOfPassword = u1.b_2.b(cursor, "password");
                    int indexOfInternalAddress = u1.b_2.b(cursor, "internalAddress");
                    int indexOfExternalAddress = u1.b_2.b(cursor, "externalAddress");
                    int indexOfInternalHttpPort = u1.b_2.b(cursor, "internalHttpPort");
                    int indexOfExternalHttpPort = u1.b_2.b(cursor, "externalHttpPort");
                    int indexOfInternalRtspPort = u1.b_2.b(cursor, "internalRtspPort");
                    int indexOfExternalRtspPort = u1.b_2.b(cursor, "externalRtspPort");
                    // Pre-sized to the row count. An empty result gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(indexOfId);
                        // Nullable text columns stay null in the entity. Integer columns are read
                        // with getInt.
                        String rowDeviceId = cursor.isNull(indexOfDeviceId) ? null : cursor.getString(indexOfDeviceId);
                        String rowControlUser = cursor.isNull(indexOfControlUser) ? null : cursor.getString(indexOfControlUser);
                        int wapploxxId = cursor.getInt(indexOfWapploxxId);
                        String title = cursor.isNull(indexOfTitle) ? null : cursor.getString(indexOfTitle);
                        String username = cursor.isNull(indexOfUsername) ? null : cursor.getString(indexOfUsername);
                        String password = cursor.isNull(indexOfPassword) ? null : cursor.getString(indexOfPassword);
                        String internalAddress = cursor.isNull(indexOfInternalAddress) ? null : cursor.getString(indexOfInternalAddress);
                        String externalAddress = cursor.isNull(indexOfExternalAddress) ? null : cursor.getString(indexOfExternalAddress);
                        arrayList.add(new CameraEntity(id, rowDeviceId, rowControlUser, wapploxxId, title, username, password, internalAddress, externalAddress, cursor.getInt(indexOfInternalHttpPort), cursor.getInt(indexOfExternalHttpPort), cursor.getInt(indexOfInternalRtspPort), cursor.getInt(indexOfExternalRtspPort)));
                    }
                    return arrayList;
                } finally {
                    // Closes the cursor even if building an entity throws.
                    cursor.close();
                }
            }

            // Java calls finalize only when the callable is garbage-collected, so query.b() has no
            // fixed point in time.
            public void finalize() {
                query.b();
            }
        });
    }

    @Override
    public Object replaceAllFor(List<CameraEntity> list, String deviceId, String controlUser, fg.d_2<? super cg.m_2> continuation) {
        // Adds no statement of its own; the work is done in CameraDaoDefaults.updateFromBackend,
        // which is called with this DAO.
        return CameraDao.CameraDaoDefaults.updateFromBackend(this, list, deviceId, controlUser, continuation);
    }

    @Override
    public Object updateAll(final List<CameraEntityPartial> list, fg.d_2<? super cg.m_2> continuation) {
        return s1.h_2.b(this.__db, true, new Callable<cg.m_2>() {
            @Override
            public cg.m_2 call() throws Exception {
                CameraDaoImpl.this.__db.a();
                CameraDaoImpl.this.__db.j();
                try {
                    CameraDaoImpl.this.__updateAdapterOfCameraEntityPartial.f(list);
                    // As in delete, n() runs only after a normal return and k() always runs.
                    CameraDaoImpl.this.__db.n();
                    return cg.m_2.a;
                } finally {
                    CameraDaoImpl.this.__db.k();
                }
            }
        }, continuation);
    }
}
