/*
 * Implements Room data access for the `sequence` table: it writes SequenceEntity rows with INSERT
 * OR REPLACE and reads them back for one course as observable LiveData. The constructor builds one
 * insertion adapter tied to the shared RoomDatabase, and both insert methods reuse it, each inside
 * its own transaction. The list query binds the course id once and hands a Callable to the
 * invalidation tracker, which reruns it whenever the `sequence` table changes and maps each cursor
 * row, column by column, into a new entity. The nullable Boolean display flag is stored as a 0/1
 * integer, and every one of the 27 columns keeps null as NULL on write and on read.
 */
package com.braberia.trailme.data.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braberia.trailme.data.database.entity.SequenceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SequenceDao_Impl implements SequenceDao {
  // Shared database that every method in this class asserts against, opens transactions on or
  // queries through.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insert methods, so its SQL and its bind order
  // form the single definition of how an entity maps to columns.
  private final EntityInsertionAdapter<SequenceEntity> __insertionAdapterOfSequenceEntity;

  // Only stores the database and builds the adapter; no statement runs here.
  public SequenceDao_Impl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfSequenceEntity = new EntityInsertionAdapter<SequenceEntity>(database) {
      @Override
      public String createQuery() {
        // The column list and the 27 placeholders are matched by position, so column N here must
        // be bound at index N in bind. OR REPLACE means a row that conflicts on a key is replaced,
        // not rejected. `order` is backquoted because ORDER is an SQL keyword.
        return "INSERT OR REPLACE INTO `sequence` (`_id`,`courseId`,`beaconId`,`latitude`,`longitude`,`altitude`,`mac_address`,`uuid`,`major`,`minor`,`display`,`order`,`purpose`,`checkpoint`,`checkpointName`,`cutOffTime`,`nextCPCutOffTime`,`slopeAngleFromLastCP`,`slopeAngleToNextCP`,`slopeDistanceFromLastCP`,`slopeDistanceToNextCP`,`accumulatedDistanceStartToST`,`remainingDistanceSTToFinish`,`elevationRemainingGain`,`elevationGainMade`,`elevationGainLoss`,`checkInNotification`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SequenceEntity value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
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
        if (value.getLatitude() == null) {
          stmt.bindNull(4);
        } else {
          // Latitude, longitude and altitude are boxed Doubles, bound as REAL or as NULL.
          stmt.bindDouble(4, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLongitude());
        }
        if (value.getAltitude() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getAltitude());
        }
        if (value.getMac_address() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMac_address());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUuid());
        }
        if (value.getMajor() == null) {
          stmt.bindNull(9);
        } else {
          // The Integer widens to long for bindLong, so major, and minor below, are stored as
          // INTEGER.
          stmt.bindLong(9, value.getMajor());
        }
        if (value.getMinor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getMinor());
        }
        // SQLite has no boolean type, so display is turned into an Integer first: true gives 1,
        // false gives 0 and null stays null, which is then bound as NULL at index 11.
        final Integer _tmp;
        if (value.getDisplay() == null) {
          _tmp = null;
        } else {
          _tmp = value.getDisplay() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        if (value.getOrder() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getOrder());
        }
        if (value.getPurpose() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPurpose());
        }
        if (value.getCheckpoint() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getCheckpoint());
        }
        if (value.getCheckpointName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCheckpointName());
        }
        if (value.getCutOffTime() == null) {
          stmt.bindNull(16);
        } else {
          // Both cut-off times are Longs bound without loss, so the full 64-bit value survives the
          // round trip.
          stmt.bindLong(16, value.getCutOffTime());
        }
        if (value.getNextCPCutOffTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getNextCPCutOffTime());
        }
        if (value.getSlopeAngleFromLastCP() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getSlopeAngleFromLastCP());
        }
        if (value.getSlopeAngleToNextCP() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getSlopeAngleToNextCP());
        }
        if (value.getSlopeDistanceFromLastCP() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getSlopeDistanceFromLastCP());
        }
        if (value.getSlopeDistanceToNextCP() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getSlopeDistanceToNextCP());
        }
        if (value.getAccumulatedDistanceStartToST() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getAccumulatedDistanceStartToST());
        }
        if (value.getRemainingDistanceSTToFinish() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getRemainingDistanceSTToFinish());
        }
        if (value.getElevationRemainingGain() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getElevationRemainingGain());
        }
        if (value.getElevationGainMade() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getElevationGainMade());
        }
        if (value.getElevationGainLoss() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getElevationGainLoss());
        }
        if (value.getCheckInNotification() == null) {
          stmt.bindNull(27);
        } else {
          // Index 27 is the last placeholder, so a column added to createQuery needs a matching
          // bind step here at index 28.
          stmt.bindString(27, value.getCheckInNotification());
        }
      }
    };
  }

  @Override
  public long insertSequence(final SequenceEntity sequenceEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row. Under OR REPLACE this is the id of the new
      // row that replaced any conflicting one.
      long _result = __insertionAdapterOfSequenceEntity.insertAndReturnId(sequenceEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertSequences(final List<SequenceEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfSequenceEntity.insertAndReturnIdsArrayBox(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SequenceEntity>> listSequences(final String couseId) {
    // "order" is double-quoted because ORDER is a keyword. Rows come back sorted by that column
    // ascending, which is the list order observers see.
    final String _sql = "SELECT * FROM sequence WHERE courseId = ? ORDER BY \"order\"";
    // Takes a pooled statement sized for one argument. It stays bound for the life of the LiveData
    // and is returned to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (couseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, couseId);
    }
    // Watching only "sequence" means any write to that table, including the inserts above,
    // invalidates the LiveData and reruns call. The false flag says the query need not run inside
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sequence"}, false, new Callable<List<SequenceEntity>>() {
      @Override
      public List<SequenceEntity> call() throws Exception {
        // The cursor is used directly, without a copy, and no cancellation signal is passed, so
        // the query cannot be cancelled once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per run, not once per row.
          // getColumnIndexOrThrow throws if a column is missing, for example when the table schema
          // and this code differ.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
          final int _cursorIndexOfBeaconId = CursorUtil.getColumnIndexOrThrow(_cursor, "beaconId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "major");
          final int _cursorIndexOfMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "minor");
          final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose");
          final int _cursorIndexOfCheckpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "checkpoint");
          final int _cursorIndexOfCheckpointName = CursorUtil.getColumnIndexOrThrow(_cursor, "checkpointName");
          final int _cursorIndexOfCutOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOffTime");
          final int _cursorIndexOfNextCPCutOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextCPCutOffTime");
          final int _cursorIndexOfSlopeAngleFromLastCP = CursorUtil.getColumnIndexOrThrow(_cursor, "slopeAngleFromLastCP");
          final int _cursorIndexOfSlopeAngleToNextCP = CursorUtil.getColumnIndexOrThrow(_cursor, "slopeAngleToNextCP");
          final int _cursorIndexOfSlopeDistanceFromLastCP = CursorUtil.getColumnIndexOrThrow(_cursor, "slopeDistanceFromLastCP");
          final int _cursorIndexOfSlopeDistanceToNextCP = CursorUtil.getColumnIndexOrThrow(_cursor, "slopeDistanceToNextCP");
          final int _cursorIndexOfAccumulatedDistanceStartToST = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulatedDistanceStartToST");
          final int _cursorIndexOfRemainingDistanceSTToFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingDistanceSTToFinish");
          final int _cursorIndexOfElevationRemainingGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationRemainingGain");
          final int _cursorIndexOfElevationGainMade = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationGainMade");
          final int _cursorIndexOfElevationGainLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationGainLoss");
          final int _cursorIndexOfCheckInNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInNotification");
          // The list is presized to the cursor's row count, so filling it never resizes.
          final List<SequenceEntity> _result = new ArrayList<SequenceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SequenceEntity _item;
            final String _tmp;
            // Each column is tested with isNull before reading, because the primitive getters
            // cannot return null. This keeps a NULL column distinct from 0 or 0.0 in the entity.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCourseId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCourseId);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBeaconId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfBeaconId);
            }
            final Double _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            final Double _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            final Double _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAltitude)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getDouble(_cursorIndexOfAltitude);
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMacAddress)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfMacAddress);
            }
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfUuid);
            }
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfMajor)) {
              _tmp_8 = null;
            } else {
              // Major and minor are read with getInt, matching the Integer type they had when
              // bound.
              _tmp_8 = _cursor.getInt(_cursorIndexOfMajor);
            }
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfMinor)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfMinor);
            }
            final Boolean _tmp_10;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDisplay)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfDisplay);
            }
            // Any nonzero integer reads as true, 0 as false and NULL as null. For example, a
            // stored 1 becomes Boolean.TRUE and a stored 0 becomes Boolean.FALSE.
            _tmp_10 = _tmp_11 == null ? null : _tmp_11 != 0;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfOrder)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfOrder);
            }
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfPurpose)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfPurpose);
            }
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfCheckpoint)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfCheckpoint);
            }
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfCheckpointName)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfCheckpointName);
            }
            final Long _tmp_16;
            if (_cursor.isNull(_cursorIndexOfCutOffTime)) {
              _tmp_16 = null;
            } else {
              // The cut-off times are read with getLong, matching their Long binding, so large
              // values are not truncated to int.
              _tmp_16 = _cursor.getLong(_cursorIndexOfCutOffTime);
            }
            final Long _tmp_17;
            if (_cursor.isNull(_cursorIndexOfNextCPCutOffTime)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getLong(_cursorIndexOfNextCPCutOffTime);
            }
            final Double _tmp_18;
            if (_cursor.isNull(_cursorIndexOfSlopeAngleFromLastCP)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getDouble(_cursorIndexOfSlopeAngleFromLastCP);
            }
            final Double _tmp_19;
            if (_cursor.isNull(_cursorIndexOfSlopeAngleToNextCP)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getDouble(_cursorIndexOfSlopeAngleToNextCP);
            }
            final Double _tmp_20;
            if (_cursor.isNull(_cursorIndexOfSlopeDistanceFromLastCP)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getDouble(_cursorIndexOfSlopeDistanceFromLastCP);
            }
            final Double _tmp_21;
            if (_cursor.isNull(_cursorIndexOfSlopeDistanceToNextCP)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getDouble(_cursorIndexOfSlopeDistanceToNextCP);
            }
            final Double _tmp_22;
            if (_cursor.isNull(_cursorIndexOfAccumulatedDistanceStartToST)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getDouble(_cursorIndexOfAccumulatedDistanceStartToST);
            }
            final Double _tmp_23;
            if (_cursor.isNull(_cursorIndexOfRemainingDistanceSTToFinish)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getDouble(_cursorIndexOfRemainingDistanceSTToFinish);
            }
            final Double _tmp_24;
            if (_cursor.isNull(_cursorIndexOfElevationRemainingGain)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getDouble(_cursorIndexOfElevationRemainingGain);
            }
            final Double _tmp_25;
            if (_cursor.isNull(_cursorIndexOfElevationGainMade)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getDouble(_cursorIndexOfElevationGainMade);
            }
            final Double _tmp_26;
            if (_cursor.isNull(_cursorIndexOfElevationGainLoss)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getDouble(_cursorIndexOfElevationGainLoss);
            }
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfCheckInNotification)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfCheckInNotification);
            }
            // Arguments are positional and must follow the SequenceEntity constructor's order.
            // _tmp_11 is left out because it only holds the raw display integer, and its converted
            // Boolean _tmp_10 is passed in its place.
            _item = new SequenceEntity(_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_4,_tmp_5,_tmp_6,_tmp_7,_tmp_8,_tmp_9,_tmp_10,_tmp_12,_tmp_13,_tmp_14,_tmp_15,_tmp_16,_tmp_17,_tmp_18,_tmp_19,_tmp_20,_tmp_21,_tmp_22,_tmp_23,_tmp_24,_tmp_25,_tmp_26,_tmp_27);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping a row throws. The statement
          // itself stays open so later reruns can use it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the Callable is finalized, because every rerun of
        // call needs the same bound statement until the LiveData is gone.
        _statement.release();
      }
    });
  }

  // Returns an empty list because this class uses no type converters; the one conversion it needs,
  // Boolean display to and from an integer, is done inline in bind and call.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
