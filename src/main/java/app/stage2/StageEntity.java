/*
 * Immutable value for one StageEntity row, with equality over all seven fields. equals compares id
 * first and then each field in turn. hashCode folds the same fields with multiplier 31, and
 * toString lists them all. Two entities with the same id but different names are not equal.
 */
package app.stage2;

import androidx.activity.d_2;

import c1.e_2;

import fj.k;

import java.util.List;

public final class StageEntity {
    public final long id;
    public final String name;
    public final List<String> photos;
    public final String stageDetailLink;
    public final Integer stageOrder;
    public final String subtitle;
    public final List<String> tags;

    public boolean equals(Object other){
        if(this == other)return true;
        if(!(other instanceof StageEntity)) return false;

        StageEntity stageEntity = (StageEntity) other;
        // ids are compared as primitives before any object field.
        if(this.id != stageEntity.id) return false;
        if(!k.a(this.name, stageEntity.name)) return false;
        if(!k.a(this.subtitle, stageEntity.subtitle)) return false;
        if(!k.a(this.photos, stageEntity.photos)) return false;
        if(!k.a(this.tags, stageEntity.tags)) return false;
        if(!k.a(this.stageDetailLink, stageEntity.stageDetailLink)) return false;
        if(!k.a(this.stageOrder, stageEntity.stageOrder)) return false;
        return true;

    }

    public int hashCode(){
        // The hash starts from the id; for id 5, Long.hashCode gives 5 and the running value is
        // 155 before name is folded in.
        int result = Long.hashCode(this.id) * 31;
        int result2 = e_2.a(this.name, result, 31);
        String subtitle = this.subtitle;
        // subtitle, stageDetailLink and stageOrder are treated as nullable and add 0 when null.
        int result3 = (result2 + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
        int result4 = d_2.a(this.photos, result3, 31);
        int result5 = d_2.a(this.tags, result4, 31);
        String stageDetailLink = this.stageDetailLink;
        int result6 = (result5 + (stageDetailLink == null ? 0 : stageDetailLink.hashCode())) * 31;
        Integer stageOrder = this.stageOrder;
        // The last field is added without a further multiply by 31.
        return result6 + (stageOrder != null ? stageOrder.hashCode() : 0);
    }

    /**
     * Parameter order differs from field order: stageOrder comes second, right after id, and
     * StageDaoImpl calls it that way.
     */
    public StageEntity(long id, Integer stageOrder, String name, String subtitle, String stageDetailLink, List<String> photos, List<String> tags) {
        k.e(name, "name");
        k.e(photos, "photos");
        k.e(tags, "tags");
        this.id = id;
        this.name = name;
        this.subtitle = subtitle;
        this.photos = photos;
        this.tags = tags;
        this.stageDetailLink = stageDetailLink;
        this.stageOrder = stageOrder;
    }

    public String toString() {
        return "StageEntity(id=" + this.id + ", name=" + this.name + ", subtitle=" + this.subtitle + ", photos=" + this.photos + ", tags=" + this.tags
                + ", stageDetailLink=" + this.stageDetailLink + ", stageOrder=" + this.stageOrder + ")";
    }
}
