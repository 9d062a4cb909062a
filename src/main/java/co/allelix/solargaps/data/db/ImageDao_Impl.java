/*
 * Stores and reads ImageDb rows, each holding an id string and a data blob, through a Room
 * database. The constructor prepares three write statements once and the methods reuse them: an
 * insert that replaces on key conflict, a delete by id, and a delete of every row. Each write runs
 * inside a transaction that is committed only if the statement returns normally. getAll and
 * findByIds run SELECT queries and turn each cursor row into a new ImageDb through its setters.
 */
package co.allelix.solargaps.data.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import co.allelix.solargaps.data.db.entity.ImageDb;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ImageDao_Impl implements ImageDao {
  /**
   * Single database handle, used for every transaction and query here, so all DAO work goes
   * through one connection owner.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfImageDb;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfImageDb;

  private final SharedSQLiteStatement __preparedStmtOfDeleteImages;

  public ImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind indexes 1 and 2 follow the placeholder order in the query (id, then data). A null field
    // is bound as SQL NULL because bindString and bindBlob are not given null.
    this.__insertionAdapterOfImageDb = new EntityInsertionAdapter<ImageDb>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ImageDb`(`id`,`data`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageDb value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getData());
        }
      }
    };
    // Rows are matched on id alone, so the data field of the ImageDb passed to delete plays no
    // part.
    this.__deletionAdapterOfImageDb = new EntityDeletionOrUpdateAdapter<ImageDb>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ImageDb` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageDb value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // acquire hands out this prepared statement and release gives it back, so repeated
    // deleteImages calls reuse one compiled statement.
    this.__preparedStmtOfDeleteImages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM imageDb";
        return _query;
      }
    };
  }

  @Override
  public void upsertByReplacement(List<ImageDb> images) {
    // The whole list is inserted in one transaction. If any row throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row of the batch. An empty list commits an
    // empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfImageDb.insert(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ImageDb imageDb) {
    __db.beginTransaction();
    try {
      // The affected-row count is dropped, so an id that matches no row is a silent no-op.
      __deletionAdapterOfImageDb.handle(imageDb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteImages() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteImages.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteImages.release(_stmt);
    }
  }

  @Override
  public List<ImageDb> getAll() {
    final String _sql = "SELECT * FROM imageDb";
    // Zero bind arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if a column is missing. The finally block still closes the
      // cursor and releases the query.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      // The list is sized to the cursor's row count, since each row yields exactly one ImageDb.
      final List<ImageDb> _result = new ArrayList<ImageDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImageDb _item;
        _item = new ImageDb();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final byte[] _tmpData;
        // Unlike the id, the blob is read without a null check.
        _tmpData = _cursor.getBlob(_cursorIndexOfData);
        _item.setData(_tmpData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query object is released, whether mapping succeeded
      // or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImageDb> findByIds(List<String> idList) {
    // Builds one placeholder per id. For example, ids [a, b, c] give "SELECT * FROM imageDb WHERE
    // id IN (?,?,?)" with a, b, c bound at indexes 1 to 3. A null idList throws at size().
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM imageDb WHERE id IN (");
    final int _inputSize = idList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The fixed part of the query has no arguments, so the total count is just the number of ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null id is bound as NULL. In SQL, id IN (NULL) matches nothing, so that entry adds no row.
    for (String _item : idList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Rows come back in the database's order, not idList order. Unknown ids are simply absent, and
    // a repeated id does not repeat its row, because IN tests membership.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final List<ImageDb> _result = new ArrayList<ImageDb>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImageDb _item_1;
        _item_1 = new ImageDb();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final byte[] _tmpData;
        _tmpData = _cursor.getBlob(_cursorIndexOfData);
        _item_1.setData(_tmpData);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
