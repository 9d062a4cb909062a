/*
 * Defines the SQLite schema behind GapsDatabase and the code that opens, checks, clears and serves
 * it. createOpenHelper wraps a RoomOpenHelper whose delegate creates or drops the twelve tables,
 * turns foreign keys on each time a connection opens, and after a migration compares every table's
 * real shape with the shape written here. That callback is handed to the configured
 * SupportSQLiteOpenHelper factory, so schema work happens only when a database is first obtained
 * from the helper. The invalidation tracker watches the same twelve tables, clearAllTables empties
 * them in one transaction, and the two DAO getters build each DAO once and then share it across
 * threads.
 */
package co.allelix.solargaps.data.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.os.Build;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database class; the two DAO fields below start null and are filled on first request by
 * their getters.
 */
public class GapsDatabase_Impl extends GapsDatabase {
    /**
     * Volatile so that a thread reading it outside the lock in getDashboardDao sees a fully built
     * DashboardDao_Impl once another thread has assigned it.
     */
    private volatile DashboardDao _dashboardDao;

    /**
     * Same lazily filled, volatile holder as _dashboardDao, used by getImageDao.
     */
    private volatile ImageDao _imageDao;

    /**
     * Builds the helper; the RoomOpenHelper callback created here decides on each open whether to
     * create the schema, run migrations and validate them, or reject a database whose stored
     * identity hash does not match.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The number given to the delegate is the schema version this code expects, and the two
        // strings after the delegate are the identity hashes RoomOpenHelper checks against
        // room_master_table when it opens an existing database.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // A BlindDb row belongs to a RoomDb row through roomId, and deleting that room
                // deletes its blinds through ON DELETE CASCADE, which only takes effect while
                // foreign keys are on (see onOpen). roomId may be null, and SQLite does not check
                // a null foreign key, so a blind can exist with no room.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BlindDb` (`serialNumber` TEXT NOT NULL, `roomId` TEXT, `ipAddress` TEXT, `hardwareVersion` TEXT, `firmwareVersion` TEXT, `localTime` TEXT, `name` TEXT, `token` TEXT, `tilt` TEXT, `roll` TEXT, `availableFirmwareVersion` TEXT NOT NULL, `value` TEXT, `sceneName` TEXT, PRIMARY KEY(`serialNumber`), FOREIGN KEY(`roomId`) REFERENCES `RoomDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Each scene link table has its own AUTOINCREMENT id and a NOT NULL sceneId that
                // cascades from SceneDb, so deleting a scene also removes its recurence rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BlindRecurenceForScene` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `recurence` INTEGER NOT NULL, `sceneId` TEXT NOT NULL, FOREIGN KEY(`sceneId`) REFERENCES `SceneDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // serialNumber has no foreign key to BlindDb, so these rows are not removed when a
                // blind is deleted; they go only when their scene goes.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BlindSerialNumberForScene` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `serialNumber` TEXT NOT NULL, `sceneId` TEXT NOT NULL, FOREIGN KEY(`sceneId`) REFERENCES `SceneDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Same shape as the table above, with roomId kept as plain text and no foreign key
                // to RoomDb.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomIdsForScene` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `roomId` TEXT NOT NULL, `sceneId` TEXT NOT NULL, FOREIGN KEY(`sceneId`) REFERENCES `SceneDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // HomeDb is the root of the cascade chain: RoomDb and SceneDb both reference its
                // id, and BlindDb cascades from RoomDb, so deleting one home removes its rooms,
                // scenes, blinds and the scene link rows. locationId, lat and lng are not tied to
                // LocationDb by any constraint.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HomeDb` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `timeZone` TEXT NOT NULL, `locationId` INTEGER, `lat` REAL, `lng` REAL, PRIMARY KEY(`id`))");
                // Here the key is declared NOT NULL as well as AUTOINCREMENT, which changes the
                // expected not-null flag in validateMigration.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LocationDb` (`locationId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL)");
                // homeId is NOT NULL, so every room must point at an existing home while foreign
                // keys are on.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomDb` (`id` TEXT NOT NULL, `homeId` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`homeId`) REFERENCES `HomeDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Unlike RoomDb, homeId here may be null. The columns from relationsId through
                // isEnabled share names with columns of RelationsDb, ActionDb and TriggerDb but
                // carry no foreign keys, so SQLite does not link them to rows in those tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SceneDb` (`id` TEXT NOT NULL, `homeId` TEXT, `name` TEXT, `icon` TEXT, `isActive` INTEGER, `relationsId` INTEGER, `hasAllHomeBlinds` INTEGER, `actionId` INTEGER, `tilt` INTEGER, `roll` INTEGER, `state` TEXT, `triggerId` INTEGER, `firstDate` TEXT, `isEnabled` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`homeId`) REFERENCES `HomeDb`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Standalone table keyed by a text id, with a nullable BLOB payload and no
                // relation to any other table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ImageDb` (`id` TEXT NOT NULL, `data` BLOB, PRIMARY KEY(`id`))");
                // ActionDb, RelationsDb and TriggerDb have no foreign keys in either direction;
                // their AUTOINCREMENT keys never reuse a deleted id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ActionDb` (`actionId` INTEGER PRIMARY KEY AUTOINCREMENT, `tilt` INTEGER, `roll` INTEGER, `state` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RelationsDb` (`relationsId` INTEGER PRIMARY KEY AUTOINCREMENT, `hasAllHomeBlinds` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TriggerDb` (`triggerId` INTEGER PRIMARY KEY AUTOINCREMENT, `firstDate` TEXT NOT NULL, `isEnabled` INTEGER)");
                // Room's bookkeeping table is created in the same step as the schema so that a
                // fresh database already carries the identity hash RoomOpenHelper checks on later
                // opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under the fixed id 42; the hash written is
                // the same string passed as the first hash to RoomOpenHelper, so the next open
                // finds a match.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"906f07049abae17287ae0a515e93aa85\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `BlindDb`");
                _db.execSQL("DROP TABLE IF EXISTS `BlindRecurenceForScene`");
                _db.execSQL("DROP TABLE IF EXISTS `BlindSerialNumberForScene`");
                _db.execSQL("DROP TABLE IF EXISTS `RoomIdsForScene`");
                _db.execSQL("DROP TABLE IF EXISTS `HomeDb`");
                _db.execSQL("DROP TABLE IF EXISTS `LocationDb`");
                _db.execSQL("DROP TABLE IF EXISTS `RoomDb`");
                _db.execSQL("DROP TABLE IF EXISTS `SceneDb`");
                _db.execSQL("DROP TABLE IF EXISTS `ImageDb`");
                _db.execSQL("DROP TABLE IF EXISTS `ActionDb`");
                _db.execSQL("DROP TABLE IF EXISTS `RelationsDb`");
                _db.execSQL("DROP TABLE IF EXISTS `TriggerDb`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // The initial capacity of each map is that table's column count, thirteen for
                // BlindDb.
                final HashMap<String, TableInfo.Column> _columnsBlindDb = new HashMap<String, TableInfo.Column>(13);
                // Column takes name, type affinity, not-null flag and position in the primary key,
                // with 0 meaning not part of it. serialNumber gives true and 1: declared NOT NULL
                // and the first and only key column.
                _columnsBlindDb.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", true, 1));
                _columnsBlindDb.put("roomId", new TableInfo.Column("roomId", "TEXT", false, 0));
                _columnsBlindDb.put("ipAddress", new TableInfo.Column("ipAddress", "TEXT", false, 0));
                _columnsBlindDb.put("hardwareVersion", new TableInfo.Column("hardwareVersion", "TEXT", false, 0));
                _columnsBlindDb.put("firmwareVersion", new TableInfo.Column("firmwareVersion", "TEXT", false, 0));
                _columnsBlindDb.put("localTime", new TableInfo.Column("localTime", "TEXT", false, 0));
                _columnsBlindDb.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsBlindDb.put("token", new TableInfo.Column("token", "TEXT", false, 0));
                _columnsBlindDb.put("tilt", new TableInfo.Column("tilt", "TEXT", false, 0));
                _columnsBlindDb.put("roll", new TableInfo.Column("roll", "TEXT", false, 0));
                // availableFirmwareVersion is the only other NOT NULL column in BlindDb, as in the
                // CREATE statement, so a migration that adds it without NOT NULL is rejected.
                _columnsBlindDb.put("availableFirmwareVersion", new TableInfo.Column("availableFirmwareVersion", "TEXT", true, 0));
                _columnsBlindDb.put("value", new TableInfo.Column("value", "TEXT", false, 0));
                _columnsBlindDb.put("sceneName", new TableInfo.Column("sceneName", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBlindDb = new HashSet<TableInfo.ForeignKey>(1);
                // ForeignKey takes the referenced table, the delete action, the update action, the
                // local columns and the referenced columns; the actions must read CASCADE and NO
                // ACTION exactly as in the CREATE statement.
                _foreignKeysBlindDb.add(new TableInfo.ForeignKey("RoomDb", "CASCADE", "NO ACTION",Arrays.asList("roomId"), Arrays.asList("id")));
                // No indexes are expected on this table.
                final HashSet<TableInfo.Index> _indicesBlindDb = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBlindDb = new TableInfo("BlindDb", _columnsBlindDb, _foreignKeysBlindDb, _indicesBlindDb);
                final TableInfo _existingBlindDb = TableInfo.read(_db, "BlindDb");
                if (!_infoBlindDb.equals(_existingBlindDb)) {
                    throw new IllegalStateException("Migration didn't properly handle BlindDb(co.allelix.solargaps.data.db.entity.BlindDb).\n"
                            + " Expected:\n" + _infoBlindDb + "\n"
                            + " Found:\n" + _existingBlindDb);
                }
                final HashMap<String, TableInfo.Column> _columnsBlindRecurenceForScene = new HashMap<String, TableInfo.Column>(3);
                // id is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, so the expected flag
                // is false with key position 1; LocationDb below declares NOT NULL and so expects
                // true.
                _columnsBlindRecurenceForScene.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                _columnsBlindRecurenceForScene.put("recurence", new TableInfo.Column("recurence", "INTEGER", true, 0));
                _columnsBlindRecurenceForScene.put("sceneId", new TableInfo.Column("sceneId", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBlindRecurenceForScene = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysBlindRecurenceForScene.add(new TableInfo.ForeignKey("SceneDb", "CASCADE", "NO ACTION",Arrays.asList("sceneId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesBlindRecurenceForScene = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBlindRecurenceForScene = new TableInfo("BlindRecurenceForScene", _columnsBlindRecurenceForScene, _foreignKeysBlindRecurenceForScene, _indicesBlindRecurenceForScene);
                final TableInfo _existingBlindRecurenceForScene = TableInfo.read(_db, "BlindRecurenceForScene");
                if (!_infoBlindRecurenceForScene.equals(_existingBlindRecurenceForScene)) {
                    throw new IllegalStateException("Migration didn't properly handle BlindRecurenceForScene(co.allelix.solargaps.data.db.entity.BlindRecurenceForScene).\n"
                            + " Expected:\n" + _infoBlindRecurenceForScene + "\n"
                            + " Found:\n" + _existingBlindRecurenceForScene);
                }
                final HashMap<String, TableInfo.Column> _columnsBlindSerialNumberForScene = new HashMap<String, TableInfo.Column>(3);
                _columnsBlindSerialNumberForScene.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                _columnsBlindSerialNumberForScene.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", true, 0));
                _columnsBlindSerialNumberForScene.put("sceneId", new TableInfo.Column("sceneId", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBlindSerialNumberForScene = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysBlindSerialNumberForScene.add(new TableInfo.ForeignKey("SceneDb", "CASCADE", "NO ACTION",Arrays.asList("sceneId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesBlindSerialNumberForScene = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBlindSerialNumberForScene = new TableInfo("BlindSerialNumberForScene", _columnsBlindSerialNumberForScene, _foreignKeysBlindSerialNumberForScene, _indicesBlindSerialNumberForScene);
                final TableInfo _existingBlindSerialNumberForScene = TableInfo.read(_db, "BlindSerialNumberForScene");
                if (!_infoBlindSerialNumberForScene.equals(_existingBlindSerialNumberForScene)) {
                    throw new IllegalStateException("Migration didn't properly handle BlindSerialNumberForScene(co.allelix.solargaps.data.db.entity.BlindSerialNumberForScene).\n"
                            + " Expected:\n" + _infoBlindSerialNumberForScene + "\n"
                            + " Found:\n" + _existingBlindSerialNumberForScene);
                }
                // Mirrors the two link tables above: only sceneId carries a foreign key, roomId is
                // just a required text column.
                final HashMap<String, TableInfo.Column> _columnsRoomIdsForScene = new HashMap<String, TableInfo.Column>(3);
                _columnsRoomIdsForScene.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                _columnsRoomIdsForScene.put("roomId", new TableInfo.Column("roomId", "TEXT", true, 0));
                _columnsRoomIdsForScene.put("sceneId", new TableInfo.Column("sceneId", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRoomIdsForScene = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysRoomIdsForScene.add(new TableInfo.ForeignKey("SceneDb", "CASCADE", "NO ACTION",Arrays.asList("sceneId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesRoomIdsForScene = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRoomIdsForScene = new TableInfo("RoomIdsForScene", _columnsRoomIdsForScene, _foreignKeysRoomIdsForScene, _indicesRoomIdsForScene);
                final TableInfo _existingRoomIdsForScene = TableInfo.read(_db, "RoomIdsForScene");
                if (!_infoRoomIdsForScene.equals(_existingRoomIdsForScene)) {
                    throw new IllegalStateException("Migration didn't properly handle RoomIdsForScene(co.allelix.solargaps.data.db.entity.RoomIdsForScene).\n"
                            + " Expected:\n" + _infoRoomIdsForScene + "\n"
                            + " Found:\n" + _existingRoomIdsForScene);
                }
                // HomeDb is referenced by other tables but references none itself, so both of its
                // sets stay empty.
                final HashMap<String, TableInfo.Column> _columnsHomeDb = new HashMap<String, TableInfo.Column>(6);
                _columnsHomeDb.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsHomeDb.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsHomeDb.put("timeZone", new TableInfo.Column("timeZone", "TEXT", true, 0));
                _columnsHomeDb.put("locationId", new TableInfo.Column("locationId", "INTEGER", false, 0));
                _columnsHomeDb.put("lat", new TableInfo.Column("lat", "REAL", false, 0));
                _columnsHomeDb.put("lng", new TableInfo.Column("lng", "REAL", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHomeDb = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHomeDb = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHomeDb = new TableInfo("HomeDb", _columnsHomeDb, _foreignKeysHomeDb, _indicesHomeDb);
                final TableInfo _existingHomeDb = TableInfo.read(_db, "HomeDb");
                if (!_infoHomeDb.equals(_existingHomeDb)) {
                    throw new IllegalStateException("Migration didn't properly handle HomeDb(co.allelix.solargaps.data.db.entity.HomeDb).\n"
                            + " Expected:\n" + _infoHomeDb + "\n"
                            + " Found:\n" + _existingHomeDb);
                }
                final HashMap<String, TableInfo.Column> _columnsLocationDb = new HashMap<String, TableInfo.Column>(3);
                // True and 1 because the CREATE statement adds NOT NULL after AUTOINCREMENT on
                // this key.
                _columnsLocationDb.put("locationId", new TableInfo.Column("locationId", "INTEGER", true, 1));
                _columnsLocationDb.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
                _columnsLocationDb.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocationDb = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocationDb = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocationDb = new TableInfo("LocationDb", _columnsLocationDb, _foreignKeysLocationDb, _indicesLocationDb);
                final TableInfo _existingLocationDb = TableInfo.read(_db, "LocationDb");
                if (!_infoLocationDb.equals(_existingLocationDb)) {
                    throw new IllegalStateException("Migration didn't properly handle LocationDb(co.allelix.solargaps.data.db.entity.LocationDb).\n"
                            + " Expected:\n" + _infoLocationDb + "\n"
                            + " Found:\n" + _existingLocationDb);
                }
                // Three required TEXT columns, with homeId's cascade from HomeDb checked just
                // below.
                final HashMap<String, TableInfo.Column> _columnsRoomDb = new HashMap<String, TableInfo.Column>(3);
                _columnsRoomDb.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsRoomDb.put("homeId", new TableInfo.Column("homeId", "TEXT", true, 0));
                _columnsRoomDb.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRoomDb = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysRoomDb.add(new TableInfo.ForeignKey("HomeDb", "CASCADE", "NO ACTION",Arrays.asList("homeId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesRoomDb = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRoomDb = new TableInfo("RoomDb", _columnsRoomDb, _foreignKeysRoomDb, _indicesRoomDb);
                final TableInfo _existingRoomDb = TableInfo.read(_db, "RoomDb");
                if (!_infoRoomDb.equals(_existingRoomDb)) {
                    throw new IllegalStateException("Migration didn't properly handle RoomDb(co.allelix.solargaps.data.db.entity.RoomDb).\n"
                            + " Expected:\n" + _infoRoomDb + "\n"
                            + " Found:\n" + _existingRoomDb);
                }
                // Fourteen columns, all nullable except the text key, matching the CREATE
                // statement where only id carries NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsSceneDb = new HashMap<String, TableInfo.Column>(14);
                _columnsSceneDb.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsSceneDb.put("homeId", new TableInfo.Column("homeId", "TEXT", false, 0));
                _columnsSceneDb.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsSceneDb.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
                _columnsSceneDb.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0));
                _columnsSceneDb.put("relationsId", new TableInfo.Column("relationsId", "INTEGER", false, 0));
                _columnsSceneDb.put("hasAllHomeBlinds", new TableInfo.Column("hasAllHomeBlinds", "INTEGER", false, 0));
                _columnsSceneDb.put("actionId", new TableInfo.Column("actionId", "INTEGER", false, 0));
                _columnsSceneDb.put("tilt", new TableInfo.Column("tilt", "INTEGER", false, 0));
                _columnsSceneDb.put("roll", new TableInfo.Column("roll", "INTEGER", false, 0));
                _columnsSceneDb.put("state", new TableInfo.Column("state", "TEXT", false, 0));
                _columnsSceneDb.put("triggerId", new TableInfo.Column("triggerId", "INTEGER", false, 0));
                _columnsSceneDb.put("firstDate", new TableInfo.Column("firstDate", "TEXT", false, 0));
                _columnsSceneDb.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSceneDb = new HashSet<TableInfo.ForeignKey>(1);
                // Same cascade from HomeDb as RoomDb, even though homeId here is nullable.
                _foreignKeysSceneDb.add(new TableInfo.ForeignKey("HomeDb", "CASCADE", "NO ACTION",Arrays.asList("homeId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesSceneDb = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSceneDb = new TableInfo("SceneDb", _columnsSceneDb, _foreignKeysSceneDb, _indicesSceneDb);
                final TableInfo _existingSceneDb = TableInfo.read(_db, "SceneDb");
                if (!_infoSceneDb.equals(_existingSceneDb)) {
                    throw new IllegalStateException("Migration didn't properly handle SceneDb(co.allelix.solargaps.data.db.entity.SceneDb).\n"
                            + " Expected:\n" + _infoSceneDb + "\n"
                            + " Found:\n" + _existingSceneDb);
                }
                final HashMap<String, TableInfo.Column> _columnsImageDb = new HashMap<String, TableInfo.Column>(2);
                _columnsImageDb.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                // data is the only BLOB column in the schema and may be null.
                _columnsImageDb.put("data", new TableInfo.Column("data", "BLOB", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysImageDb = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesImageDb = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoImageDb = new TableInfo("ImageDb", _columnsImageDb, _foreignKeysImageDb, _indicesImageDb);
                final TableInfo _existingImageDb = TableInfo.read(_db, "ImageDb");
                if (!_infoImageDb.equals(_existingImageDb)) {
                    throw new IllegalStateException("Migration didn't properly handle ImageDb(co.allelix.solargaps.data.db.entity.ImageDb).\n"
                            + " Expected:\n" + _infoImageDb + "\n"
                            + " Found:\n" + _existingImageDb);
                }
                final HashMap<String, TableInfo.Column> _columnsActionDb = new HashMap<String, TableInfo.Column>(4);
                // As with the other AUTOINCREMENT keys without NOT NULL, the expected not-null
                // flag is false.
                _columnsActionDb.put("actionId", new TableInfo.Column("actionId", "INTEGER", false, 1));
                _columnsActionDb.put("tilt", new TableInfo.Column("tilt", "INTEGER", false, 0));
                _columnsActionDb.put("roll", new TableInfo.Column("roll", "INTEGER", false, 0));
                _columnsActionDb.put("state", new TableInfo.Column("state", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysActionDb = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesActionDb = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoActionDb = new TableInfo("ActionDb", _columnsActionDb, _foreignKeysActionDb, _indicesActionDb);
                final TableInfo _existingActionDb = TableInfo.read(_db, "ActionDb");
                if (!_infoActionDb.equals(_existingActionDb)) {
                    throw new IllegalStateException("Migration didn't properly handle ActionDb(co.allelix.solargaps.data.db.entity.ActionDb).\n"
                            + " Expected:\n" + _infoActionDb + "\n"
                            + " Found:\n" + _existingActionDb);
                }
                // Two columns, both nullable apart from the key's position 1.
                final HashMap<String, TableInfo.Column> _columnsRelationsDb = new HashMap<String, TableInfo.Column>(2);
                _columnsRelationsDb.put("relationsId", new TableInfo.Column("relationsId", "INTEGER", false, 1));
                _columnsRelationsDb.put("hasAllHomeBlinds", new TableInfo.Column("hasAllHomeBlinds", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRelationsDb = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRelationsDb = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRelationsDb = new TableInfo("RelationsDb", _columnsRelationsDb, _foreignKeysRelationsDb, _indicesRelationsDb);
                final TableInfo _existingRelationsDb = TableInfo.read(_db, "RelationsDb");
                if (!_infoRelationsDb.equals(_existingRelationsDb)) {
                    throw new IllegalStateException("Migration didn't properly handle RelationsDb(co.allelix.solargaps.data.db.entity.RelationsDb).\n"
                            + " Expected:\n" + _infoRelationsDb + "\n"
                            + " Found:\n" + _existingRelationsDb);
                }
                final HashMap<String, TableInfo.Column> _columnsTriggerDb = new HashMap<String, TableInfo.Column>(3);
                _columnsTriggerDb.put("triggerId", new TableInfo.Column("triggerId", "INTEGER", false, 1));
                // firstDate is NOT NULL here, while the firstDate column in SceneDb is nullable.
                _columnsTriggerDb.put("firstDate", new TableInfo.Column("firstDate", "TEXT", true, 0));
                _columnsTriggerDb.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTriggerDb = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTriggerDb = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTriggerDb = new TableInfo("TriggerDb", _columnsTriggerDb, _foreignKeysTriggerDb, _indicesTriggerDb);
                final TableInfo _existingTriggerDb = TableInfo.read(_db, "TriggerDb");
                if (!_infoTriggerDb.equals(_existingTriggerDb)) {
                    throw new IllegalStateException("Migration didn't properly handle TriggerDb(co.allelix.solargaps.data.db.entity.TriggerDb).\n"
                            + " Expected:\n" + _infoTriggerDb + "\n"
                            + " Found:\n" + _existingTriggerDb);
                }
            }
        }, "906f07049abae17287ae0a515e93aa85", "22e2f2c2ea0ce57d4b84a3778277dbc9");
        // Combines the context and file name from the configuration with the callback above; Room
        // passes a null name for an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory chosen on the builder turns the configuration into the concrete helper; no
        // database is opened until a caller asks the helper for one.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "BlindDb", "BlindRecurenceForScene", "BlindSerialNumberForScene", "RoomIdsForScene", "HomeDb", "LocationDb", "RoomDb", "SceneDb", "ImageDb", "ActionDb", "RelationsDb", "TriggerDb");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // From Lollipop the checks are deferred inside the transaction; older devices switch
        // foreign keys off instead. foreign_keys cannot change while a transaction is open, so it
        // is set before beginTransaction, while defer_foreign_keys must be set inside the
        // transaction because SQLite resets it at commit.
        final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        try {
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            super.beginTransaction();
            if (_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            // With checks deferred or off, these deletes need not run children before parents;
            // HomeDb is emptied before RoomDb and SceneDb without failing part way.
            _db.execSQL("DELETE FROM `BlindDb`");
            _db.execSQL("DELETE FROM `BlindRecurenceForScene`");
            _db.execSQL("DELETE FROM `BlindSerialNumberForScene`");
            _db.execSQL("DELETE FROM `RoomIdsForScene`");
            _db.execSQL("DELETE FROM `HomeDb`");
            _db.execSQL("DELETE FROM `LocationDb`");
            _db.execSQL("DELETE FROM `RoomDb`");
            _db.execSQL("DELETE FROM `SceneDb`");
            _db.execSQL("DELETE FROM `ImageDb`");
            _db.execSQL("DELETE FROM `ActionDb`");
            _db.execSQL("DELETE FROM `RelationsDb`");
            _db.execSQL("DELETE FROM `TriggerDb`");
            // Reached only if every DELETE succeeded; an exception skips it, and endTransaction
            // then rolls all twelve deletes back.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // A full WAL checkpoint copies pending pages into the main file; only that side effect
            // is wanted, so the returned cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped when the caller still holds an
            // outer transaction; otherwise it rebuilds the file to give back the space freed by
            // the deletes.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public DashboardDao getDashboardDao() {
        if (_dashboardDao != null) {
            return _dashboardDao;
        } else {
            // The second null check inside the lock matters because another thread may have built
            // the DAO between the first check and taking the lock; without it two
            // DashboardDao_Impl instances could exist.
            synchronized(this) {
                if(_dashboardDao == null) {
                    _dashboardDao = new DashboardDao_Impl(this);
                }
                return _dashboardDao;
            }
        }
    }

    @Override
    public ImageDao getImageDao() {
        if (_imageDao != null) {
            return _imageDao;
        } else {
            synchronized(this) {
                if(_imageDao == null) {
                    _imageDao = new ImageDao_Impl(this);
                }
                return _imageDao;
            }
        }
    }
}
