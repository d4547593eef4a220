/*
 * Defines the bind contract shared by the toolbar presenter and the floating-button presenter. It
 * also provides the two click listeners both of them attach: one forwards to the host activity's
 * back handling, and the other asks ConfigStore to close the fragment.
 */
package navigation.toolbar;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import fragments.ConfigStore;

import fj.Intrinsics;

public interface NavigationPresenter {

    public static final Companion Companion = NavigationPresenter.Companion.INSTANCE;

    void bind();

    public static final class BackClickListener implements View.OnClickListener {
        public final Activity activity;

        public BackClickListener(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View it) {
            Activity activity = this.activity;
            // The activity is null when the fragment was not attached at the time the listener was
            // created. In that case the click is ignored.
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    public static final class CloseClickListener implements View.OnClickListener {
        public final Fragment fragment;

        public CloseClickListener(Fragment layout) {
            Intrinsics.e(layout, "layout");
            this.fragment = layout;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View it) {
            // Closing is delegated to ConfigStore, using the fragment captured at construction
            // rather than its activity.
            ConfigStore.close(this.fragment);
        }
    }

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
