/*
 * Supplies Room with the insert statement for TimeSlotEntity and binds one entity's fields to its
 * five placeholders, in the column order the statement lists.
 */
package app.timeslot;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TimeSlotInsertionAdapter extends EntityInsertionAdapter {
    public TimeSlotInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a row that breaks a constraint, such as a repeated id, fail the statement
        // and throw.
        return "INSERT OR ABORT INTO `TimeSlotEntity` (`id`,`scheduleItemId`,`dayOfEvent`,`startDate`,`endDate`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object value) {
        TimeSlotEntity entity = (TimeSlotEntity) value;
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.scheduleItemId);
        String dayOfEventText = entity.dayOfEventText;
        // An absent text field is bound as SQL NULL, so its column stays NULL rather than holding
        // an empty string.
        if (dayOfEventText == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, dayOfEventText);
        }
        String startDateText = entity.startDateText;
        if (startDateText == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, startDateText);
        }
        String endDateText = entity.endDateText;
        if (endDateText == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, endDateText);
        }
    }
}
