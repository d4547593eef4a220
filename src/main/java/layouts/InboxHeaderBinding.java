package layouts;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The binding of an item layout made of an image and a text in a root view ({@code kind} 5: badges_item, a card
 * with imageView and textView).
 */
public final class InboxHeaderBinding implements ViewBinding {
    public final View root;
    public final View imageView;
    public final View textView;
    public final int kind;

    public InboxHeaderBinding(View root, View imageView, View textView, int kind) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
