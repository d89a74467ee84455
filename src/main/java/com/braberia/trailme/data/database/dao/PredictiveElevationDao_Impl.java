/*
 * Stores elevation bands for a course, each with a type, upper and lower bounds, an icon and a
 * color, in the predictiveElevation table through Room. A single insertion adapter holds the
 * statement and binding, and both insert methods run it inside their own transaction and return
 * the new row IDs. A clash on an existing key replaces that row because of INSERT OR REPLACE.
 */
package com.braberia.trailme.data.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braberia.trailme.data.database.entity.PredictiveElevationEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked"
, "deprecation"
})
public final class PredictiveElevationDao_Impl implements PredictiveElevationDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<PredictiveElevationEntity> insertionAdapter;

  public PredictiveElevationDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<PredictiveElevationEntity>(db) {
      @Override
      public String createQuery() {
        // The six placeholders follow this column list, so bind position 3 is upper and 4 is
        // lower.
        return "INSERT OR REPLACE INTO `predictiveElevation` (`courseId`,`elevationType`,`upper`,`lower`,`icon`,`color`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PredictiveElevationEntity value) {
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getElevationType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getElevationType());
        }
        if (value.getUpper() == null) {
          stmt.bindNull(3);
        } else {
          // upper and lower are bound as REAL values through bindDouble, while the other columns
          // are bound as text.
          stmt.bindDouble(3, value.getUpper());
        }
        if (value.getLower() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLower());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon());
        }
        if (value.getColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getColor());
        }
      }
    };
  }

  @Override
  public long insertPredictiveElevation(PredictiveElevationEntity moshiPredictiveElevationEntity) {
    // Fails fast if called from within a coroutine-based Room transaction.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is never reached and endTransaction rolls
      // back.
      long _result = this.insertionAdapter.insertAndReturnId(moshiPredictiveElevationEntity);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public Long[] insertPredictiveElevations(
      List<PredictiveElevationEntity> moshiPredictiveElevationEntity) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Either every element is written and committed, or on an exception none are; the array
      // holds one row ID per input element.
      Long[] _result = this.insertionAdapter.insertAndReturnIdsArrayBox(moshiPredictiveElevationEntity);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  // No Room type converters are needed for these columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
