/*
 * Value holder describing a stage: an id, an optional order, a name, a subtitle and a detail link,
 * plus photo and tag lists. equals, hashCode and toString all cover the same seven fields, so
 * stages with equal fields hash alike.
 */
package app.stage;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Stage {
    public final long stageId;
    public final String name;
    public final String subtitle;
    public final List<String> photos;
    public final List<String> tags;
    public final String stageDetailLink;
    public final Integer order;

    /**
     * Only name, photos and tags are null-checked, so order, subtitle and stageDetailLink may be
     * null. The lists are stored as given.
     */
    public Stage(long stageId, Integer order, String name, String subtitle, String stageDetailLink,
                 List photos, List tags) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(photos, "photos");
        Intrinsics.checkNotNullParameter(tags, "tags");
        this.stageId = stageId;
        this.name = name;
        this.subtitle = subtitle;
        this.photos = photos;
        this.tags = tags;
        this.stageDetailLink = stageDetailLink;
        this.order = order;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Stage)) {
            return false;
        }
        Stage stage = (Stage) obj;
        // order is an Integer, so areEqual compares it by value, not by reference.
        return this.stageId == stage.stageId &&
                Intrinsics.areEqual(this.name, stage.name) &&
                Intrinsics.areEqual(this.subtitle, stage.subtitle) &&
                Intrinsics.areEqual(this.photos, stage.photos) &&
                Intrinsics.areEqual(this.tags, stage.tags) &&
                Intrinsics.areEqual(this.stageDetailLink, stage.stageDetailLink) &&
                Intrinsics.areEqual(this.order, stage.order);
    }

    @Override
    public final int hashCode() {
        long j = stageId;
        // The id is folded into an int by XOR of its high and low halves. For stageId 0x100000001
        // both halves are 1, which gives 0, the same result as for stageId 0.
        int hashCode = (name.hashCode() + (((int) (j ^ (j >>> 32))) * 31)) * 31;
        String str = subtitle;

        int hashCode2 = str == null ? 0 : str.hashCode();

        int hashCode3 = (this.tags.hashCode() + ((this.photos.hashCode() + ((hashCode + hashCode2) * 31)) * 31)) * 31;
        String str2 = this.stageDetailLink;

        int hashCode4 = str2 == null ? 0 : str2.hashCode();

        // A null subtitle, stageDetailLink or order each contributes 0 before the next multiply by
        // 31.
        return (hashCode3 + hashCode4) * 31 + (order != null ? order.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Stage(id=" + this.stageId + ", name=" + this.name + ", subtitle=" + this.subtitle
                + ", photos=" + this.photos + ", tags=" + this.tags
                + ", stageDetailLink=" + this.stageDetailLink + ", order=" + this.order
                + ")";
    }
}
