/*
 * Builds a project-domain remote state entry from a set of ids. An int type code picks both the
 * key and the way each id is turned into JSON: 1 for performers with string ids, 2 for schedule
 * items, and any other value for activities with numeric ids.
 */
package app.event;

import com.allevan.core.remotestate.RemoteStateEntry;

import fj.k;

import java.util.ArrayList;
import java.util.Set;

import kotlinx.serialization.json.JsonArray;

public final class MyItemsStateEntry extends RemoteStateEntry {

    public MyItemsStateEntry(Set ids, int type) {
        super(MyItemsStateEntry.keyFor(type), MyItemsStateEntry.valuesFor(type, ids), RemoteStateEntry.Domain.PROJECT, false);
    }

    private static String keyFor(int type) {
        // Any code other than 1 or 2, for example 0 or 3, falls back to "my_activities".
        return type == 1 ? "my_performers" : (type == 2 ? "my_schedule_items" : "my_activities");
    }

    // Performer ids are strings, schedule item and activity ids are numbers
    private static JsonArray valuesFor(int type, Set ids) {
        k.e(ids, "ids");
        // Type 1 casts each element to String, and every other type casts it to Number, so a set
        // whose elements do not match the type fails with ClassCastException. The array follows
        // the set's iteration order.
        if(type == 1) {
            ArrayList performerValues = new ArrayList(ui.o_2.W(ids, 10));
            for(Object id: ids) {
                performerValues.add(fm.g_2.d(((String)id)));
            }
            return new JsonArray(performerValues);
        }
        ArrayList numericValues = new ArrayList(ui.o_2.W(ids, 10));
        for(Object id: ids) {
            numericValues.add(fm.g_2.c(Long.valueOf(((Number)id).longValue())));
        }
        return new JsonArray(numericValues);
    }
}
