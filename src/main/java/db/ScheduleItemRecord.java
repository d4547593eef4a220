/*
 * Holds one schedule item joined with one of its time slots, as ScheduleItemDaoImpl builds it from
 * the query columns. All fields are public and final and are set once by the single constructor.
 * Before assigning, the constructor passes name, photos, tags, performerIds and dayOfEvent to
 * Intrinsics.e along with their names. stageId, subtitle, description, startDate and endDate are
 * stored as given, with no such call.
 */
package db;

import fj.Intrinsics;

import java.util.List;

public final class ScheduleItemRecord {
    public final long scheduleId;
    public final long activityId;
    /**
     * Boxed so that a NULL stage column, which the DAO maps to null, stays distinct from 0.
     */
    public final Long stageId;
    public final String name;
    public final String subtitle;
    public final String description;
    public final List<String> photos;
    public final List<String> tags;
    public final List<String> performerIds;
    /**
     * Identifies the time slot row, so several records can share one scheduleId and differ only in
     * their slot fields.
     */
    public final long timeSlotId;
    public final String dayOfEvent;
    public final String startDate;
    public final String endDate;

    public ScheduleItemRecord(long scheduleId, long activityId, Long stageId, String name, String subtitle, String description, List<String> photos, List<String> tags, List<String> performerIds, long timeSlotId, String dayOfEvent, String startDate, String endDate) {
        Intrinsics.e(name, "name");
        Intrinsics.e(photos, "photos");
        Intrinsics.e(tags, "tags");
        Intrinsics.e(performerIds, "performerIds");
        Intrinsics.e(dayOfEvent, "dayOfEvent");
        this.scheduleId = scheduleId;
        this.activityId = activityId;
        this.stageId = stageId;
        this.name = name;
        this.subtitle = subtitle;
        this.description = description;
        this.photos = photos;
        this.tags = tags;
        this.performerIds = performerIds;
        this.timeSlotId = timeSlotId;
        this.dayOfEvent = dayOfEvent;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
