package app.stage2;

import a1.g_2;
import a1.o_2;
import a1.q_2;

import android.database.Cursor;

import c1.b_2;

import codec.Converters;

import f1.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for StageEntity rows. photos and tags are stored as one text column each, through
 * Converters.
 */
public final class StageDaoImpl implements StageDao {
    public final Converters __converters = new Converters();
    public final o_2 __db;
    public final g_2 __insertionAdapterOfStageEntity;

    public StageDaoImpl(o_2 roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfStageEntity = new g_2(roomDatabase) {
            @Override
            public String b() {
                // This column list fixes the bind indexes 1 to 7 used in d. With OR ABORT, a
                // duplicate id fails the statement instead of replacing the row.
                return "INSERT OR ABORT INTO `StageEntity` (`id`,`name`,`subtitle`,`photos`,`tags`,`stageDetailLink`,`stageOrder`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f_2 statement, Object value) {
                // A null field is bound with T(index) so its column stays NULL. Indexes must
                // follow the column list in the INSERT.
                StageEntity stageEntity = (StageEntity) value;
                statement.B(1, stageEntity.id);
                String name = stageEntity.name;
                if (name == null) {
                    statement.T(2);
                } else {
                    statement.p(2, name);
                }
                String subtitle = stageEntity.subtitle;
                if (subtitle == null) {
                    statement.T(3);
                } else {
                    statement.p(3, subtitle);
                }
                StageDaoImpl.this.__converters.getClass();
                // Each list is encoded to a single string. If encoding yields null, the column is
                // bound with T.
                String encodeStringList = Converters.encodeStringList(stageEntity.photos);
                if (encodeStringList == null) {
                    statement.T(4);
                } else {
                    statement.p(4, encodeStringList);
                }
                StageDaoImpl.this.__converters.getClass();
                String encodeStringList2 = Converters.encodeStringList(stageEntity.tags);
                if (encodeStringList2 == null) {
                    statement.T(5);
                } else {
                    statement.p(5, encodeStringList2);
                }
                String stageDetailLink = stageEntity.stageDetailLink;
                if (stageDetailLink == null) {
                    statement.T(6);
                } else {
                    statement.p(6, stageDetailLink);
                }
                Integer stageOrder = stageEntity.stageOrder;
                if (stageOrder == null) {
                    statement.T(7);
                } else {
                    statement.B(7, stageOrder.intValue());
                }
            }
        };
    }

    /**
     * o() is reached only if the adapter returns without throwing. k() runs in every case, so a
     * failed batch never reaches o().
     */
    public void insertStages(ArrayList<StageEntity> stages) {
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfStageEntity.e(stages);
            this.__db.o();
        } finally {
            this.__db.k();
        }
    }

    public StageEntity getStageById(long id) {
        StageEntity stageEntity;
        Converters converters = this.__converters;
        // The query declares one argument, which is bound as a long at index 1.
        q_2 query = q_2.f(1, "SELECT * FROM StageEntity WHERE id LIKE ?");
        query.B(1, id);
        this.__db.b();
        Cursor cursor = this.__db.n(query);
        try {
            // Columns are looked up by name, so the indexes do not depend on the table's column
            // order.
            int idIndex = b_2.b(cursor, "id");
            int nameIndex = b_2.b(cursor, "name");
            int subtitleIndex = b_2.b(cursor, "subtitle");
            int photosIndex = b_2.b(cursor, "photos");
            int tagsIndex = b_2.b(cursor, "tags");
            int stageDetailLinkIndex = b_2.b(cursor, "stageDetailLink");
            int stageOrderIndex = b_2.b(cursor, "stageOrder");
            // Only the first matching row is read. With no row the result is null.
            if (cursor.moveToFirst()) {
                long stageId = cursor.getLong(idIndex);
                String stageDetailLink = null;
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                String photos = cursor.isNull(photosIndex) ? null : cursor.getString(photosIndex);
                converters.getClass();
                List<String> photoList = Converters.decodeStringList(photos);
                String tags = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                List<String> tagList = Converters.decodeStringList(tags);
                if (!cursor.isNull(stageDetailLinkIndex)) {
                    stageDetailLink = cursor.getString(stageDetailLinkIndex);
                }
                // The StageEntity constructor order differs from the column order: id, stageOrder,
                // name, subtitle, stageDetailLink, photos, tags.
                stageEntity = new StageEntity(stageId, cursor.isNull(stageOrderIndex) ? null : Integer.valueOf(cursor.getInt(stageOrderIndex)), name, subtitle, stageDetailLink, photoList, tagList);
            } else {
                stageEntity = null;
            }
            return stageEntity;
        } finally {
            // The cursor is closed and the query released on every path, including a throw while
            // reading a row.
            cursor.close();
            query.g();
        }
    }

    public ArrayList<StageEntity> getAllStages() {
        Converters converters = this.__converters;
        q_2 query = q_2.f(0, "SELECT * FROM StageEntity");
        this.__db.b();
        Cursor cursor = this.__db.n(query);
        try {
            int idIndex = b_2.b(cursor, "id");
            int nameIndex = b_2.b(cursor, "name");
            int subtitleIndex = b_2.b(cursor, "subtitle");
            int photosIndex = b_2.b(cursor, "photos");
            int tagsIndex = b_2.b(cursor, "tags");
            int stageDetailLinkIndex = b_2.b(cursor, "stageDetailLink");
            int stageOrderIndex = b_2.b(cursor, "stageOrder");
            // Pre-sized to the row count. An empty table yields an empty list, never null.
            ArrayList<StageEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long stageId = cursor.getLong(idIndex);
                String stageDetailLink = null;
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                String photos = cursor.isNull(photosIndex) ? null : cursor.getString(photosIndex);
                converters.getClass();
                List<String> photoList = Converters.decodeStringList(photos);
                String tags = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                List<String> tagList = Converters.decodeStringList(tags);
                // stageDetailLink stays null when its column is NULL.
                if (!cursor.isNull(stageDetailLinkIndex)) {
                    stageDetailLink = cursor.getString(stageDetailLinkIndex);
                }
                arrayList.add(new StageEntity(stageId, cursor.isNull(stageOrderIndex) ? null : Integer.valueOf(cursor.getInt(stageOrderIndex)), name, subtitle, stageDetailLink, photoList, tagList));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.g();
        }
    }
}
