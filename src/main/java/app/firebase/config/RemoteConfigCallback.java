/*
 * Acts as both the success and the failure listener of a task, passing the Boolean result or the
 * exception, together with the RemoteConfigManager given at construction, to that manager's static
 * handlers.
 */
package app.firebase.config;

import com.google.firebase.perf.config.RemoteConfigManager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class RemoteConfigCallback implements OnSuccessListener, OnFailureListener {
    public final RemoteConfigManager manager;

    public RemoteConfigCallback(RemoteConfigManager remoteConfigManager) {
        this.manager = remoteConfigManager;
    }

    @Override // tasks.SuccessListener
    public final void onSuccess(Object obj) {
        // A result that is not a Boolean fails this cast.
        RemoteConfigManager.a(this.manager, (Boolean) obj);
    }

    @Override // tasks.FailureListener
    public final void onFailure(Exception exc) {
        RemoteConfigManager.b(this.manager, exc);
    }
}
