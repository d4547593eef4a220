package app.utils;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The view-binding lookup of a child view by id (androidx ViewBindings.findChildViewById). */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The view with [id] under [root] (root included), or null. */
    public static <T extends View> T findChild(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
