/*
 * Immutable value for one content activity: id, name, optional subtitle, description and order,
 * plus lists of photos and tags. tags is never passed in; the constructor always sets it to the
 * list w_2.r. equals compares all seven fields, and hashCode mixes the same fields with a
 * multiplier of 31, so equal objects hash alike. toString lists every field.
 */
package app.event;

import fj.k;

import hash.HashUtils;

import java.util.List;

import ui.w_2;

public final class ContentActivity {

    public final long id;
    public final String name;
    public final String subtitle;
    public final String description;
    public final List<String> photos;
    public final List<String> tags;
    public final Integer order;

    /**
     * The constructor does not take tags. Only name and photos go through k.e; subtitle,
     * description and order are stored as given.
     */
    public ContentActivity(long id, String name, String subtitle, String description, List photos, Integer order) {
        super();
        List tagList = w_2.r;
        k.e(name, "name");
        k.e(photos, "photos");
        this.id = id;
        this.name = name;
        this.subtitle = subtitle;
        this.description = description;
        this.photos = photos;
        this.tags = tagList;
        this.order = order;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof ContentActivity)) {
            return false;
        }
        // The id is compared first because it is a primitive comparison; later fields are checked
        // only when every earlier field matched.
        if(this.id != ((ContentActivity)other).id) {
            return false;
        }
        if(!k.a(this.name, ((ContentActivity)other).name)) {
            return false;
        }
        if(!k.a(this.subtitle, ((ContentActivity)other).subtitle)) {
            return false;
        }
        return k.a(this.description, ((ContentActivity)other).description) ? k.a(this.photos, ((ContentActivity)other).photos) && k.a(this.tags, ((ContentActivity)other).tags) && k.a(this.order, ((ContentActivity)other).order) : false;
    }

    @Override
    public int hashCode() {
        // The id hash times 31 is the starting point. Nullable fields add 0 when null; for
        // example, a null subtitle makes subtitleHash equal to nameHash times 31.
        int nameHash = HashUtils.combine(this.name, Long.hashCode(this.id) * 0x1F, 0x1F);
        int descriptionHash = 0;
        int subtitleHash = (nameHash + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 0x1F;
        String description = this.description;
        if(description != null) {
            descriptionHash = description.hashCode();
        }
        int listsHash = androidx.activity.d_2.a(this.tags, androidx.activity.d_2.a(this.photos, (subtitleHash + descriptionHash) * 0x1F, 0x1F), 0x1F);
        // order is added last without another multiplication, so a null order leaves listsHash as
        // the result.
        return this.order == null ? listsHash : this.order.hashCode() + listsHash;
    }

    @Override
    public String toString() {
        return "ContentActivity(id=" + this.id + ", name=" + this.name + ", subtitle=" + this.subtitle + ", description=" + this.description + ", photos=" + this.photos + ", tags=" + this.tags + ", order=" + this.order + ")";
    }
}
