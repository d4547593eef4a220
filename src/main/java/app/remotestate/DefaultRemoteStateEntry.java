/*
 * RemoteStateEntry built with three null arguments and false. With a protected constructor on a
 * final class, only this package can create one.
 */
package app.remotestate;

import com.allevan.core.remotestate.RemoteStateEntry;

public final class DefaultRemoteStateEntry extends RemoteStateEntry {
    protected DefaultRemoteStateEntry() {
        super(null, null, null, false);
    }
}
