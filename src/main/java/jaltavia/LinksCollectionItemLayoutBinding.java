/*
 * Holds the three views of a link item, already found by the caller, and gives the
 * ConstraintLayout as the binding's root; it does no lookup or inflation itself.
 */
package jaltavia;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/** The binding of links_collection_item_layout: a link's round icon button over its label. */
public final class LinksCollectionItemLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton button;
    public final MaterialTextView label;

    /**
     * The caller passes views from one inflated layout; nothing here checks that they belong
     * together.
     */
    public LinksCollectionItemLayoutBinding(ConstraintLayout root, AppCompatImageButton button, MaterialTextView label) {
        this.root = root;
        this.button = button;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
