/*
 * Persists and reads check-in rows in the SQLite table checkIn through Room, turning each
 * CheckInEntity into eight bound columns and each cursor row back into a CheckInEntity. Each write
 * runs inside a transaction that commits only if the statement finishes without throwing.
 * Synchronous reads run on the calling thread, while the LiveData reads rerun their query whenever
 * the checkIn table changes. Two flags give each row an upload state: pending rows have uploaded 0
 * and uploading 0, and in-flight rows have uploading 1 and uploaded 0. getPendingUploadCheckInSync
 * picks pending rows, getUploadingCheckInLiveData watches in-flight ones, and resetAllUploading
 * moves in-flight rows back to pending.
 */
package com.braberia.trailme.data.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braberia.trailme.data.database.entity.CheckInEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Backs the CheckInDao operations with one RoomDatabase. Each synchronous method opens and closes
 * its own cursor or statement within the call, while each LiveData method keeps its bound query
 * alive for as long as its callable exists.
 */
public final class CheckInDao_Impl extends CheckInDao {
  /**
   * Shared by all adapters and queries; transactions, cursors and change tracking all go through
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertCheckIn call.
   */
  private final EntityInsertionAdapter<CheckInEntity> __insertionAdapterOfCheckInEntity;

  /**
   * Reused by updateCheckIn; binds the entity's eight columns plus its checkInId for the WHERE
   * clause.
   */
  private final EntityDeletionOrUpdateAdapter<CheckInEntity> __updateAdapterOfCheckInEntity;

  /**
   * Each SharedSQLiteStatement holds one reusable compiled statement. Callers must pair acquire
   * with release, which the methods below do in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearCourseCheckIn;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCheckIn;

  /**
   * Backs resetAllUploading; its SQL has no parameters, so nothing is bound before it runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetAllUploading;

  /**
   * Creates the adapters and shared statements once; their SQL is fixed here and reused for the
   * lifetime of this object.
   */
  public CheckInDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter positions 1 to 8 follow the column order in the INSERT text, so reordering either
    // the columns or the binds would write values into the wrong columns.
    this.__insertionAdapterOfCheckInEntity = new EntityInsertionAdapter<CheckInEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that clashes with an existing row on a key or unique
        // constraint delete that row and store the new one, instead of failing.
        return "INSERT OR REPLACE INTO `checkIn` (`checkInId`,`courseId`,`beaconId`,`sequence`,`detectedTimestamp`,`registerId`,`uploaded`,`uploading`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckInEntity value) {
        // A null getter result is bound as SQL NULL, since bindString does not accept null.
        if (value.getCheckInId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCheckInId());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourseId());
        }
        if (value.getBeaconId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBeaconId());
        }
        if (value.getSequence() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSequence());
        }
        // The timestamp is a primitive long, so it is bound directly with no null branch.
        stmt.bindLong(5, value.getDetectedTimestamp());
        if (value.getRegisterId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRegisterId());
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; the
        // reads below turn any nonzero value back into true.
        final int _tmp = value.getUploaded() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1 = value.getUploading() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
    // Binds positions 1 to 8 in the same order as the insert adapter, then a ninth for the WHERE
    // clause.
    this.__updateAdapterOfCheckInEntity = new EntityDeletionOrUpdateAdapter<CheckInEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash throw instead of replacing rows. The exception leaves
        // updateCheckIn before setTransactionSuccessful, so the transaction rolls back. If no row
        // has the given checkInId, the statement changes nothing and raises no error.
        return "UPDATE OR ABORT `checkIn` SET `checkInId` = ?,`courseId` = ?,`beaconId` = ?,`sequence` = ?,`detectedTimestamp` = ?,`registerId` = ?,`uploaded` = ?,`uploading` = ? WHERE `checkInId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckInEntity value) {
        if (value.getCheckInId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCheckInId());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourseId());
        }
        if (value.getBeaconId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBeaconId());
        }
        if (value.getSequence() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSequence());
        }
        stmt.bindLong(5, value.getDetectedTimestamp());
        if (value.getRegisterId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRegisterId());
        }
        final int _tmp = value.getUploaded() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1 = value.getUploading() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // Position 9 is the WHERE key and comes from the same entity. The matched row is therefore
        // the one whose checkInId already equals the entity's id, and setting checkInId leaves it
        // unchanged.
        if (value.getCheckInId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCheckInId());
        }
      }
    };
    // Deletes every check-in of one course; used by clearCourseCheckIn.
    this.__preparedStmtOfClearCourseCheckIn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM checkIn WHERE courseId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCheckIn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM checkIn WHERE checkInId = ?";
        return _query;
      }
    };
    // Backs resetAllUploading.
    this.__preparedStmtOfResetAllUploading = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Returns in-flight rows to pending: a row with uploading 1 and uploaded 0 gets uploading
        // 0, while rows already uploaded keep both flags.
        final String _query = "UPDATE checkIn SET uploading = 0 WHERE uploading = 1 AND uploaded = 0";
        return _query;
      }
    };
  }

  /**
   * Stores one record and returns the SQLite rowid of the new row, read from the insert statement.
   * Wrapping the single insert in a transaction lets endTransaction roll it back if the insert
   * throws.
   */
  @Override
  public long insertCheckIn(final CheckInEntity checkInRecord) {
    // Room check that throws if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCheckInEntity.insertAndReturnId(checkInRecord);
      // Reached only when the insert did not throw; without it, endTransaction discards the write.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the row whose checkInId matches the record's id. The row count from handle is dropped,
   * so callers cannot tell whether any row matched.
   */
  @Override
  public void updateCheckIn(final CheckInEntity checkInRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the record through the update adapter and executes the UPDATE inside the open
      // transaction.
      __updateAdapterOfCheckInEntity.handle(checkInRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearCourseCheckIn(final String courseIdStr) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, and the argument is bound before the transaction
    // starts. A null courseIdStr binds NULL, and courseId = NULL is never true in SQL, so nothing
    // is deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCourseCheckIn.acquire();
    int _argIndex = 1;
    if (courseIdStr == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseIdStr);
    }
    // Only execution and commit sit inside the transaction; the bind above happens outside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, even when the delete throws, so the next call can reuse the
      // statement.
      __preparedStmtOfClearCourseCheckIn.release(_stmt);
    }
  }

  /**
   * Removes the rows whose checkInId equals the argument; as with clearCourseCheckIn, a null id
   * matches no row.
   */
  @Override
  public void deleteCheckIn(final String checkInId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCheckIn.acquire();
    int _argIndex = 1;
    if (checkInId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checkInId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCheckIn.release(_stmt);
    }
  }

  /**
   * Returns how many rows moved from in-flight back to pending. Example: three rows with
   * (uploading, uploaded) of (1,0), (1,1) and (0,0) give 1. Only the first row changes, and
   * getPendingUploadCheckInSync then returns it again.
   */
  @Override
  public int resetAllUploading() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllUploading.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the UPDATE changed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetAllUploading.release(_stmt);
    }
  }

  /**
   * Reads every pending row on the calling thread, oldest detectedTimestamp first. Rows flagged
   * uploading are left out until resetAllUploading clears the flag.
   */
  @Override
  public List<CheckInEntity> getPendingUploadCheckInSync() {
    final String _sql = "SELECT * FROM checkIn WHERE uploaded = 0 AND uploading = 0 ORDER BY detectedTimestamp";
    // Borrows a pooled query object sized for zero bound arguments; it goes back to the pool in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread and returns a cursor that this method must close.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException rather than reading the wrong field.
      final int _cursorIndexOfCheckInId = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfBeaconId = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconId");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfDetectedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedTimestamp");
      final int _cursorIndexOfRegisterId = CursorUtil.getColumnIndexOrThrow(_cursor, "registerId");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "uploading");
      // Sized to the row count; an empty result gives an empty list, never null.
      final List<CheckInEntity> _result = new ArrayList<CheckInEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckInEntity _item;
        final String _tmpCheckInId;
        // A NULL text column becomes a null field rather than an empty string.
        if (_cursor.isNull(_cursorIndexOfCheckInId)) {
          _tmpCheckInId = null;
        } else {
          _tmpCheckInId = _cursor.getString(_cursorIndexOfCheckInId);
        }
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        final String _tmpBeaconId;
        if (_cursor.isNull(_cursorIndexOfBeaconId)) {
          _tmpBeaconId = null;
        } else {
          _tmpBeaconId = _cursor.getString(_cursorIndexOfBeaconId);
        }
        final String _tmpSequence;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
        }
        final long _tmpDetectedTimestamp;
        // detectedTimestamp is read into a primitive long without a null check.
        _tmpDetectedTimestamp = _cursor.getLong(_cursorIndexOfDetectedTimestamp);
        final String _tmpRegisterId;
        if (_cursor.isNull(_cursorIndexOfRegisterId)) {
          _tmpRegisterId = null;
        } else {
          _tmpRegisterId = _cursor.getString(_cursorIndexOfRegisterId);
        }
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        // Any nonzero integer counts as true, so a stored 2 would also read as uploaded.
        _tmpUploaded = _tmp != 0;
        final boolean _tmpUploading;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploading);
        _tmpUploading = _tmp_1 != 0;
        // Constructor arguments follow the same column order as the insert and update adapters.
        _item = new CheckInEntity(_tmpCheckInId,_tmpCourseId,_tmpBeaconId,_tmpSequence,_tmpDetectedTimestamp,_tmpRegisterId,_tmpUploaded,_tmpUploading);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor and returning the query object both happen even when reading a row
      // throws.
      _statement.release();
    }
  }

  /**
   * Observes in-flight rows, oldest first. The query runs on a background thread when the LiveData
   * gains an observer, and again after any write to checkIn while it is observed.
   */
  @Override
  public LiveData<List<CheckInEntity>> getUploadingCheckInLiveData() {
    final String _sql = "SELECT * FROM checkIn WHERE uploaded = 0 AND uploading = 1 ORDER BY detectedTimestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list decides which writes trigger a rerun; false means the query is not wrapped in
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"checkIn"}, false, new Callable<List<CheckInEntity>>() {
      @Override
      public List<CheckInEntity> call() throws Exception {
        // The bound statement is captured by this callable and reused on every rerun, so only the
        // cursor is opened and closed per run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCheckInId = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInId");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
          final int _cursorIndexOfBeaconId = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconId");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfDetectedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedTimestamp");
          final int _cursorIndexOfRegisterId = CursorUtil.getColumnIndexOrThrow(_cursor, "registerId");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "uploading");
          // Rebuilt on every rerun, so each emission is a new list.
          final List<CheckInEntity> _result = new ArrayList<CheckInEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CheckInEntity _item;
            final String _tmpCheckInId;
            if (_cursor.isNull(_cursorIndexOfCheckInId)) {
              _tmpCheckInId = null;
            } else {
              _tmpCheckInId = _cursor.getString(_cursorIndexOfCheckInId);
            }
            final String _tmpCourseId;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpCourseId = null;
            } else {
              _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
            }
            final String _tmpBeaconId;
            if (_cursor.isNull(_cursorIndexOfBeaconId)) {
              _tmpBeaconId = null;
            } else {
              _tmpBeaconId = _cursor.getString(_cursorIndexOfBeaconId);
            }
            final String _tmpSequence;
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null;
            } else {
              _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
            }
            final long _tmpDetectedTimestamp;
            _tmpDetectedTimestamp = _cursor.getLong(_cursorIndexOfDetectedTimestamp);
            final String _tmpRegisterId;
            if (_cursor.isNull(_cursorIndexOfRegisterId)) {
              _tmpRegisterId = null;
            } else {
              _tmpRegisterId = _cursor.getString(_cursorIndexOfRegisterId);
            }
            final boolean _tmpUploaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp != 0;
            final boolean _tmpUploading;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUploading);
            _tmpUploading = _tmp_1 != 0;
            _item = new CheckInEntity(_tmpCheckInId,_tmpCourseId,_tmpBeaconId,_tmpSequence,_tmpDetectedTimestamp,_tmpRegisterId,_tmpUploaded,_tmpUploading);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must stay valid for later reruns.
          _cursor.close();
        }
      }

      // The statement goes back to the pool only when the callable is garbage-collected, because
      // the LiveData may rerun the query at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns one check-in of the given register, or null when none exists; the result is a row, not
   * a boolean. With no ORDER BY, SQLite decides which matching row comes back.
   */
  @Override
  public CheckInEntity hasCheckIns(final String registerId) {
    final String _sql = "SELECT * FROM checkIn WHERE registerId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null registerId binds NULL, and registerId = NULL is never true, so the method returns
    // null.
    if (registerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, registerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCheckInId = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfBeaconId = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconId");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfDetectedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedTimestamp");
      final int _cursorIndexOfRegisterId = CursorUtil.getColumnIndexOrThrow(_cursor, "registerId");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "uploading");
      final CheckInEntity _result;
      // moveToFirst is false on an empty result, which leads to the null branch.
      if(_cursor.moveToFirst()) {
        final String _tmpCheckInId;
        if (_cursor.isNull(_cursorIndexOfCheckInId)) {
          _tmpCheckInId = null;
        } else {
          _tmpCheckInId = _cursor.getString(_cursorIndexOfCheckInId);
        }
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        final String _tmpBeaconId;
        if (_cursor.isNull(_cursorIndexOfBeaconId)) {
          _tmpBeaconId = null;
        } else {
          _tmpBeaconId = _cursor.getString(_cursorIndexOfBeaconId);
        }
        final String _tmpSequence;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
        }
        final long _tmpDetectedTimestamp;
        _tmpDetectedTimestamp = _cursor.getLong(_cursorIndexOfDetectedTimestamp);
        final String _tmpRegisterId;
        if (_cursor.isNull(_cursorIndexOfRegisterId)) {
          _tmpRegisterId = null;
        } else {
          _tmpRegisterId = _cursor.getString(_cursorIndexOfRegisterId);
        }
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp != 0;
        final boolean _tmpUploading;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploading);
        _tmpUploading = _tmp_1 != 0;
        _result = new CheckInEntity(_tmpCheckInId,_tmpCourseId,_tmpBeaconId,_tmpSequence,_tmpDetectedTimestamp,_tmpRegisterId,_tmpUploaded,_tmpUploading);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all check-ins of one register, oldest detectedTimestamp first, read on the calling
   * thread; upload state is not filtered.
   */
  @Override
  public List<CheckInEntity> getRegisterCheckIn(final String registerId) {
    // Uses the same column mapping as getPendingUploadCheckInSync; only the WHERE clause and its
    // one bound argument differ.
    final String _sql = "SELECT * FROM checkIn WHERE registerId = ? ORDER BY detectedTimestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (registerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, registerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCheckInId = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInId");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfBeaconId = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconId");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final int _cursorIndexOfDetectedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedTimestamp");
      final int _cursorIndexOfRegisterId = CursorUtil.getColumnIndexOrThrow(_cursor, "registerId");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "uploading");
      final List<CheckInEntity> _result = new ArrayList<CheckInEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckInEntity _item;
        final String _tmpCheckInId;
        if (_cursor.isNull(_cursorIndexOfCheckInId)) {
          _tmpCheckInId = null;
        } else {
          _tmpCheckInId = _cursor.getString(_cursorIndexOfCheckInId);
        }
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        final String _tmpBeaconId;
        if (_cursor.isNull(_cursorIndexOfBeaconId)) {
          _tmpBeaconId = null;
        } else {
          _tmpBeaconId = _cursor.getString(_cursorIndexOfBeaconId);
        }
        final String _tmpSequence;
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _tmpSequence = null;
        } else {
          _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
        }
        final long _tmpDetectedTimestamp;
        _tmpDetectedTimestamp = _cursor.getLong(_cursorIndexOfDetectedTimestamp);
        final String _tmpRegisterId;
        if (_cursor.isNull(_cursorIndexOfRegisterId)) {
          _tmpRegisterId = null;
        } else {
          _tmpRegisterId = _cursor.getString(_cursorIndexOfRegisterId);
        }
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp != 0;
        final boolean _tmpUploading;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploading);
        _tmpUploading = _tmp_1 != 0;
        _item = new CheckInEntity(_tmpCheckInId,_tmpCourseId,_tmpBeaconId,_tmpSequence,_tmpDetectedTimestamp,_tmpRegisterId,_tmpUploaded,_tmpUploading);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists each beacon seen for one course and register once. Example: rows with beaconId A, A and
   * B give [A, B], and rows with NULL beaconId collapse to one null element. With no ORDER BY,
   * element order is not fixed.
   */
  @Override
  public List<String> getCourseCheckInBeaconId(final String courseId, final String registerId) {
    final String _sql = "SELECT DISTINCT beaconId FROM checkIn WHERE courseId = ? AND registerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    // The second placeholder takes registerId; a null in either argument makes the comparison
    // never true, giving an empty list.
    _argIndex = 2;
    if (registerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, registerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The query selects a single column, so position 0 is read directly instead of looking the
        // name up.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Watches all check-ins of one course. The SQL has no ORDER BY, so rows come in whatever order
   * SQLite returns them.
   */
  @Override
  public LiveData<List<CheckInEntity>> getCourseCheckInsByOrdeer(final String courseId) {
    final String _sql = "SELECT * FROM checkIn WHERE courseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    // Any write to checkIn reruns the query, including writes to other courses' rows.
    return __db.getInvalidationTracker().createLiveData(new String[]{"checkIn"}, false, new Callable<List<CheckInEntity>>() {
      @Override
      public List<CheckInEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCheckInId = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInId");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
          final int _cursorIndexOfBeaconId = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconId");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfDetectedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedTimestamp");
          final int _cursorIndexOfRegisterId = CursorUtil.getColumnIndexOrThrow(_cursor, "registerId");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "uploading");
          final List<CheckInEntity> _result = new ArrayList<CheckInEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CheckInEntity _item;
            final String _tmpCheckInId;
            if (_cursor.isNull(_cursorIndexOfCheckInId)) {
              _tmpCheckInId = null;
            } else {
              _tmpCheckInId = _cursor.getString(_cursorIndexOfCheckInId);
            }
            final String _tmpCourseId;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpCourseId = null;
            } else {
              _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
            }
            final String _tmpBeaconId;
            if (_cursor.isNull(_cursorIndexOfBeaconId)) {
              _tmpBeaconId = null;
            } else {
              _tmpBeaconId = _cursor.getString(_cursorIndexOfBeaconId);
            }
            final String _tmpSequence;
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null;
            } else {
              _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
            }
            final long _tmpDetectedTimestamp;
            _tmpDetectedTimestamp = _cursor.getLong(_cursorIndexOfDetectedTimestamp);
            final String _tmpRegisterId;
            if (_cursor.isNull(_cursorIndexOfRegisterId)) {
              _tmpRegisterId = null;
            } else {
              _tmpRegisterId = _cursor.getString(_cursorIndexOfRegisterId);
            }
            final boolean _tmpUploaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp != 0;
            final boolean _tmpUploading;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUploading);
            _tmpUploading = _tmp_1 != 0;
            _item = new CheckInEntity(_tmpCheckInId,_tmpCourseId,_tmpBeaconId,_tmpSequence,_tmpDetectedTimestamp,_tmpRegisterId,_tmpUploaded,_tmpUploading);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is garbage-collected, for the same
      // reason as in getUploadingCheckInLiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches one register's rows that are not yet uploaded, oldest first. Both pending rows and
   * in-flight rows with uploading 1 are included, since only uploaded is tested.
   */
  @Override
  public LiveData<List<CheckInEntity>> getPendingUploadRegisterAsync(final String registerId) {
    final String _sql = "SELECT * FROM checkIn WHERE uploaded = 0 AND registerId = ? ORDER BY detectedTimestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (registerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, registerId);
    }
    // Reruns after any write to checkIn, so marking a row uploaded drops it from the next
    // emission.
    return __db.getInvalidationTracker().createLiveData(new String[]{"checkIn"}, false, new Callable<List<CheckInEntity>>() {
      @Override
      public List<CheckInEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCheckInId = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInId");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
          final int _cursorIndexOfBeaconId = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconId");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfDetectedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedTimestamp");
          final int _cursorIndexOfRegisterId = CursorUtil.getColumnIndexOrThrow(_cursor, "registerId");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "uploading");
          final List<CheckInEntity> _result = new ArrayList<CheckInEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CheckInEntity _item;
            final String _tmpCheckInId;
            if (_cursor.isNull(_cursorIndexOfCheckInId)) {
              _tmpCheckInId = null;
            } else {
              _tmpCheckInId = _cursor.getString(_cursorIndexOfCheckInId);
            }
            final String _tmpCourseId;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmpCourseId = null;
            } else {
              _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
            }
            final String _tmpBeaconId;
            if (_cursor.isNull(_cursorIndexOfBeaconId)) {
              _tmpBeaconId = null;
            } else {
              _tmpBeaconId = _cursor.getString(_cursorIndexOfBeaconId);
            }
            final String _tmpSequence;
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null;
            } else {
              _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
            }
            final long _tmpDetectedTimestamp;
            _tmpDetectedTimestamp = _cursor.getLong(_cursorIndexOfDetectedTimestamp);
            final String _tmpRegisterId;
            if (_cursor.isNull(_cursorIndexOfRegisterId)) {
              _tmpRegisterId = null;
            } else {
              _tmpRegisterId = _cursor.getString(_cursorIndexOfRegisterId);
            }
            final boolean _tmpUploaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp != 0;
            final boolean _tmpUploading;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUploading);
            _tmpUploading = _tmp_1 != 0;
            _item = new CheckInEntity(_tmpCheckInId,_tmpCourseId,_tmpBeaconId,_tmpSequence,_tmpDetectedTimestamp,_tmpRegisterId,_tmpUploaded,_tmpUploading);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Follows the same rule as the other LiveData queries: release waits for the callable to be
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because every column maps to a string, a long or an integer flag that the code above
   * converts itself, so no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
