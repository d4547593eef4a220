/*
 * Concurrent queue of RemoteStateEntry items mirrored into a LocalStorageProperty. The constructor
 * loads the stored list and flush writes the current entries back. Changes stay in memory until
 * flush, so callers flush after each clear or refill.
 */
package app.remotestate;

import com.allevan.core.remotestate.RemoteStateEntry;

import app.install.LocalStorageProperty;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class RemoteStateQueue extends ConcurrentLinkedQueue<RemoteStateEntry> {
    public final LocalStorageProperty<List<RemoteStateEntry>> property;

    public RemoteStateQueue(LocalStorageProperty<List<RemoteStateEntry>> property) {
        super();
        Intrinsics.checkNotNullParameter(property, "property");
        this.property = property;
        // addAll throws if the stored list holds a null, since ConcurrentLinkedQueue refuses null
        // elements.
        addAll(property.getValue());
    }

    @Override
    public final boolean contains(Object o) {
        // Other types return false without a lookup. Null goes to the superclass, which returns
        // false for it.
        if (o == null ? false : !(o instanceof RemoteStateEntry)) {
            return false;
        }
        return super.contains((RemoteStateEntry) o);
    }

    // Writes the queue's current entries back to the storage property
    public final void flush() {
        List list = ui.u.I0(this);
        property.setValue(list);
    }

    @Override
    public final boolean remove(Object o) {
        if (o == null ? false : !(o instanceof RemoteStateEntry)) {
            return false;
        }
        return super.remove((RemoteStateEntry) o);
    }

    @Override
    public final int size() {
        return super.size();
    }
}
