package gmsapi;

import com.google.android.gms.tasks.Task;

import gmsapiinternal.TaskApiCall;

/** Stands for com.google.android.gms.common.api.GoogleApi. */
public abstract class GoogleApi {

    public final String packageName;

    protected GoogleApi(String packageName) {
        this.packageName = packageName;
    }

    /** Runs the call on the client; method 1 is a write. */
    public abstract <R> Task<R> runTask(int method, TaskApiCall<R> call);
}
