/*
 * Holds its own copy of a list of items, plus a size and an active flag that the constructor
 * always sets to false.
 */
package model;

import java.util.ArrayList;

public final class Selection {
    public final int size;
    public final ArrayList items;
    public final boolean active;

    public Selection(int size, ArrayList items) {
        this.items = new ArrayList<>(items);
        this.size = size;
        active = false;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Selection)) {
            return false;
        }
        Selection other = (Selection)obj;
        // size takes no part in equality or hashing, so selections that differ only in size
        // compare equal.
        return (items.equals(other.items) && (active == other.active));
    }

    @Override
    public int hashCode() {
        return items.hashCode() ^ Boolean.valueOf(active).hashCode();
    }

    @Override
    public String toString() {
        return "{ " + items + " }";
    }
}
