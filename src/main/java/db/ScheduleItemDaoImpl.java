/*
 * Reads schedule items joined with their time slots from a Room database and maps each row to a
 * ScheduleItemRecord. It also resolves Kotlin class descriptors for Java classes. Three methods
 * run a fixed SELECT on a pooled RoomSQLiteQuery and read columns by position, while findByQuery
 * runs the caller's query and reads columns by name. All four decode the photos, tags and
 * performerIds text through SerializationUtils.decodeStringList and close the cursor in a finally
 * block. The two Object fields are the only shared state, and the constructor used decides what
 * works: the queries cast database to RoomDatabase and converters to SerializationUtils, while
 * resolveClass casts database to LazyJavaPackageFragmentProvider.
 */
package db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import serialization.codec.SerializationUtils;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;

import androidx.room.util.CursorUtil;

import com.allevan.event.dao.EventDatabase;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache;

import fj.Intrinsics;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.name.FqName;

import ui.u;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;

public final class ScheduleItemDaoImpl implements ScheduleItemDao {
    /**
     * Declared Object and not final, so it holds whatever the constructor was given. Each cast
     * below throws ClassCastException when the stored object is not the type that cast expects.
     */
    public Object database;
    /**
     * Final, so it is fixed once a constructor has run. Every list-decoding step casts it to
     * SerializationUtils, which the EventDatabase constructor stores.
     */
    public final Object converters;

    /**
     * Pairs the package fragment provider, which resolveClass later reads back from database, with
     * JavaResolverCache.EMPTY.
     */
    public ScheduleItemDaoImpl(LazyJavaPackageFragmentProvider classFinder) {
        JavaResolverCache emptyConverters = JavaResolverCache.EMPTY;
        database = classFinder;
        converters = emptyConverters;
    }

    public ScheduleItemDaoImpl() {
        this.database = new ArrayList();
        this.converters = new net.lingala.zip4j.model.DigitalSignature();
    }

    /**
     * Builds the pair the query methods read: the database to query and a fresh SerializationUtils
     * for the list columns.
     */
    public ScheduleItemDaoImpl(EventDatabase eventDatabase) {
        this.converters = new SerializationUtils();
        this.database = eventDatabase;
    }

    /**
     * Stores the argument as database and the calling thread as converters.
     */
    public ScheduleItemDaoImpl(Object converters) {
        this.database = converters;
        this.converters = Thread.currentThread();
    }

    /**
     * Returns one record per time slot whose schedule item matches the activity id. The id is
     * bound as a long and compared with LIKE, so with no wildcard the whole column value must
     * match. Because of the inner join, an item with three time slots yields three records that
     * share scheduleId.
     */
    @Override
    public final ArrayList findByActivityId(long activityId) {
        Object converters = this.converters;
        // Acquires a pooled statement with one argument slot, which goes back to Room's pool in
        // the finally block. The column positions 0 to 12 read below follow this SELECT list, so
        // reordering the list means changing every getter index.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT  ScheduleItemEntity.id as scheduleId, activityId, stageId, name, subtitle, description, photos, tags, performerIds, TimeSlotEntity.id as timeSlotId, dayOfEvent, startDate, endDate FROM TimeSlotEntity INNER JOIN ScheduleItemEntity ON TimeSlotEntity.scheduleitemid = ScheduleItemEntity.id WHERE activityId LIKE ?", 1);
        statement.bindLong(1, activityId);
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        // Room's guard against a blocking query inside a suspending transaction runs just before
        // this. The cursor returned here must be closed by this method.
        Cursor cursor = ((RoomDatabase) this.database).query(statement);
        try {
            // The row count only sizes the list up front; rows are still read one by one with
            // moveToNext.
            ArrayList items = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long scheduleId = cursor.getLong(0);
                long itemActivityId = cursor.getLong(1);
                // Each nullable column is tested with isNull first, so a SQL NULL becomes a Java
                // null rather than whatever the getter returns. stageId is boxed so that it can
                // hold that null.
                Long stageId = cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2));
                String name = cursor.isNull(3) ? null : cursor.getString(3);
                String subtitle = cursor.isNull(4) ? null : cursor.getString(4);
                String description = cursor.isNull(5) ? null : cursor.getString(5);
                // photos, tags and performerIds are stored as text and turned into lists by
                // SerializationUtils.decodeStringList. The cast on converters in the next step
                // needs the SerializationUtils that the EventDatabase constructor sets.
                String photosValue = cursor.isNull(6) ? null : cursor.getString(6);
                ((SerializationUtils) converters).getClass();
                List photos = SerializationUtils.decodeStringList(photosValue);
                String tagsValue = cursor.isNull(7) ? null : cursor.getString(7);
                ((SerializationUtils) converters).getClass();
                List tags = SerializationUtils.decodeStringList(tagsValue);
                String performerIdsValue = cursor.isNull(8) ? null : cursor.getString(8);
                ((SerializationUtils) converters).getClass();
                // Index 9 is TimeSlotEntity.id under its alias timeSlotId, read as a plain long.
                // Indexes 10 to 12 are dayOfEvent, startDate and endDate.
                items.add(new ScheduleItemRecord(scheduleId, itemActivityId, stageId, name, subtitle, description, photos, tags, SerializationUtils.decodeStringList(performerIdsValue), cursor.getLong(9), cursor.isNull(10) ? null : cursor.getString(10), cursor.isNull(11) ? null : cursor.getString(11), cursor.isNull(12) ? null : cursor.getString(12)));
            }
            return items;
        } finally {
            // Because this runs in finally, the pooled statement is returned even when a row fails
            // to map.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Uses the same join and mapping as findByActivityId, but filters with LIKE on the stored
     * performerIds text. The caller supplies any % or _ wildcards, for example one id with % on
     * both sides to match it anywhere in that text.
     */
    @Override
    public final ArrayList findByPerformerIds(String performerIds) {
        Object converters = this.converters;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT  ScheduleItemEntity.id as scheduleId, activityId, stageId, name, subtitle, description, photos, tags, performerIds, TimeSlotEntity.id as timeSlotId, dayOfEvent, startDate, endDate FROM TimeSlotEntity INNER JOIN ScheduleItemEntity ON TimeSlotEntity.scheduleitemid = ScheduleItemEntity.id WHERE performerIds LIKE ?", 1);
        // A null argument is bound as SQL NULL. LIKE against NULL is never true, so the method
        // then returns an empty list.
        if (performerIds == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, performerIds);
        }
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        Cursor cursor = ((RoomDatabase) this.database).query(statement);
        try {
            ArrayList items = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long scheduleId = cursor.getLong(0);
                long activityId = cursor.getLong(1);
                Long stageId = cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2));
                String name = cursor.isNull(3) ? null : cursor.getString(3);
                String subtitle = cursor.isNull(4) ? null : cursor.getString(4);
                String description = cursor.isNull(5) ? null : cursor.getString(5);
                String photosValue = cursor.isNull(6) ? null : cursor.getString(6);
                ((SerializationUtils) converters).getClass();
                List photos = SerializationUtils.decodeStringList(photosValue);
                String tagsValue = cursor.isNull(7) ? null : cursor.getString(7);
                ((SerializationUtils) converters).getClass();
                List tags = SerializationUtils.decodeStringList(tagsValue);
                String performerIdsValue = cursor.isNull(8) ? null : cursor.getString(8);
                ((SerializationUtils) converters).getClass();
                items.add(new ScheduleItemRecord(scheduleId, activityId, stageId, name, subtitle, description, photos, tags, SerializationUtils.decodeStringList(performerIdsValue), cursor.getLong(9), cursor.isNull(10) ? null : cursor.getString(10), cursor.isNull(11) ? null : cursor.getString(11), cursor.isNull(12) ? null : cursor.getString(12)));
            }
            return items;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Runs a query the caller built and maps whatever subset of the expected columns it returns.
     * The caller owns the query object, so only the cursor is closed here.
     */
    @Override
    public final ArrayList findByQuery(androidx.sqlite.db.SupportSQLiteQuery query) {
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        Cursor cursor = ((RoomDatabase) this.database).query(query);
        try {
            // Columns are found by name rather than position, so the caller's SELECT may order
            // them freely. CursorUtil.getColumnIndex returns -1 for a name that is absent.
            int scheduleIdIndex = CursorUtil.getColumnIndex(cursor, "scheduleId");
            int activityIdIndex = CursorUtil.getColumnIndex(cursor, "activityId");
            int stageIdIndex = CursorUtil.getColumnIndex(cursor, "stageId");
            int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
            int subtitleIndex = CursorUtil.getColumnIndex(cursor, "subtitle");
            int descriptionIndex = CursorUtil.getColumnIndex(cursor, "description");
            int photosIndex = CursorUtil.getColumnIndex(cursor, "photos");
            int tagsIndex = CursorUtil.getColumnIndex(cursor, "tags");
            int performerIdsIndex = CursorUtil.getColumnIndex(cursor, "performerIds");
            int timeSlotIdIndex = CursorUtil.getColumnIndex(cursor, "timeSlotId");
            int dayOfEventIndex = CursorUtil.getColumnIndex(cursor, "dayOfEvent");
            int startDateIndex = CursorUtil.getColumnIndex(cursor, "startDate");
            int endDateIndex = CursorUtil.getColumnIndex(cursor, "endDate");
            ArrayList items = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A missing column gives 0 for the long fields and null for the others. For
                // example, a query selecting only name yields records with scheduleId, activityId
                // and timeSlotId all 0.
                long scheduleId = scheduleIdIndex == -1 ? 0L : cursor.getLong(scheduleIdIndex);
                long activityId = activityIdIndex == -1 ? 0L : cursor.getLong(activityIdIndex);
                Long stageId = (stageIdIndex == -1 || cursor.isNull(stageIdIndex)) ? null : Long.valueOf(cursor.getLong(stageIdIndex));
                String name = (nameIndex == -1 || cursor.isNull(nameIndex)) ? null : cursor.getString(nameIndex);
                String subtitle = (subtitleIndex == -1 || cursor.isNull(subtitleIndex)) ? null : cursor.getString(subtitleIndex);
                String description = (descriptionIndex == -1 || cursor.isNull(descriptionIndex)) ? null : cursor.getString(descriptionIndex);
                // The list fields stay null when their column is absent and are decoded only when
                // it is present. A present column holding NULL passes null to decodeStringList.
                List photos = null;
                if (photosIndex != -1) {
                    String photosValue = cursor.isNull(photosIndex) ? null : cursor.getString(photosIndex);
                    // converters is read inside each branch, so it is cast to SerializationUtils
                    // only when that column exists.
                    Object converters = this.converters;
                    ((SerializationUtils) converters).getClass();
                    photos = SerializationUtils.decodeStringList(photosValue);
                }
                List tags = null;
                if (tagsIndex != -1) {
                    String tagsValue = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                    Object converters = this.converters;
                    ((SerializationUtils) converters).getClass();
                    tags = SerializationUtils.decodeStringList(tagsValue);
                }
                List performerIds = null;
                if (performerIdsIndex != -1) {
                    String performerIdsValue = cursor.isNull(performerIdsIndex) ? null : cursor.getString(performerIdsIndex);
                    Object converters = this.converters;
                    ((SerializationUtils) converters).getClass();
                    performerIds = SerializationUtils.decodeStringList(performerIdsValue);
                }
                long timeSlotId = timeSlotIdIndex == -1 ? 0L : cursor.getLong(timeSlotIdIndex);
                String dayOfEvent = (dayOfEventIndex == -1 || cursor.isNull(dayOfEventIndex)) ? null : cursor.getString(dayOfEventIndex);
                String startDate = (startDateIndex == -1 || cursor.isNull(startDateIndex)) ? null : cursor.getString(startDateIndex);
                items.add(new ScheduleItemRecord(scheduleId, activityId, stageId, name, subtitle, description, photos, tags, performerIds, timeSlotId, dayOfEvent, startDate, (endDateIndex == -1 || cursor.isNull(endDateIndex)) ? null : cursor.getString(endDateIndex)));
            }
            return items;
        } finally {
            cursor.close();
        }
    }

    /**
     * Fetches records for a list of schedule ids by building an IN clause with one placeholder per
     * id. Elements must be Long or null, because each non-null element is cast to Long when bound.
     */
    @Override
    public final ArrayList findByScheduleIds(List scheduleIds) {
        Object converters = this.converters;
        StringBuilder builder = new StringBuilder("SELECT  ScheduleItemEntity.id as scheduleId, activityId, stageId, name, subtitle, description, photos, tags, performerIds, TimeSlotEntity.id as timeSlotId, dayOfEvent, startDate, endDate FROM TimeSlotEntity INNER JOIN ScheduleItemEntity ON TimeSlotEntity.scheduleitemid = ScheduleItemEntity.id WHERE scheduleId IN (");
        // For three ids the loop below produces IN (?,?,?). With an empty list nothing is appended
        // between the parentheses and no argument is bound.
        int size = scheduleIds.size();
        // One placeholder per id, separated by commas
        for (int i = 0; i < size; i++) {
            builder.append("?");
            if (i < size - 1) {
                builder.append(",");
            }
        }
        builder.append(")");
        // The argument count equals the placeholder count, and the bind loop below fills those
        // slots starting from index 1.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        int i = 1;
        for (Object scheduleId : scheduleIds) {
            // A null id is bound as NULL, which no row matches under IN, so it adds nothing to the
            // result.
            if (scheduleId == null) {
                statement.bindNull(i);
            } else {
                statement.bindLong(i, (Long) scheduleId);
            }
            i++;
        }
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        // From here the mapping uses the same fixed positions as findByActivityId, so the SELECT
        // prefix above must keep the same column order.
        Cursor cursor = ((RoomDatabase) this.database).query(statement);
        try {
            ArrayList items = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long scheduleId = cursor.getLong(0);
                long activityId = cursor.getLong(1);
                Long stageId = cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2));
                String name = cursor.isNull(3) ? null : cursor.getString(3);
                String subtitle = cursor.isNull(4) ? null : cursor.getString(4);
                String description = cursor.isNull(5) ? null : cursor.getString(5);
                String photosValue = cursor.isNull(6) ? null : cursor.getString(6);
                ((SerializationUtils) converters).getClass();
                List photos = SerializationUtils.decodeStringList(photosValue);
                String tagsValue = cursor.isNull(7) ? null : cursor.getString(7);
                ((SerializationUtils) converters).getClass();
                List tags = SerializationUtils.decodeStringList(tagsValue);
                String performerIdsValue = cursor.isNull(8) ? null : cursor.getString(8);
                ((SerializationUtils) converters).getClass();
                items.add(new ScheduleItemRecord(scheduleId, activityId, stageId, name, subtitle, description, photos, tags, SerializationUtils.decodeStringList(performerIdsValue), cursor.getLong(9), cursor.isNull(10) ? null : cursor.getString(10), cursor.isNull(11) ? null : cursor.getString(11), cursor.isNull(12) ? null : cursor.getString(12)));
            }
            return items;
        } finally {
            // As in the other fixed queries, the cursor and the pooled statement are both released
            // in finally.
            cursor.close();
            statement.release();
        }
    }

    // Nested classes are looked up in the outer class's scope, top-level ones in the parent package.
    public final ClassDescriptor resolveClass(JavaClass javaClass) {
        // Returns null whenever any step finds nothing. For a nested class A.B.C, the recursion
        // resolves A through its package, finds B among A's inner classes, then finds C among B's.
        FqName fqName = javaClass.getFqName();
        if (fqName != null) {
            javaClass.getLightClassOriginKind();
        }
        // Nesting is checked before fqName, so a nested class is resolved through its outer class
        // even when its own fqName is null.
        JavaClass outerClass = javaClass.getOuterClass();
        if (outerClass != null) {
            ClassDescriptor outerDescriptor = resolveClass(outerClass);
            MemberScope innerScope = outerDescriptor != null ? outerDescriptor.getUnsubstitutedInnerClassesScope() : null;
            // The lookup passes NoLookupLocation.FROM_JAVA_LOADER. A classifier that is not a
            // ClassDescriptor falls through to null.
            ClassifierDescriptor classifier = innerScope != null ? innerScope.getContributedClassifier(javaClass.getName(), kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation.FROM_JAVA_LOADER) : null;
            if (classifier instanceof ClassDescriptor) {
                return (ClassDescriptor) classifier;
            }
            return null;
        }
        // A top-level class with no fully qualified name cannot be placed in any package, so the
        // result is null.
        if (fqName == null) {
            return null;
        }
        // This path needs database to hold the LazyJavaPackageFragmentProvider given to the first
        // constructor.
        LazyJavaPackageFragmentProvider packageProvider = (LazyJavaPackageFragmentProvider) this.database;
        // For a name a.b.C the parent is a.b. The result of u.n0 over the provider's fragments for
        // that parent, when not null, does the final lookup.
        FqName parentFqName = fqName.parent();
        Intrinsics.d(parentFqName, "fqName.parent()");
        LazyJavaPackageFragment packageFragment = u.n0(packageProvider.getPackageFragments(parentFqName));
        if (packageFragment != null) {
            return packageFragment.findClassifierByJavaClass$org_jetbrains_kotlin_descriptors_jvm(javaClass);
        }
        return null;
    }
}
