/*
 * Defines the Room database over six tables: DravarenControlEntity, ControlUserEntity,
 * CameraEntity, WapploxxEntity, HotKeyEntity and UsageHistoryEntity. createOpenHelper wraps a
 * delegate for schema version 5. The delegate creates or drops the tables, switches on foreign
 * keys at each open, and checks every live table against an expected TableInfo before the database
 * is used. createInvalidationTracker names the same six tables, so observers hear about writes to
 * any of them. Each DAO getter builds its implementation at most once per instance and hands it
 * this database. clearAllTables deletes every row in one transaction, then checkpoints the
 * write-ahead log and vacuums.
 */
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

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database over six tables. Each DAO is built lazily once per instance, and clearAllTables() empties every
 * table.
 */
public final class CyvazoDatabase_Impl extends CyvazoDatabase {
  /**
   * Each DAO field is volatile so a DAO assigned inside the lock in its getter is fully visible to
   * threads that read it on the unlocked fast path; null until that getter first runs.
   */
  public volatile CameraDao _cameraDao;

  public volatile DravarenControlDao _dravarenControlDao;

  public volatile ControlUserDao _controlUserDao;

  public volatile HotKeyDao _hotKeyDao;

  public volatile UsageHistoryDao _usageHistoryDao;

  public volatile WapploxxDao _wapploxxDao;

  // Builds the open helper that creates the tables and validates the schema (version 5).
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate carries schema version 5. The first hash string must equal the one that
    // createAllTables writes into room_master_table, since both describe the same schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // deviceId is the sole primary key here, and ControlUserEntity's foreign key refers to it,
        // so a device row must exist before any of its users can be inserted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DravarenControlEntity` (`name` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `productId` TEXT NOT NULL, `serverUrl` TEXT, `serverKey` TEXT, `serverConnectToken` TEXT, `fingerprint` TEXT NOT NULL, PRIMARY KEY(`deviceId`))");
        // The key is the pair (username, deviceId), so one username may appear under several
        // devices. The cascade removes a device's users when the device row is deleted, but only
        // on connections where onOpen has enabled foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ControlUserEntity` (`username` TEXT NOT NULL, `password` TEXT, `deviceId` TEXT NOT NULL, `photoPath` TEXT, `admin` INTEGER NOT NULL, `addedTimestamp` INTEGER NOT NULL, `hasPriority` INTEGER NOT NULL, PRIMARY KEY(`username`, `deviceId`), FOREIGN KEY(`deviceId`) REFERENCES `DravarenControlEntity`(`deviceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // CameraEntity, like WapploxxEntity and HotKeyEntity below, has a three-part key
        // (deviceId, controlUser, id) but no foreign key. Deleting a device therefore leaves these
        // rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CameraEntity` (`id` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `controlUser` TEXT NOT NULL, `wapploxxId` INTEGER NOT NULL, `title` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `internalAddress` TEXT NOT NULL, `externalAddress` TEXT NOT NULL, `internalHttpPort` INTEGER NOT NULL, `externalHttpPort` INTEGER NOT NULL, `internalRtspPort` INTEGER NOT NULL, `externalRtspPort` INTEGER NOT NULL, PRIMARY KEY(`deviceId`, `controlUser`, `id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WapploxxEntity` (`id` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `controlUser` TEXT NOT NULL, `disabled` INTEGER NOT NULL, `name` TEXT NOT NULL, `unlockDuration` INTEGER NOT NULL, `deviceType` TEXT NOT NULL, `isFavored` INTEGER NOT NULL, `lastOpened` INTEGER, PRIMARY KEY(`deviceId`, `controlUser`, `id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HotKeyEntity` (`id` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `controlUser` TEXT NOT NULL, `name` TEXT NOT NULL, `isAssociated` INTEGER NOT NULL, `isFavored` INTEGER NOT NULL, PRIMARY KEY(`deviceId`, `controlUser`, `id`))");
        // The key (entityId, localDate) allows at most one count row per entity per date.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UsageHistoryEntity` (`entityId` TEXT NOT NULL, `count` INTEGER NOT NULL, `localDate` TEXT NOT NULL, PRIMARY KEY(`entityId`, `localDate`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 together with INSERT OR REPLACE keeps exactly one row in
        // room_master_table however often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '924610c24386e4b86eeb5df5852df5ee')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The drops run without a transaction or foreign-key deferral. Registered callbacks are
        // told about the destructive migration only after all six tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `DravarenControlEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ControlUserEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CameraEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `WapploxxEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `HotKeyEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `UsageHistoryEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Foreign keys are switched on for every connection, so ON DELETE CASCADE takes effect.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is started, so the tracker and any
        // onOpen callback see the opened connection.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // This starts the invalidation tracker on this connection before user callbacks run, so
        // observers work from the first query onward.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // onPreMigrate runs before any migration step, and its counterpart onPostMigrate below has
        // no work to do.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, NOT NULL flag, position in the primary key (0 means
        // not part of it), default value (none here) and a trailing 1. For example, deviceId gets
        // position 1 because it is the only key column.
        final HashMap<String, TableInfo.Column> _columnsDravarenControlEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsDravarenControlEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsDravarenControlEntity.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, 1));
        _columnsDravarenControlEntity.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, 1));
        _columnsDravarenControlEntity.put("serverUrl", new TableInfo.Column("serverUrl", "TEXT", false, 0, null, 1));
        _columnsDravarenControlEntity.put("serverKey", new TableInfo.Column("serverKey", "TEXT", false, 0, null, 1));
        _columnsDravarenControlEntity.put("serverConnectToken", new TableInfo.Column("serverConnectToken", "TEXT", false, 0, null, 1));
        _columnsDravarenControlEntity.put("fingerprint", new TableInfo.Column("fingerprint", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDravarenControlEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDravarenControlEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDravarenControlEntity = new TableInfo("DravarenControlEntity", _columnsDravarenControlEntity, _foreignKeysDravarenControlEntity, _indicesDravarenControlEntity);
        final TableInfo _existingDravarenControlEntity = TableInfo.read(_db, "DravarenControlEntity");
        // Validation stops at the first table whose live structure differs and returns false with
        // both descriptions, so later tables are not checked in that pass.
        if (! _infoDravarenControlEntity.equals(_existingDravarenControlEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DravarenControlEntity(com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity).\n"
                  + " Expected:\n" + _infoDravarenControlEntity + "\n"
                  + " Found:\n" + _existingDravarenControlEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsControlUserEntity = new HashMap<String, TableInfo.Column>(7);
        // Key positions follow the PRIMARY KEY clause order, not column order: username is 1 and
        // deviceId is 2, matching PRIMARY KEY(`username`, `deviceId`).
        _columnsControlUserEntity.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, 1));
        _columnsControlUserEntity.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
        _columnsControlUserEntity.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2, null, 1));
        _columnsControlUserEntity.put("photoPath", new TableInfo.Column("photoPath", "TEXT", false, 0, null, 1));
        _columnsControlUserEntity.put("admin", new TableInfo.Column("admin", "INTEGER", true, 0, null, 1));
        _columnsControlUserEntity.put("addedTimestamp", new TableInfo.Column("addedTimestamp", "INTEGER", true, 0, null, 1));
        _columnsControlUserEntity.put("hasPriority", new TableInfo.Column("hasPriority", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysControlUserEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. All of these must match the DDL above or
        // validation fails.
        _foreignKeysControlUserEntity.add(new TableInfo.ForeignKey("DravarenControlEntity", "CASCADE", "NO ACTION", Arrays.asList("deviceId"), Arrays.asList("deviceId")));
        final HashSet<TableInfo.Index> _indicesControlUserEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoControlUserEntity = new TableInfo("ControlUserEntity", _columnsControlUserEntity, _foreignKeysControlUserEntity, _indicesControlUserEntity);
        final TableInfo _existingControlUserEntity = TableInfo.read(_db, "ControlUserEntity");
        if (! _infoControlUserEntity.equals(_existingControlUserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ControlUserEntity(com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity).\n"
                  + " Expected:\n" + _infoControlUserEntity + "\n"
                  + " Found:\n" + _existingControlUserEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsCameraEntity = new HashMap<String, TableInfo.Column>(13);
        // id is declared first but is key position 3, because the table's key is PRIMARY
        // KEY(`deviceId`, `controlUser`, `id`).
        _columnsCameraEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 3, null, 1));
        _columnsCameraEntity.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, 1));
        _columnsCameraEntity.put("controlUser", new TableInfo.Column("controlUser", "TEXT", true, 2, null, 1));
        _columnsCameraEntity.put("wapploxxId", new TableInfo.Column("wapploxxId", "INTEGER", true, 0, null, 1));
        _columnsCameraEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsCameraEntity.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
        _columnsCameraEntity.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
        _columnsCameraEntity.put("internalAddress", new TableInfo.Column("internalAddress", "TEXT", true, 0, null, 1));
        _columnsCameraEntity.put("externalAddress", new TableInfo.Column("externalAddress", "TEXT", true, 0, null, 1));
        _columnsCameraEntity.put("internalHttpPort", new TableInfo.Column("internalHttpPort", "INTEGER", true, 0, null, 1));
        _columnsCameraEntity.put("externalHttpPort", new TableInfo.Column("externalHttpPort", "INTEGER", true, 0, null, 1));
        _columnsCameraEntity.put("internalRtspPort", new TableInfo.Column("internalRtspPort", "INTEGER", true, 0, null, 1));
        _columnsCameraEntity.put("externalRtspPort", new TableInfo.Column("externalRtspPort", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCameraEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCameraEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCameraEntity = new TableInfo("CameraEntity", _columnsCameraEntity, _foreignKeysCameraEntity, _indicesCameraEntity);
        final TableInfo _existingCameraEntity = TableInfo.read(_db, "CameraEntity");
        if (! _infoCameraEntity.equals(_existingCameraEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CameraEntity(com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity).\n"
                  + " Expected:\n" + _infoCameraEntity + "\n"
                  + " Found:\n" + _existingCameraEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsWapploxxEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsWapploxxEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 3, null, 1));
        _columnsWapploxxEntity.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, 1));
        _columnsWapploxxEntity.put("controlUser", new TableInfo.Column("controlUser", "TEXT", true, 2, null, 1));
        _columnsWapploxxEntity.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0, null, 1));
        _columnsWapploxxEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsWapploxxEntity.put("unlockDuration", new TableInfo.Column("unlockDuration", "INTEGER", true, 0, null, 1));
        _columnsWapploxxEntity.put("deviceType", new TableInfo.Column("deviceType", "TEXT", true, 0, null, 1));
        _columnsWapploxxEntity.put("isFavored", new TableInfo.Column("isFavored", "INTEGER", true, 0, null, 1));
        // lastOpened is the only nullable column in this table, matching its DDL, which lacks NOT
        // NULL.
        _columnsWapploxxEntity.put("lastOpened", new TableInfo.Column("lastOpened", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWapploxxEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWapploxxEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWapploxxEntity = new TableInfo("WapploxxEntity", _columnsWapploxxEntity, _foreignKeysWapploxxEntity, _indicesWapploxxEntity);
        final TableInfo _existingWapploxxEntity = TableInfo.read(_db, "WapploxxEntity");
        if (! _infoWapploxxEntity.equals(_existingWapploxxEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "WapploxxEntity(com.bravenex.wapploxx.cyvazo.database.entity.WapploxxEntity).\n"
                  + " Expected:\n" + _infoWapploxxEntity + "\n"
                  + " Found:\n" + _existingWapploxxEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsHotKeyEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsHotKeyEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 3, null, 1));
        _columnsHotKeyEntity.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, 1));
        _columnsHotKeyEntity.put("controlUser", new TableInfo.Column("controlUser", "TEXT", true, 2, null, 1));
        _columnsHotKeyEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsHotKeyEntity.put("isAssociated", new TableInfo.Column("isAssociated", "INTEGER", true, 0, null, 1));
        _columnsHotKeyEntity.put("isFavored", new TableInfo.Column("isFavored", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHotKeyEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHotKeyEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHotKeyEntity = new TableInfo("HotKeyEntity", _columnsHotKeyEntity, _foreignKeysHotKeyEntity, _indicesHotKeyEntity);
        final TableInfo _existingHotKeyEntity = TableInfo.read(_db, "HotKeyEntity");
        if (! _infoHotKeyEntity.equals(_existingHotKeyEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "HotKeyEntity(com.bravenex.wapploxx.cyvazo.database.entity.HotKeyEntity).\n"
                  + " Expected:\n" + _infoHotKeyEntity + "\n"
                  + " Found:\n" + _existingHotKeyEntity);
        }
        // Here entityId is key position 1 and localDate is 2, while count stays outside the key.
        final HashMap<String, TableInfo.Column> _columnsUsageHistoryEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsUsageHistoryEntity.put("entityId", new TableInfo.Column("entityId", "TEXT", true, 1, null, 1));
        _columnsUsageHistoryEntity.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        _columnsUsageHistoryEntity.put("localDate", new TableInfo.Column("localDate", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsageHistoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsageHistoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsageHistoryEntity = new TableInfo("UsageHistoryEntity", _columnsUsageHistoryEntity, _foreignKeysUsageHistoryEntity, _indicesUsageHistoryEntity);
        final TableInfo _existingUsageHistoryEntity = TableInfo.read(_db, "UsageHistoryEntity");
        if (! _infoUsageHistoryEntity.equals(_existingUsageHistoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "UsageHistoryEntity(com.bravenex.wapploxx.cyvazo.database.entity.UsageHistoryEntity).\n"
                  + " Expected:\n" + _infoUsageHistoryEntity + "\n"
                  + " Found:\n" + _existingUsageHistoryEntity);
        }
        // Reached only when all six tables matched their expected structure.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "924610c24386e4b86eeb5df5852df5ee", "b0ad4ed1281b6c6aee7f093255bd8d9b");
    // A null name is passed through unchanged to the helper configuration below.
    final Context _context = config.context;
    final String _name = config.name;
    // The check runs before the helper is created, so a missing context fails here and not later
    // inside the SQLite helper.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    // The factory taken from the configuration decides which SQLite implementation backs the
    // helper; the callback built above is attached through _sqliteConfig.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tracks changes on all tables of this database.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table here has a shadow table, and no view depends on these tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The listed names must match the created tables exactly. A table left out would be written to
    // without its observers being notified.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DravarenControlEntity","ControlUserEntity","CameraEntity","WapploxxEntity","HotKeyEntity","UsageHistoryEntity");
  }

  // Deletes all rows from every table.
  @Override
  public void clearAllTables() {
    // This check comes before getWritableDatabase because opening may run table creation,
    // migration and validation. The second check just below guards the transaction start.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      assertNotMainThread();
      beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // DravarenControlEntity goes first; its ON DELETE CASCADE already clears ControlUserEntity
      // before that table's own DELETE runs.
      _db.execSQL("DELETE FROM `DravarenControlEntity`");
      _db.execSQL("DELETE FROM `ControlUserEntity`");
      _db.execSQL("DELETE FROM `CameraEntity`");
      _db.execSQL("DELETE FROM `WapploxxEntity`");
      _db.execSQL("DELETE FROM `HotKeyEntity`");
      _db.execSQL("DELETE FROM `UsageHistoryEntity`");
      // The deletes sit between beginTransaction() and setTransactionSuccessful(). endTransaction()
      // runs in the finally block whether or not any of them throws.
      setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached. If any delete threw,
      // every table keeps its rows.
      endTransaction();
      // The cursor is closed at once, since only the checkpoint's side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one open. In that case the checkpoint above has still run.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set, so the database needs no auto-migration spec instances.
    HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list: no version step from earlier schemas is handled by an auto-migration.
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public CameraDao getCameraDao() {
    // Double-checked creation. Once the field is set, it is returned without locking. Otherwise
    // the field is checked again under the database lock, so two threads that both saw null still
    // construct only one CameraDaoImpl, and both get that same instance.
    if (_cameraDao != null) {
      return _cameraDao;
    } else {
      synchronized(this) {
        if(_cameraDao == null) {
          // The DAO receives this database instance. The other getters below follow the same
          // pattern, each guarding its own field with the same lock.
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
          // The WapploxxDao getter is the only one whose implementation class name ends in _Impl
          // (WapploxxEntityDao_Impl); it is created the same way as the others.
          _wapploxxDao = new WapploxxEntityDao_Impl(this);
        }
        return _wapploxxDao;
      }
    }
  }

  // No DAO needs type converters.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys are the DAO interfaces, not their implementation classes, and each of the six maps to
    // an empty list.
    _typeConvertersMap.put(DravarenControlDao.class, Collections.emptyList());
    _typeConvertersMap.put(ControlUserDao.class, Collections.emptyList());
    _typeConvertersMap.put(CameraDao.class, Collections.emptyList());
    _typeConvertersMap.put(HotKeyDao.class, Collections.emptyList());
    _typeConvertersMap.put(WapploxxDao.class, Collections.emptyList());
    _typeConvertersMap.put(UsageHistoryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }
}
