/*
 * Implements StageDao on a RoomDatabase with hand-written SQL. Inserts go through one
 * EntityInsertionAdapter inside a transaction. Reads run a query, map columns by name to
 * StageEntity fields, and close the cursor and release the query in finally. The photos and tags
 * lists are stored as single strings, encoded by SerializationUtils on write and decoded on read,
 * so the two conversions must stay in step.
 */
package app.stage2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import serialization.codec.SerializationUtils;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class StageDaoImpl implements StageDao {
    /**
     * Converters are called through static methods; the instance serves only in the getClass()
     * calls below.
     */
    public final SerializationUtils __converters = new SerializationUtils();
    public final RoomDatabase __db;
    /**
     * Built once in the constructor and reused for every insert, so its SQL and bind logic apply
     * to all batches.
     */
    public final EntityInsertionAdapter __insertionAdapterOfStageEntity;

    public StageDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfStageEntity = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // This column list fixes the bind indexes 1 to 7 used in bind. With OR ABORT, a
                // duplicate id fails the statement instead of replacing the row.
                return "INSERT OR ABORT INTO `StageEntity` (`id`,`name`,`subtitle`,`photos`,`tags`,`stageDetailLink`,`stageOrder`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                // A null field is bound with bindNull(index) so its column stays NULL. Indexes must
                // follow the column list in the INSERT.
                StageEntity stageEntity = (StageEntity) value;
                // id is a primitive long and is always bound; the other columns may be bound as
                // NULL.
                statement.bindLong(1, stageEntity.id);
                String name = stageEntity.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String subtitle = stageEntity.subtitle;
                if (subtitle == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, subtitle);
                }
                StageDaoImpl.this.__converters.getClass();
                // Each list is encoded to a single string. If encoding yields null, the column is
                // bound with bindNull.
                String encodeStringList = SerializationUtils.encodeStringList(stageEntity.photos);
                if (encodeStringList == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, encodeStringList);
                }
                StageDaoImpl.this.__converters.getClass();
                String encodeStringList2 = SerializationUtils.encodeStringList(stageEntity.tags);
                if (encodeStringList2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, encodeStringList2);
                }
                String stageDetailLink = stageEntity.stageDetailLink;
                if (stageDetailLink == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, stageDetailLink);
                }
                Integer stageOrder = stageEntity.stageOrder;
                if (stageOrder == null) {
                    statement.bindNull(7);
                } else {
                    // The Integer is widened to long for binding; the read path turns it back with
                    // getInt.
                    statement.bindLong(7, stageOrder.intValue());
                }
            }
        };
    }

    /**
     * setTransactionSuccessful() is reached only if the adapter returns without throwing.
     * endTransaction() runs in every case, so a failed batch never reaches setTransactionSuccessful().
     */
    public void insertStages(ArrayList<StageEntity> stages) {
        // Room throws here if called from inside a suspending transaction, before any work starts.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All rows in the list are written inside the one transaction; if a duplicate id
            // aborts one insert, endTransaction runs without the success mark and the whole batch
            // is rolled back.
            this.__insertionAdapterOfStageEntity.insert(stages);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public StageEntity getStageById(long id) {
        StageEntity stageEntity;
        SerializationUtils converters = this.__converters;
        // The query is acquired with one argument slot, which the next line fills with the id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM StageEntity WHERE id LIKE ?", 1);
        query.bindLong(1, id);
        // Same suspending-transaction check as the insert path.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = this.__db.query(query);
        try {
            // Each index is looked up by name, so a column missing from the result throws here
            // instead of reading the wrong field.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
            int photosIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photos");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int stageDetailLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stageDetailLink");
            int stageOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stageOrder");
            // Only the first matching row is read; when none matches, the method returns null.
            if (cursor.moveToFirst()) {
                long stageId = cursor.getLong(idIndex);
                String stageDetailLink = null;
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                String photos = cursor.isNull(photosIndex) ? null : cursor.getString(photosIndex);
                converters.getClass();
                // A NULL photos column reaches decodeStringList as null; its result goes straight
                // into the constructor's photos argument.
                List<String> photoList = SerializationUtils.decodeStringList(photos);
                String tags = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                List<String> tagList = SerializationUtils.decodeStringList(tags);
                if (!cursor.isNull(stageDetailLinkIndex)) {
                    stageDetailLink = cursor.getString(stageDetailLinkIndex);
                }
                // Constructor order is id, stageOrder, name, subtitle, link, photos, tags, not
                // column order; a NULL stageOrder becomes null instead of 0.
                stageEntity = new StageEntity(stageId, cursor.isNull(stageOrderIndex) ? null : Integer.valueOf(cursor.getInt(stageOrderIndex)), name, subtitle, stageDetailLink, photoList, tagList);
            } else {
                stageEntity = null;
            }
            return stageEntity;
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws.
            cursor.close();
            query.release();
        }
    }

    public ArrayList<StageEntity> getAllStages() {
        SerializationUtils converters = this.__converters;
        // No arguments, so the query is acquired with zero slots.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM StageEntity", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = this.__db.query(query);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
            int photosIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photos");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int stageDetailLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stageDetailLink");
            int stageOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stageOrder");
            // The cursor's row count presizes the list.
            ArrayList<StageEntity> arrayList = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row; an empty
            // table yields an empty list, never null.
            while (cursor.moveToNext()) {
                long stageId = cursor.getLong(idIndex);
                String stageDetailLink = null;
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                String photos = cursor.isNull(photosIndex) ? null : cursor.getString(photosIndex);
                converters.getClass();
                List<String> photoList = SerializationUtils.decodeStringList(photos);
                String tags = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                List<String> tagList = SerializationUtils.decodeStringList(tags);
                if (!cursor.isNull(stageDetailLinkIndex)) {
                    stageDetailLink = cursor.getString(stageDetailLinkIndex);
                }
                // Each row maps exactly as in getStageById, so a change to one mapping must be
                // mirrored in the other.
                arrayList.add(new StageEntity(stageId, cursor.isNull(stageOrderIndex) ? null : Integer.valueOf(cursor.getInt(stageOrderIndex)), name, subtitle, stageDetailLink, photoList, tagList));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
