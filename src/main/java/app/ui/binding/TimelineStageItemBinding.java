/*
 * Holds the views of a timeline stage item, all passed in through a single constructor along with
 * a variant number. getRoot returns rootLayout whatever the variant is, and container is stored
 * separately from the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class TimelineStageItemBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;
    public final LinearLayout container;
    public final LinearLayout rootLayout;
    public final AppCompatImageView icon;
    public final ShapeableImageView image;
    public final MaterialTextView subtitle;
    public final MaterialTextView title;

    /**
     * No check is made here, so any of these views may be null if the caller passes null.
     */
    public TimelineStageItemBinding(LinearLayout rootLayout, LinearLayout container, AppCompatImageView icon, ShapeableImageView image, MaterialTextView title, MaterialTextView subtitle, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.container = container;
        this.icon = icon;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final View getRoot() {
        // The switch has only a default branch, so variant does not change what is returned.
        int variant = this.variant;
        LinearLayout rootLayout = this.rootLayout;
        switch (variant) {
            default:
                return rootLayout;
        }
    }
}
