/*
 * Room data access for TimeSlotEntity rows. insertAll writes a whole list through the insertion
 * adapter inside one transaction, so either all the rows are stored or none are.
 * findByScheduleItemId runs a query with one parameter and maps each cursor row to a new
 * TimeSlotEntity.
 */
package app.timeslot;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

public final class TimeSlotDaoImpl implements TimeSlotDao {
    public final RoomDatabase database;
    public final TimeSlotInsertionAdapter insertionAdapter;

    public TimeSlotDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new TimeSlotInsertionAdapter(database);
    }

    @Override
    public final void insertAll(List<TimeSlotEntity> list) {
        // Room rejects this blocking call while a suspending transaction is in progress.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        // setTransactionSuccessful() runs only after every row has gone through the adapter.
        // endTransaction() runs in the finally
        // block whether or not the insert throws.
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList findByScheduleItemId(long scheduleItemId) {
        // The id is bound as a long with no wildcard, so LIKE matches rows whose scheduleItemId
        // text equals it. The 1 is the number of bind arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TimeSlotEntity WHERE scheduleItemId LIKE ?", 1);
        query.bindLong(1, scheduleItemId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query);
        try {
            // Column positions are looked up by name once, and a missing column throws before any
            // row is read.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int scheduleItemIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleItemId");
            int dayOfEventColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dayOfEvent");
            int startDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
            int endDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
            // The list is presized to the row count. A query that matches nothing returns an empty
            // list, not null.
            ArrayList timeSlots = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                timeSlots.add(new TimeSlotEntity(cursor.getLong(idColumn), cursor.getLong(scheduleItemIdColumn), cursor.isNull(dayOfEventColumn) ? null : cursor.getString(dayOfEventColumn), cursor.isNull(startDateColumn) ? null : cursor.getString(startDateColumn), cursor.isNull(endDateColumn) ? null : cursor.getString(endDateColumn)));
            }
            return timeSlots;
        } finally {
            // Runs on success and on exception alike. The cursor is closed and the query is handed
            // back to Room's pool, so neither may be used afterwards.
            cursor.close();
            query.release();
        }
    }
}
