/*
 * Stores and loads the dashboard's homes, rooms, blinds and scenes, plus the scene link rows for
 * rooms, blind serial numbers and recurrence, in a Room-managed SQLite database. Each insert
 * method runs its table's INSERT OR REPLACE adapter inside a transaction on the shared database,
 * and each delete method runs one reusable DELETE that empties a whole table. Each query method
 * binds at most one key, walks a cursor column by column into new entity objects, and closes the
 * cursor and releases the query in a finally block. Nested objects (relations, action and trigger
 * on a scene; state and props on a blind; location on a home) are flattened into extra columns on
 * write. On read they are rebuilt only when at least one of their columns is non-null. The class
 * keeps no state of its own beyond the database handle and the prepared adapters and statements
 * built once in the constructor.
 */
package co.allelix.solargaps.data.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import co.allelix.solargaps.data.db.entity.ActionDb;
import co.allelix.solargaps.data.db.entity.BlindDb;
import co.allelix.solargaps.data.db.entity.BlindRecurenceForScene;
import co.allelix.solargaps.data.db.entity.BlindSerialNumberForScene;
import co.allelix.solargaps.data.db.entity.HomeDb;
import co.allelix.solargaps.data.db.entity.LocationDb;
import co.allelix.solargaps.data.db.entity.PropsDb;
import co.allelix.solargaps.data.db.entity.RelationsDb;
import co.allelix.solargaps.data.db.entity.RoomDb;
import co.allelix.solargaps.data.db.entity.RoomIdsForScene;
import co.allelix.solargaps.data.db.entity.SceneDb;
import co.allelix.solargaps.data.db.entity.StateDb;
import co.allelix.solargaps.data.db.entity.TriggerDb;

import java.util.ArrayList;
import java.util.List;

public class DashboardDao_Impl implements DashboardDao {
  /**
   * Database every method goes through; it is the source of the transactions opened by the insert
   * and delete methods and the connection the queries read from.
   */
  private final RoomDatabase __db;

  /**
   * Each insertion adapter holds the INSERT OR REPLACE statement for one entity table and its bind
   * logic; it is built once here and reused on every call to the matching insert method.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBlindRecurenceForScene;

  private final EntityInsertionAdapter __insertionAdapterOfBlindSerialNumberForScene;

  private final EntityInsertionAdapter __insertionAdapterOfRoomIdsForScene;

  private final EntityInsertionAdapter __insertionAdapterOfSceneDb;

  private final EntityInsertionAdapter __insertionAdapterOfBlindDb;

  private final EntityInsertionAdapter __insertionAdapterOfRoomDb;

  private final EntityInsertionAdapter __insertionAdapterOfHomeDb;

  /**
   * Each shared statement wraps one DELETE with no WHERE clause, so running it removes every row
   * of its table; the library hands the same compiled statement back on each acquire.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecurence;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRoomsIdsForScene;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBlindsSerialsForScene;

  private final SharedSQLiteStatement __preparedStmtOfDeleteScenes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBlinds;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRooms;

  private final SharedSQLiteStatement __preparedStmtOfDeletehomeDb;

  /**
   * Only builds the adapters and statements; each createQuery supplies the SQL that the library
   * compiles when the statement is first acquired, so no SQL runs while this constructor executes.
   */
  public DashboardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlindRecurenceForScene = new EntityInsertionAdapter<BlindRecurenceForScene>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order must match the bind indices below: 1 is id, 2 is recurence and 3 is
        // sceneId. OR REPLACE means a row that clashes on a unique or primary key overwrites the
        // stored row instead of failing.
        return "INSERT OR REPLACE INTO `BlindRecurenceForScene`(`id`,`recurence`,`sceneId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlindRecurenceForScene value) {
        // A null id is written as SQL NULL instead of causing a failure; any non-null id is
        // widened to a long for binding.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Unlike the other columns, recurence has no null branch. The read side stores it in an
        // int, and a NULL there comes back as 0.
        stmt.bindLong(2, value.getRecurence());
        if (value.getSceneId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSceneId());
        }
      }
    };
    this.__insertionAdapterOfBlindSerialNumberForScene = new EntityInsertionAdapter<BlindSerialNumberForScene>(__db) {
      @Override
      public String createQuery() {
        // Same three-column shape as the recurrence table, except the second column holds a serial
        // number string instead of a number.
        return "INSERT OR REPLACE INTO `BlindSerialNumberForScene`(`id`,`serialNumber`,`sceneId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlindSerialNumberForScene value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSerialNumber());
        }
        if (value.getSceneId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSceneId());
        }
      }
    };
    this.__insertionAdapterOfRoomIdsForScene = new EntityInsertionAdapter<RoomIdsForScene>(__db) {
      @Override
      public String createQuery() {
        // Links one room id to one scene id; each row is a single pairing, so a scene with three
        // rooms needs three rows.
        return "INSERT OR REPLACE INTO `RoomIdsForScene`(`id`,`roomId`,`sceneId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomIdsForScene value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomId());
        }
        if (value.getSceneId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSceneId());
        }
      }
    };
    this.__insertionAdapterOfSceneDb = new EntityInsertionAdapter<SceneDb>(__db) {
      @Override
      public String createQuery() {
        // The fourteen columns flatten a scene and its three nested objects. Columns 1-5 come from
        // the scene itself, 6-7 from its relations, 8-11 from its action and 12-14 from its
        // trigger; the bind indices below follow this order.
        return "INSERT OR REPLACE INTO `SceneDb`(`id`,`homeId`,`name`,`icon`,`isActive`,`relationsId`,`hasAllHomeBlinds`,`actionId`,`tilt`,`roll`,`state`,`triggerId`,`firstDate`,`isEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneDb value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getHomeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHomeId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcon());
        }
        // A nullable Boolean becomes 1 for true, 0 for false and NULL for null. The query side
        // turns any non-zero value back into true, so all three states survive a round trip.
        final Integer _tmp;
        if (value.isActive() == null) {
          _tmp = null;
        } else {
          _tmp = value.isActive() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // When relations is null both of its columns get NULL. Because the query rebuilds
        // relations only if one of those columns is non-null, a relations object whose two fields
        // are both null is also read back as null.
        final RelationsDb _tmpRelations = value.getRelations();
        if (_tmpRelations != null) {
          if (_tmpRelations.getRelationsId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindLong(6, _tmpRelations.getRelationsId());
          }
          final Integer _tmp_1;
          if (_tmpRelations.getHasAllHomeBlinds() == null) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _tmpRelations.getHasAllHomeBlinds() ? 1 : 0;
          }
          if (_tmp_1 == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindLong(7, _tmp_1);
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        // Action fills columns 8-11. Tilt and roll are bound as longs here, and the state is bound
        // as a string; a null action writes NULL into all four columns.
        final ActionDb _tmpAction = value.getAction();
        if (_tmpAction != null) {
          if (_tmpAction.getActionId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmpAction.getActionId());
          }
          if (_tmpAction.getTilt() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmpAction.getTilt());
          }
          if (_tmpAction.getRoll() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmpAction.getRoll());
          }
          if (_tmpAction.getState() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpAction.getState());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        // Trigger fills columns 12-14, and its enabled flag uses the same 1/0/NULL mapping as
        // isActive. A null trigger writes NULL into all three columns.
        final TriggerDb _tmpTrigger = value.getTrigger();
        if (_tmpTrigger != null) {
          if (_tmpTrigger.getTriggerId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmpTrigger.getTriggerId());
          }
          if (_tmpTrigger.getFirstDate() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpTrigger.getFirstDate());
          }
          final Integer _tmp_2;
          if (_tmpTrigger.isEnabled() == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmpTrigger.isEnabled() ? 1 : 0;
          }
          if (_tmp_2 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmp_2);
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    this.__insertionAdapterOfBlindDb = new EntityInsertionAdapter<BlindDb>(__db) {
      @Override
      public String createQuery() {
        // Thirteen columns. Columns 1-11 are the blind's own fields, 12 comes from its state
        // object and 13 from the props object nested inside that state.
        return "INSERT OR REPLACE INTO `BlindDb`(`serialNumber`,`roomId`,`ipAddress`,`hardwareVersion`,`firmwareVersion`,`localTime`,`name`,`token`,`tilt`,`roll`,`availableFirmwareVersion`,`value`,`sceneName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlindDb value) {
        if (value.getSerialNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSerialNumber());
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomId());
        }
        if (value.getIpAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIpAddress());
        }
        if (value.getHardwareVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHardwareVersion());
        }
        if (value.getFirmwareVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirmwareVersion());
        }
        if (value.getLocalTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalTime());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getToken() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToken());
        }
        // Tilt and roll are bound as strings for blinds, whereas the scene action binds its tilt
        // and roll as longs.
        if (value.getTilt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTilt());
        }
        if (value.getRoll() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRoll());
        }
        if (value.getAvailableFirmwareVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvailableFirmwareVersion());
        }
        // Two-level flattening. A null state writes NULL into both 12 and 13, and a state with
        // null props writes NULL only into 13.
        final StateDb _tmpStateDb = value.getStateDb();
        if (_tmpStateDb != null) {
          if (_tmpStateDb.getValue() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpStateDb.getValue());
          }
          final PropsDb _tmpPropsDb = _tmpStateDb.getPropsDb();
          if (_tmpPropsDb != null) {
            if (_tmpPropsDb.getSceneName() == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindString(13, _tmpPropsDb.getSceneName());
            }
          } else {
            stmt.bindNull(13);
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    this.__insertionAdapterOfRoomDb = new EntityInsertionAdapter<RoomDb>(__db) {
      @Override
      public String createQuery() {
        // A room row holds only its id, owning home id and name; getRoomsForHome reads it back by
        // homeId.
        return "INSERT OR REPLACE INTO `RoomDb`(`id`,`homeId`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomDb value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getHomeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHomeId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.__insertionAdapterOfHomeDb = new EntityInsertionAdapter<HomeDb>(__db) {
      @Override
      public String createQuery() {
        // Columns 4-6 are the flattened location; they are bound below without per-field null
        // checks.
        return "INSERT OR REPLACE INTO `HomeDb`(`id`,`name`,`timeZone`,`locationId`,`lat`,`lng`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeDb value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTimeZone());
        }
        // When a location is present its id, lat and lng are bound unconditionally, with lat and
        // lng written as doubles. A missing location writes NULL into all three columns.
        final LocationDb _tmpLocation = value.getLocation();
        if (_tmpLocation != null) {
          stmt.bindLong(4, _tmpLocation.getLocationId());
          stmt.bindDouble(5, _tmpLocation.getLat());
          stmt.bindDouble(6, _tmpLocation.getLng());
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
      }
    };
    this.__preparedStmtOfDeleteRecurence = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every recurrence row for every scene is removed, not just one
        // scene's rows.
        final String _query = "DELETE FROM blindrecurenceforscene";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRoomsIdsForScene = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM roomidsforscene";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBlindsSerialsForScene = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM blindserialnumberforscene";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScenes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every scene of every home. Link rows in the room-id, serial-number and recurrence
        // tables are left alone unless their own delete methods are also called.
        final String _query = "DELETE FROM scenedb";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBlinds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM blinddb";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRooms = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM roomdb";
        return _query;
      }
    };
    this.__preparedStmtOfDeletehomeDb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every home row. Rooms, blinds and scenes are kept unless their own delete methods
        // are called as well.
        final String _query = "DELETE FROM homedb";
        return _query;
      }
    };
  }

  /**
   * All seven insert methods follow one pattern: open a transaction, insert one entity through its
   * adapter, mark success, and always end the transaction.
   */
  @Override
  public void insertBlindRecurenceForScene(BlindRecurenceForScene blindRecurenceForScene) {
    __db.beginTransaction();
    try {
      // The adapter acquires its statement, binds the entity through the bind method above,
      // executes the insert and releases the statement.
      __insertionAdapterOfBlindRecurenceForScene.insert(blindRecurenceForScene);
      // Reached only if the insert did not throw. If it threw, this is skipped and endTransaction
      // in the finally block rolls the insert back before the exception propagates.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBlindSerialNumberForScene(BlindSerialNumberForScene blindSerialNumberForScene) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBlindSerialNumberForScene.insert(blindSerialNumberForScene);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRoomIdsForScene(RoomIdsForScene roomIdsForScene) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomIdsForScene.insert(roomIdsForScene);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertScenesForHome(SceneDb sceneDB) {
    __db.beginTransaction();
    try {
      // A scene is stored as one row, together with its relations, action and trigger columns; its
      // rooms, blinds and recurrence go through the separate link-table inserts.
      __insertionAdapterOfSceneDb.insert(sceneDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBlindsForRoom(BlindDb blindDb) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBlindDb.insert(blindDb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRooms(RoomDb roomDb) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomDb.insert(roomDb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertHomes(HomeDb homeDb) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeDb.insert(homeDb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All seven delete methods share one shape. The statement is acquired before the transaction
   * opens and returned after the transaction ends.
   */
  @Override
  public void deleteRecurence() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecurence.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned by executeUpdateDelete but ignored; emptying an
      // already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement is released, and both steps sit in finally, so
      // the statement is returned even when the delete throws.
      __db.endTransaction();
      __preparedStmtOfDeleteRecurence.release(_stmt);
    }
  }

  @Override
  public void deleteRoomsIdsForScene() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRoomsIdsForScene.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRoomsIdsForScene.release(_stmt);
    }
  }

  @Override
  public void deleteBlindsSerialsForScene() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBlindsSerialsForScene.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBlindsSerialsForScene.release(_stmt);
    }
  }

  @Override
  public void deleteScenes() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScenes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScenes.release(_stmt);
    }
  }

  @Override
  public void deleteBlinds() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBlinds.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBlinds.release(_stmt);
    }
  }

  @Override
  public void deleteRooms() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRooms.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRooms.release(_stmt);
    }
  }

  @Override
  public void deletehomeDb() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletehomeDb.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletehomeDb.release(_stmt);
    }
  }

  /**
   * All query methods share one shape: bind the key, run the query, look up column positions once,
   * build one object per row, then close and release in finally.
   */
  @Override
  public List<BlindRecurenceForScene> getBlindRecurenceForScene(String sceneId) {
    // IS rather than = makes a null argument match rows whose sceneId is NULL. With = a null would
    // match nothing. For example, passing null returns the link rows saved with a null scene id.
    final String _sql = "SELECT * FROM blindrecurenceforscene WHERE sceneId IS ?";
    // The second argument is the number of bind parameters; the query object comes from a shared
    // pool and must be released, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sceneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sceneId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once, before the loop; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRecurence = _cursor.getColumnIndexOrThrow("recurence");
      final int _cursorIndexOfSceneId = _cursor.getColumnIndexOrThrow("sceneId");
      // The list is presized to the row count; no rows gives an empty list, never null.
      final List<BlindRecurenceForScene> _result = new ArrayList<BlindRecurenceForScene>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BlindRecurenceForScene _item;
        _item = new BlindRecurenceForScene();
        final Integer _tmpId;
        // Id is read as a nullable Integer, so a NULL column stays null instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final int _tmpRecurence;
        // Recurence is a plain int, so a NULL value in this column reads as 0.
        _tmpRecurence = _cursor.getInt(_cursorIndexOfRecurence);
        _item.setRecurence(_tmpRecurence);
        final String _tmpSceneId;
        _tmpSceneId = _cursor.getString(_cursorIndexOfSceneId);
        _item.setSceneId(_tmpSceneId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both the normal path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BlindSerialNumberForScene> getBlindSerialNumbersForScene(String sceneId) {
    // Same lookup as the recurrence query, with the serial number read as a string that may be
    // null.
    final String _sql = "SELECT * FROM blindserialnumberforscene WHERE sceneId IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sceneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sceneId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfSceneId = _cursor.getColumnIndexOrThrow("sceneId");
      final List<BlindSerialNumberForScene> _result = new ArrayList<BlindSerialNumberForScene>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BlindSerialNumberForScene _item;
        _item = new BlindSerialNumberForScene();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _item.setSerialNumber(_tmpSerialNumber);
        final String _tmpSceneId;
        _tmpSceneId = _cursor.getString(_cursorIndexOfSceneId);
        _item.setSceneId(_tmpSceneId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RoomIdsForScene> getRoomIdsForScene(String sceneId) {
    // Returns the room links for one scene; a scene linked to no rooms gives an empty list.
    final String _sql = "SELECT * FROM roomidsforscene WHERE sceneId IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sceneId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sceneId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfSceneId = _cursor.getColumnIndexOrThrow("sceneId");
      final List<RoomIdsForScene> _result = new ArrayList<RoomIdsForScene>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomIdsForScene _item;
        _item = new RoomIdsForScene();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final String _tmpSceneId;
        _tmpSceneId = _cursor.getString(_cursorIndexOfSceneId);
        _item.setSceneId(_tmpSceneId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rebuilds each scene together with the relations, action and trigger objects that were
   * flattened into its row by the scene adapter.
   */
  @Override
  public List<SceneDb> getScenesForHome(String homeId) {
    final String _sql = "SELECT * FROM scenedb WHERE homeId IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (homeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfHomeId = _cursor.getColumnIndexOrThrow("homeId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
      final int _cursorIndexOfRelationsId = _cursor.getColumnIndexOrThrow("relationsId");
      final int _cursorIndexOfHasAllHomeBlinds = _cursor.getColumnIndexOrThrow("hasAllHomeBlinds");
      final int _cursorIndexOfActionId = _cursor.getColumnIndexOrThrow("actionId");
      final int _cursorIndexOfTilt = _cursor.getColumnIndexOrThrow("tilt");
      final int _cursorIndexOfRoll = _cursor.getColumnIndexOrThrow("roll");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfTriggerId = _cursor.getColumnIndexOrThrow("triggerId");
      final int _cursorIndexOfFirstDate = _cursor.getColumnIndexOrThrow("firstDate");
      final int _cursorIndexOfIsEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
      final List<SceneDb> _result = new ArrayList<SceneDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SceneDb _item;
        final RelationsDb _tmpRelations;
        // Relations is created when either of its two columns is non-null. For example,
        // relationsId 7 with hasAllHomeBlinds NULL gives a relations object whose flag is null;
        // both NULL gives no relations object at all.
        if (! (_cursor.isNull(_cursorIndexOfRelationsId) && _cursor.isNull(_cursorIndexOfHasAllHomeBlinds))) {
          _tmpRelations = new RelationsDb();
          final Integer _tmpRelationsId;
          if (_cursor.isNull(_cursorIndexOfRelationsId)) {
            _tmpRelationsId = null;
          } else {
            _tmpRelationsId = _cursor.getInt(_cursorIndexOfRelationsId);
          }
          _tmpRelations.setRelationsId(_tmpRelationsId);
          final Boolean _tmpHasAllHomeBlinds;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfHasAllHomeBlinds)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfHasAllHomeBlinds);
          }
          // Any non-zero integer becomes true and 0 becomes false, so a stored 2 reads back as
          // true; NULL stays null.
          _tmpHasAllHomeBlinds = _tmp == null ? null : _tmp != 0;
          _tmpRelations.setHasAllHomeBlinds(_tmpHasAllHomeBlinds);
        } else {
          _tmpRelations = null;
        }
        final ActionDb _tmpAction;
        // Action is rebuilt if any of its four columns is non-null. For example, only tilt 30
        // stored gives an action with tilt 30 and the other fields null.
        if (! (_cursor.isNull(_cursorIndexOfActionId) && _cursor.isNull(_cursorIndexOfTilt) && _cursor.isNull(_cursorIndexOfRoll) && _cursor.isNull(_cursorIndexOfState))) {
          _tmpAction = new ActionDb();
          final Integer _tmpActionId;
          if (_cursor.isNull(_cursorIndexOfActionId)) {
            _tmpActionId = null;
          } else {
            _tmpActionId = _cursor.getInt(_cursorIndexOfActionId);
          }
          _tmpAction.setActionId(_tmpActionId);
          final Integer _tmpTilt;
          if (_cursor.isNull(_cursorIndexOfTilt)) {
            _tmpTilt = null;
          } else {
            _tmpTilt = _cursor.getInt(_cursorIndexOfTilt);
          }
          _tmpAction.setTilt(_tmpTilt);
          final Integer _tmpRoll;
          if (_cursor.isNull(_cursorIndexOfRoll)) {
            _tmpRoll = null;
          } else {
            _tmpRoll = _cursor.getInt(_cursorIndexOfRoll);
          }
          _tmpAction.setRoll(_tmpRoll);
          final String _tmpState;
          // State is read as a string without a null check; a NULL column yields a null string.
          _tmpState = _cursor.getString(_cursorIndexOfState);
          _tmpAction.setState(_tmpState);
        } else {
          _tmpAction = null;
        }
        final TriggerDb _tmpTrigger;
        // Trigger is rebuilt if its id, first date or enabled flag is non-null; all three NULL
        // leaves the scene's trigger null.
        if (! (_cursor.isNull(_cursorIndexOfTriggerId) && _cursor.isNull(_cursorIndexOfFirstDate) && _cursor.isNull(_cursorIndexOfIsEnabled))) {
          _tmpTrigger = new TriggerDb();
          final Integer _tmpTriggerId;
          if (_cursor.isNull(_cursorIndexOfTriggerId)) {
            _tmpTriggerId = null;
          } else {
            _tmpTriggerId = _cursor.getInt(_cursorIndexOfTriggerId);
          }
          _tmpTrigger.setTriggerId(_tmpTriggerId);
          final String _tmpFirstDate;
          _tmpFirstDate = _cursor.getString(_cursorIndexOfFirstDate);
          _tmpTrigger.setFirstDate(_tmpFirstDate);
          final Boolean _tmpIsEnabled;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnabled);
          }
          _tmpIsEnabled = _tmp_1 == null ? null : _tmp_1 != 0;
          _tmpTrigger.setEnabled(_tmpIsEnabled);
        } else {
          _tmpTrigger = null;
        }
        // The scene object is created only after its nested objects are decided, and those objects
        // are attached at the end of the row.
        _item = new SceneDb();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpHomeId;
        _tmpHomeId = _cursor.getString(_cursorIndexOfHomeId);
        _item.setHomeId(_tmpHomeId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final Boolean _tmpIsActive;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
        }
        _tmpIsActive = _tmp_2 == null ? null : _tmp_2 != 0;
        // isActive uses the same NULL→null, 0→false, other→true conversion as the nested flags.
        _item.setActive(_tmpIsActive);
        _item.setRelations(_tmpRelations);
        _item.setAction(_tmpAction);
        _item.setTrigger(_tmpTrigger);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every blind whose roomId matches, with IS semantics, so passing null returns blinds
   * stored without a room.
   */
  @Override
  public List<BlindDb> getBlindsForRoom(String roomId) {
    final String _sql = "SELECT * FROM blinddb WHERE roomId IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfIpAddress = _cursor.getColumnIndexOrThrow("ipAddress");
      final int _cursorIndexOfHardwareVersion = _cursor.getColumnIndexOrThrow("hardwareVersion");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmwareVersion");
      final int _cursorIndexOfLocalTime = _cursor.getColumnIndexOrThrow("localTime");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfTilt = _cursor.getColumnIndexOrThrow("tilt");
      final int _cursorIndexOfRoll = _cursor.getColumnIndexOrThrow("roll");
      final int _cursorIndexOfAvailableFirmwareVersion = _cursor.getColumnIndexOrThrow("availableFirmwareVersion");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfSceneName = _cursor.getColumnIndexOrThrow("sceneName");
      final List<BlindDb> _result = new ArrayList<BlindDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BlindDb _item;
        final StateDb _tmpStateDb;
        // State is built when either the value or the scene name column is non-null, mirroring the
        // two-column flattening done by the blind adapter.
        if (! (_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfSceneName))) {
          final PropsDb _tmpPropsDb;
          // Props exists only when sceneName is non-null. For example, value "open" with sceneName
          // NULL gives a state with value "open" and null props; a props object saved with a null
          // scene name therefore reads back as null.
          if (! _cursor.isNull(_cursorIndexOfSceneName)) {
            _tmpPropsDb = new PropsDb();
            final String _tmpSceneName;
            _tmpSceneName = _cursor.getString(_cursorIndexOfSceneName);
            _tmpPropsDb.setSceneName(_tmpSceneName);
          } else {
            _tmpPropsDb = null;
          }
          _tmpStateDb = new StateDb();
          final String _tmpValue;
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
          _tmpStateDb.setValue(_tmpValue);
          _tmpStateDb.setPropsDb(_tmpPropsDb);
        } else {
          _tmpStateDb = null;
        }
        _item = new BlindDb();
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _item.setSerialNumber(_tmpSerialNumber);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final String _tmpIpAddress;
        _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
        _item.setIpAddress(_tmpIpAddress);
        final String _tmpHardwareVersion;
        _tmpHardwareVersion = _cursor.getString(_cursorIndexOfHardwareVersion);
        _item.setHardwareVersion(_tmpHardwareVersion);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item.setFirmwareVersion(_tmpFirmwareVersion);
        final String _tmpLocalTime;
        _tmpLocalTime = _cursor.getString(_cursorIndexOfLocalTime);
        _item.setLocalTime(_tmpLocalTime);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.setToken(_tmpToken);
        // Tilt and roll are read back as strings, matching the string binding used by the blind
        // adapter.
        final String _tmpTilt;
        _tmpTilt = _cursor.getString(_cursorIndexOfTilt);
        _item.setTilt(_tmpTilt);
        final String _tmpRoll;
        _tmpRoll = _cursor.getString(_cursorIndexOfRoll);
        _item.setRoll(_tmpRoll);
        final String _tmpAvailableFirmwareVersion;
        _tmpAvailableFirmwareVersion = _cursor.getString(_cursorIndexOfAvailableFirmwareVersion);
        _item.setAvailableFirmwareVersion(_tmpAvailableFirmwareVersion);
        // The state is attached last; it is null when both of its columns were NULL.
        _item.setStateDb(_tmpStateDb);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rooms are matched on homeId with IS, so passing null returns rooms saved without a home.
   */
  @Override
  public List<RoomDb> getRoomsForHome(String homeId) {
    final String _sql = "SELECT * FROM roomdb WHERE homeId IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (homeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfHomeId = _cursor.getColumnIndexOrThrow("homeId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final List<RoomDb> _result = new ArrayList<RoomDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomDb _item;
        _item = new RoomDb();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpHomeId;
        _tmpHomeId = _cursor.getString(_cursorIndexOfHomeId);
        _item.setHomeId(_tmpHomeId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Takes no filter, so the query is acquired with zero bind arguments and returns every home row.
   */
  @Override
  public List<HomeDb> getAllHomes() {
    final String _sql = "SELECT * FROM homedb";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTimeZone = _cursor.getColumnIndexOrThrow("timeZone");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final List<HomeDb> _result = new ArrayList<HomeDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeDb _item;
        final LocationDb _tmpLocation;
        // Location is rebuilt if any of its three columns is non-null and left null when all three
        // are NULL.
        if (! (_cursor.isNull(_cursorIndexOfLocationId) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng))) {
          _tmpLocation = new LocationDb();
          final long _tmpLocationId;
          // Location id is a primitive long. If the id is NULL while lat or lng is set, getLong
          // returns 0, so the rebuilt location has id 0.
          _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
          _tmpLocation.setLocationId(_tmpLocationId);
          final float _tmpLat;
          // Lat and lng were bound as doubles but are read with getFloat, so each value comes back
          // at float precision. A NULL column here reads as 0.0.
          _tmpLat = _cursor.getFloat(_cursorIndexOfLat);
          _tmpLocation.setLat(_tmpLat);
          final float _tmpLng;
          _tmpLng = _cursor.getFloat(_cursorIndexOfLng);
          _tmpLocation.setLng(_tmpLng);
        } else {
          _tmpLocation = null;
        }
        _item = new HomeDb();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpTimeZone;
        _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        // The location is attached after the home's own fields are set; it is null when all three
        // location columns were NULL.
        _item.setLocation(_tmpLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
