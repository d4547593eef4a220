package app.utils;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Finds the views a view binding binds. */
public final class ViewLookup {

    private ViewLookup() {
    }

    /** The descendant of root with the given id, or null when root has none. */
    public static View findChildView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
