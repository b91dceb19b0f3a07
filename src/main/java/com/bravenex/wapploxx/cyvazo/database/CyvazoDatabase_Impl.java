package com.bravenex.wapploxx.cyvazo.database;

import app.dao.CameraDao;
import app.dao.ControlUserDao;
import app.dao.HotKeyDao;
import app.dao.DravarenControlDao;
import app.dao.DravarenControlDaoImpl;
import app.dao.UsageHistoryDao;
import app.dao.WapploxxDao;
import app.dao.WapploxxEntityDao_Impl;
import app.dao.HotKeyDaoImpl;
import app.dao.UsageHistoryDaoImpl;
import app.dao.ControlUserDaoImpl;
import app.dao.CameraDaoImpl;

import android.content.Context;

import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import s1.i_2;
import s1.t_2;

import u1.f_2;

/**
 * Room database over six tables. Each DAO is built lazily once per instance, and c() empties every
 * table.
 */
public final class CyvazoDatabase_Impl extends CyvazoDatabase {
  /**
   * The DAO fields are volatile so that the unlocked null check in each getter never sees a
   * half-built instance.
   */
  public volatile CameraDao _cameraDao;

  public volatile DravarenControlDao _dravarenControlDao;

  public volatile ControlUserDao _controlUserDao;

  public volatile HotKeyDao _hotKeyDao;

  public volatile UsageHistoryDao _usageHistoryDao;

  public volatile WapploxxDao _wapploxxDao;

  // Builds the open helper that creates the tables and validates the schema (version 5).
  @Override
  public SupportSQLiteOpenHelper e(i_2 config) {
    // The first of the two trailing strings must equal the identity_hash written into
    // room_master_table below. If one changes, the other must change with it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new t_2(config, new t_2.a_2(5) {
      @Override
      public void a(SupportSQLiteDatabase _db) {
        // Devices are keyed by deviceId alone, so inserting a second row with the same deviceId
        // conflicts on the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DravarenControlEntity` (`name` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `productId` TEXT NOT NULL, `serverUrl` TEXT, `serverKey` TEXT, `serverConnectToken` TEXT, `fingerprint` TEXT NOT NULL, PRIMARY KEY(`deviceId`))");
        // A control user is unique per (username, deviceId), so one username can exist on several
        // devices. Deleting a device row cascades to its users.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ControlUserEntity` (`username` TEXT NOT NULL, `password` TEXT, `deviceId` TEXT NOT NULL, `photoPath` TEXT, `admin` INTEGER NOT NULL, `addedTimestamp` INTEGER NOT NULL, `hasPriority` INTEGER NOT NULL, PRIMARY KEY(`username`, `deviceId`), FOREIGN KEY(`deviceId`) REFERENCES `DravarenControlEntity`(`deviceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // CameraEntity, WapploxxEntity and HotKeyEntity share the key (deviceId, controlUser, id)
        // but declare no foreign key. Deleting a device or user leaves their rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CameraEntity` (`id` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `controlUser` TEXT NOT NULL, `wapploxxId` INTEGER NOT NULL, `title` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `internalAddress` TEXT NOT NULL, `externalAddress` TEXT NOT NULL, `internalHttpPort` INTEGER NOT NULL, `externalHttpPort` INTEGER NOT NULL, `internalRtspPort` INTEGER NOT NULL, `externalRtspPort` INTEGER NOT NULL, PRIMARY KEY(`deviceId`, `controlUser`, `id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WapploxxEntity` (`id` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `controlUser` TEXT NOT NULL, `disabled` INTEGER NOT NULL, `name` TEXT NOT NULL, `unlockDuration` INTEGER NOT NULL, `deviceType` TEXT NOT NULL, `isFavored` INTEGER NOT NULL, `lastOpened` INTEGER, PRIMARY KEY(`deviceId`, `controlUser`, `id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HotKeyEntity` (`id` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `controlUser` TEXT NOT NULL, `name` TEXT NOT NULL, `isAssociated` INTEGER NOT NULL, `isFavored` INTEGER NOT NULL, PRIMARY KEY(`deviceId`, `controlUser`, `id`))");
        // One row per entityId per localDate, with the daily figure held in count.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UsageHistoryEntity` (`entityId` TEXT NOT NULL, `count` INTEGER NOT NULL, `localDate` TEXT NOT NULL, PRIMARY KEY(`entityId`, `localDate`))");
        // IF NOT EXISTS lets these statements run against a file that already has the tables
        // without failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single row that is overwritten rather
        // than duplicated.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '924610c24386e4b86eeb5df5852df5ee')");
      }

      @Override
      public t_2.b_2 b(SupportSQLiteDatabase _db) {
        // The fourth argument follows the PRIMARY KEY clause in the CREATE statement. For example,
        // deviceId is 1 here, and username 1, deviceId 2 in ControlUserEntity; 0 marks a non-key
        // column. The third argument is true exactly for NOT NULL columns.
        final HashMap<String, f_2.a_2> _columnsDravarenControlEntity = new HashMap<String, f_2.a_2>(7);
        _columnsDravarenControlEntity.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsDravarenControlEntity.put("deviceId", new f_2.a_2("deviceId", "TEXT", true, 1, null, 1));
        _columnsDravarenControlEntity.put("productId", new f_2.a_2("productId", "TEXT", true, 0, null, 1));
        _columnsDravarenControlEntity.put("serverUrl", new f_2.a_2("serverUrl", "TEXT", false, 0, null, 1));
        _columnsDravarenControlEntity.put("serverKey", new f_2.a_2("serverKey", "TEXT", false, 0, null, 1));
        _columnsDravarenControlEntity.put("serverConnectToken", new f_2.a_2("serverConnectToken", "TEXT", false, 0, null, 1));
        _columnsDravarenControlEntity.put("fingerprint", new f_2.a_2("fingerprint", "TEXT", true, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysDravarenControlEntity = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesDravarenControlEntity = new HashSet<f_2.d_2>(0);
        final f_2 _infoDravarenControlEntity = new f_2("DravarenControlEntity", _columnsDravarenControlEntity, _foreignKeysDravarenControlEntity, _indicesDravarenControlEntity);
        final f_2 _existingDravarenControlEntity = f_2.a(_db, "DravarenControlEntity");
        if (! _infoDravarenControlEntity.equals(_existingDravarenControlEntity)) {
          // Validation stops at the first table that differs, so later tables go unchecked. The
          // message shows both the expected and the found layout.
          return new t_2.b_2(false, "DravarenControlEntity(com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity).\n"
                  + " Expected:\n" + _infoDravarenControlEntity + "\n"
                  + " Found:\n" + _existingDravarenControlEntity);
        }
        final HashMap<String, f_2.a_2> _columnsControlUserEntity = new HashMap<String, f_2.a_2>(7);
        _columnsControlUserEntity.put("username", new f_2.a_2("username", "TEXT", true, 1, null, 1));
        _columnsControlUserEntity.put("password", new f_2.a_2("password", "TEXT", false, 0, null, 1));
        _columnsControlUserEntity.put("deviceId", new f_2.a_2("deviceId", "TEXT", true, 2, null, 1));
        _columnsControlUserEntity.put("photoPath", new f_2.a_2("photoPath", "TEXT", false, 0, null, 1));
        _columnsControlUserEntity.put("admin", new f_2.a_2("admin", "INTEGER", true, 0, null, 1));
        _columnsControlUserEntity.put("addedTimestamp", new f_2.a_2("addedTimestamp", "INTEGER", true, 0, null, 1));
        _columnsControlUserEntity.put("hasPriority", new f_2.a_2("hasPriority", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysControlUserEntity = new HashSet<f_2.b_2>(1);
        // This must describe the same foreign key clause as the ControlUserEntity CREATE
        // statement. Any difference fails this check on every open.
        _foreignKeysControlUserEntity.add(new f_2.b_2("DravarenControlEntity", "CASCADE", "NO ACTION", Arrays.asList("deviceId"), Arrays.asList("deviceId")));
        final HashSet<f_2.d_2> _indicesControlUserEntity = new HashSet<f_2.d_2>(0);
        final f_2 _infoControlUserEntity = new f_2("ControlUserEntity", _columnsControlUserEntity, _foreignKeysControlUserEntity, _indicesControlUserEntity);
        final f_2 _existingControlUserEntity = f_2.a(_db, "ControlUserEntity");
        if (! _infoControlUserEntity.equals(_existingControlUserEntity)) {
          return new t_2.b_2(false, "ControlUserEntity(com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity).\n"
                  + " Expected:\n" + _infoControlUserEntity + "\n"
                  + " Found:\n" + _existingControlUserEntity);
        }
        final HashMap<String, f_2.a_2> _columnsCameraEntity = new HashMap<String, f_2.a_2>(13);
        _columnsCameraEntity.put("id", new f_2.a_2("id", "INTEGER", true, 3, null, 1));
        _columnsCameraEntity.put("deviceId", new f_2.a_2("deviceId", "TEXT", true, 1, null, 1));
        _columnsCameraEntity.put("controlUser", new f_2.a_2("controlUser", "TEXT", true, 2, null, 1));
        _columnsCameraEntity.put("wapploxxId", new f_2.a_2("wapploxxId", "INTEGER", true, 0, null, 1));
        _columnsCameraEntity.put("title", new f_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsCameraEntity.put("username", new f_2.a_2("username", "TEXT", true, 0, null, 1));
        _columnsCameraEntity.put("password", new f_2.a_2("password", "TEXT", true, 0, null, 1));
        _columnsCameraEntity.put("internalAddress", new f_2.a_2("internalAddress", "TEXT", true, 0, null, 1));
        _columnsCameraEntity.put("externalAddress", new f_2.a_2("externalAddress", "TEXT", true, 0, null, 1));
        _columnsCameraEntity.put("internalHttpPort", new f_2.a_2("internalHttpPort", "INTEGER", true, 0, null, 1));
        _columnsCameraEntity.put("externalHttpPort", new f_2.a_2("externalHttpPort", "INTEGER", true, 0, null, 1));
        _columnsCameraEntity.put("internalRtspPort", new f_2.a_2("internalRtspPort", "INTEGER", true, 0, null, 1));
        _columnsCameraEntity.put("externalRtspPort", new f_2.a_2("externalRtspPort", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysCameraEntity = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesCameraEntity = new HashSet<f_2.d_2>(0);
        final f_2 _infoCameraEntity = new f_2("CameraEntity", _columnsCameraEntity, _foreignKeysCameraEntity, _indicesCameraEntity);
        final f_2 _existingCameraEntity = f_2.a(_db, "CameraEntity");
        if (! _infoCameraEntity.equals(_existingCameraEntity)) {
          return new t_2.b_2(false, "CameraEntity(com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity).\n"
                  + " Expected:\n" + _infoCameraEntity + "\n"
                  + " Found:\n" + _existingCameraEntity);
        }
        final HashMap<String, f_2.a_2> _columnsWapploxxEntity = new HashMap<String, f_2.a_2>(9);
        _columnsWapploxxEntity.put("id", new f_2.a_2("id", "INTEGER", true, 3, null, 1));
        _columnsWapploxxEntity.put("deviceId", new f_2.a_2("deviceId", "TEXT", true, 1, null, 1));
        _columnsWapploxxEntity.put("controlUser", new f_2.a_2("controlUser", "TEXT", true, 2, null, 1));
        _columnsWapploxxEntity.put("disabled", new f_2.a_2("disabled", "INTEGER", true, 0, null, 1));
        _columnsWapploxxEntity.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsWapploxxEntity.put("unlockDuration", new f_2.a_2("unlockDuration", "INTEGER", true, 0, null, 1));
        _columnsWapploxxEntity.put("deviceType", new f_2.a_2("deviceType", "TEXT", true, 0, null, 1));
        _columnsWapploxxEntity.put("isFavored", new f_2.a_2("isFavored", "INTEGER", true, 0, null, 1));
        _columnsWapploxxEntity.put("lastOpened", new f_2.a_2("lastOpened", "INTEGER", false, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysWapploxxEntity = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesWapploxxEntity = new HashSet<f_2.d_2>(0);
        final f_2 _infoWapploxxEntity = new f_2("WapploxxEntity", _columnsWapploxxEntity, _foreignKeysWapploxxEntity, _indicesWapploxxEntity);
        final f_2 _existingWapploxxEntity = f_2.a(_db, "WapploxxEntity");
        if (! _infoWapploxxEntity.equals(_existingWapploxxEntity)) {
          return new t_2.b_2(false, "WapploxxEntity(com.bravenex.wapploxx.cyvazo.database.entity.WapploxxEntity).\n"
                  + " Expected:\n" + _infoWapploxxEntity + "\n"
                  + " Found:\n" + _existingWapploxxEntity);
        }
        final HashMap<String, f_2.a_2> _columnsHotKeyEntity = new HashMap<String, f_2.a_2>(6);
        _columnsHotKeyEntity.put("id", new f_2.a_2("id", "INTEGER", true, 3, null, 1));
        _columnsHotKeyEntity.put("deviceId", new f_2.a_2("deviceId", "TEXT", true, 1, null, 1));
        _columnsHotKeyEntity.put("controlUser", new f_2.a_2("controlUser", "TEXT", true, 2, null, 1));
        _columnsHotKeyEntity.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsHotKeyEntity.put("isAssociated", new f_2.a_2("isAssociated", "INTEGER", true, 0, null, 1));
        _columnsHotKeyEntity.put("isFavored", new f_2.a_2("isFavored", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysHotKeyEntity = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesHotKeyEntity = new HashSet<f_2.d_2>(0);
        final f_2 _infoHotKeyEntity = new f_2("HotKeyEntity", _columnsHotKeyEntity, _foreignKeysHotKeyEntity, _indicesHotKeyEntity);
        final f_2 _existingHotKeyEntity = f_2.a(_db, "HotKeyEntity");
        if (! _infoHotKeyEntity.equals(_existingHotKeyEntity)) {
          return new t_2.b_2(false, "HotKeyEntity(com.bravenex.wapploxx.cyvazo.database.entity.HotKeyEntity).\n"
                  + " Expected:\n" + _infoHotKeyEntity + "\n"
                  + " Found:\n" + _existingHotKeyEntity);
        }
        final HashMap<String, f_2.a_2> _columnsUsageHistoryEntity = new HashMap<String, f_2.a_2>(3);
        _columnsUsageHistoryEntity.put("entityId", new f_2.a_2("entityId", "TEXT", true, 1, null, 1));
        _columnsUsageHistoryEntity.put("count", new f_2.a_2("count", "INTEGER", true, 0, null, 1));
        _columnsUsageHistoryEntity.put("localDate", new f_2.a_2("localDate", "TEXT", true, 2, null, 1));
        final HashSet<f_2.b_2> _foreignKeysUsageHistoryEntity = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesUsageHistoryEntity = new HashSet<f_2.d_2>(0);
        final f_2 _infoUsageHistoryEntity = new f_2("UsageHistoryEntity", _columnsUsageHistoryEntity, _foreignKeysUsageHistoryEntity, _indicesUsageHistoryEntity);
        final f_2 _existingUsageHistoryEntity = f_2.a(_db, "UsageHistoryEntity");
        if (! _infoUsageHistoryEntity.equals(_existingUsageHistoryEntity)) {
          return new t_2.b_2(false, "UsageHistoryEntity(com.bravenex.wapploxx.cyvazo.database.entity.UsageHistoryEntity).\n"
                  + " Expected:\n" + _infoUsageHistoryEntity + "\n"
                  + " Found:\n" + _existingUsageHistoryEntity);
        }
        // This is reached only when all six tables match their expected layout.
        return new t_2.b_2(true, null);
      }
    }, "924610c24386e4b86eeb5df5852df5ee", "b0ad4ed1281b6c6aee7f093255bd8d9b");
    final Context _context = config.b;
    final String _name = config.c;
    // A null context is rejected here, before any open helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The helper is built from the callback above, so every open runs the table creation and the
    // layout checks defined there.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false);
    final SupportSQLiteOpenHelper _helper = config.a.create(_sqliteConfig);
    return _helper;
  }

  // Tracks changes on all tables of this database.
  @Override
  public InvalidationTracker d() {
    // Both maps are empty because the schema has no shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE TABLE names exactly. A table missing from this list has
    // its changes go unreported.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DravarenControlEntity","ControlUserEntity","CameraEntity","WapploxxEntity","HotKeyEntity","UsageHistoryEntity");
  }

  // Deletes all rows from every table.
  @Override
  public void c() {
    a();
    final SupportSQLiteDatabase _db = super.d.getWritableDatabase();
    try {
      a();
      j();
      // Checks are deferred to commit, so the deletes below can run parent-first without a foreign
      // key failure partway through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // DravarenControlEntity goes first; its ON DELETE CASCADE already clears ControlUserEntity
      // before that table's own DELETE runs.
      _db.execSQL("DELETE FROM `DravarenControlEntity`");
      _db.execSQL("DELETE FROM `ControlUserEntity`");
      _db.execSQL("DELETE FROM `CameraEntity`");
      _db.execSQL("DELETE FROM `WapploxxEntity`");
      _db.execSQL("DELETE FROM `HotKeyEntity`");
      _db.execSQL("DELETE FROM `UsageHistoryEntity`");
      // The deletes sit between j() and n(). k() runs in the finally block whether or not any of
      // them throws.
      n();
    } finally {
      k();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction. While one is still open, the file is
      // left uncompacted instead of throwing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Set<Class<? extends t1.a_2>> g() {
    // This is an empty, mutable set.
    HashSet<Class<? extends t1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends t1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<t1.b_2> f(Map<Class<? extends t1.a_2>, t1.a_2> autoMigrationSpecsMap) {
    // This is a fixed-size empty list, so adding to it throws UnsupportedOperationException. The
    // map argument is ignored.
    List<t1.b_2> _autoMigrations = Arrays.asList(new t1.b_2[0]);
    return _autoMigrations;
  }

  @Override
  public CameraDao getCameraDao() {
    // This is double-checked locking. The lock is taken only while the field is still null, and
    // the second check stops two threads from each building a DAO.
    if (_cameraDao != null) {
      return _cameraDao;
    } else {
      synchronized(this) {
        if(_cameraDao == null) {
          _cameraDao = new CameraDaoImpl(this);
        }
        return _cameraDao;
      }
    }
  }

  @Override
  public DravarenControlDao getDravarenControlDao() {
    if (_dravarenControlDao != null) {
      return _dravarenControlDao;
    } else {
      synchronized(this) {
        if(_dravarenControlDao == null) {
          _dravarenControlDao = new DravarenControlDaoImpl(this);
        }
        return _dravarenControlDao;
      }
    }
  }

  @Override
  public ControlUserDao getControlUserDao() {
    if (_controlUserDao != null) {
      return _controlUserDao;
    } else {
      synchronized(this) {
        if(_controlUserDao == null) {
          _controlUserDao = new ControlUserDaoImpl(this);
        }
        return _controlUserDao;
      }
    }
  }

  @Override
  public HotKeyDao getHotKeyDao() {
    if (_hotKeyDao != null) {
      return _hotKeyDao;
    } else {
      synchronized(this) {
        if(_hotKeyDao == null) {
          _hotKeyDao = new HotKeyDaoImpl(this);
        }
        return _hotKeyDao;
      }
    }
  }

  @Override
  public UsageHistoryDao getUsageHistoryDao() {
    if (_usageHistoryDao != null) {
      return _usageHistoryDao;
    } else {
      synchronized(this) {
        if(_usageHistoryDao == null) {
          _usageHistoryDao = new UsageHistoryDaoImpl(this);
        }
        return _usageHistoryDao;
      }
    }
  }

  @Override
  public WapploxxDao getWapploxxDao() {
    if (_wapploxxDao != null) {
      return _wapploxxDao;
    } else {
      synchronized(this) {
        if(_wapploxxDao == null) {
          // The implementation class name here differs in pattern from the other DAOs but is used
          // as it stands.
          _wapploxxDao = new WapploxxEntityDao_Impl(this);
        }
        return _wapploxxDao;
      }
    }
  }

  // No DAO needs type converters.
  @Override
  public Map<Class<?>, List<Class<?>>> h() {
    // The keys are the DAO interfaces, not their implementation classes, and each maps to an empty
    // list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DravarenControlDao.class, Collections.emptyList());
    _typeConvertersMap.put(ControlUserDao.class, Collections.emptyList());
    _typeConvertersMap.put(CameraDao.class, Collections.emptyList());
    _typeConvertersMap.put(HotKeyDao.class, Collections.emptyList());
    _typeConvertersMap.put(WapploxxDao.class, Collections.emptyList());
    _typeConvertersMap.put(UsageHistoryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }
}
