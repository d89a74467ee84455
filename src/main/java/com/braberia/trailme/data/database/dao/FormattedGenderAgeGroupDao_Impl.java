/*
 * Writes a course's predicted finish-time rows by gender and age group into the
 * formattedGenderAgeGroupEntity table through Room, for one entity or a list. The constructor
 * builds one insertion adapter that holds the statement text and bind logic. Each insert method
 * wraps that adapter in its own transaction and returns SQLite row IDs. INSERT OR REPLACE means a
 * row that clashes with an existing key replaces it rather than failing.
 */
package com.braberia.trailme.data.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braberia.trailme.data.database.entity.FormattedGenderAgeGroupEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked"
, "deprecation"
})
public final class FormattedGenderAgeGroupDao_Impl implements FormattedGenderAgeGroupDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<FormattedGenderAgeGroupEntity> insertionAdapter;

  public FormattedGenderAgeGroupDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<FormattedGenderAgeGroupEntity>(db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder positions used in bind, from courseId at 1
        // to max at 7.
        return "INSERT OR REPLACE INTO `formattedGenderAgeGroupEntity` (`courseId`,`slug`,`name`,`gender`,`type`,`min`,`max`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FormattedGenderAgeGroupEntity value) {
        // Each field is null-checked because the bind calls take non-null values, so a null getter
        // result becomes SQL NULL in that column.
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSlug());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGender());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getMin() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getMin());
        }
        if (value.getMax() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getMax());
        }
      }
    };
  }

  @Override
  public long insertFormattedGenderAgeGroup(FormattedGenderAgeGroupEntity moshiFormattedGenderAgeGroupEntity) {
    // Room check that this blocking call is not made inside a coroutine-backed transaction.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      long _result = this.insertionAdapter.insertAndReturnId(moshiFormattedGenderAgeGroupEntity);
      // Marking success before endTransaction commits the insert; if the insert throws, this is
      // skipped and the finally block rolls back.
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public Long[] insertFormattedGenderAgeGroups(List<FormattedGenderAgeGroupEntity> moshiFormattedGenderAgeGroupEntity) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Gives one boxed row ID per list element in list order, and an empty list gives an empty
      // array; any failure rolls back the whole batch.
      Long[] _result = this.insertionAdapter.insertAndReturnIdsArrayBox(moshiFormattedGenderAgeGroupEntity);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
