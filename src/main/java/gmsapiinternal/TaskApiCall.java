/*
 * Holds a remote call and a method key as one immutable pair; Builder gathers the two through
 * public fields and build copies them into a new call.
 */
package gmsapiinternal;

import remotecalls.IndexedRemoteCall;

/** Stands for com.google.android.gms.common.api.internal.TaskApiCall. */
public final class TaskApiCall<R> {

    public final IndexedRemoteCall remoteCall;
    public final int methodKey;

    /**
     * Package-private, so code outside this package makes calls only through Builder.
     */
    TaskApiCall(IndexedRemoteCall remoteCall, int methodKey) {
        this.remoteCall = remoteCall;
        this.methodKey = methodKey;
    }

    /** Stands for TaskApiCall.Builder. */
    public static final class Builder<R> {

        public IndexedRemoteCall remoteCall;
        public int methodKey;

        public TaskApiCall<R> build() {
            return new TaskApiCall<>(remoteCall, methodKey);
        }
    }
}
