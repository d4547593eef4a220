package e5;

import com.google.firebase.FirebaseApp;

/** Stands for com.google.firebase.FirebaseApp: c() is getInstance(), b(Class) is get(Class). */
public final class d_2 {

    public final FirebaseApp app;

    private d_2(FirebaseApp app) {
        this.app = app;
    }

    public static d_2 c() {
        return new d_2(FirebaseApp.getInstance());
    }

    public <T> T b(Class<T> type) {
        return app.get(type);
    }
}
