package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.allevan.newyorkcomiccon.R;

/** View binding of the loading view (layout loading_view) that covers the screen until the root layout is set. */
public final class LoadingBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView brandedIcon;

    private LoadingBinding(FrameLayout root, ImageView brandedIcon) {
        this.root = root;
        this.brandedIcon = brandedIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.loading_view, parent, attachToParent);
        return new LoadingBinding((FrameLayout) view, view.findViewById(R.id.brandedIcon));
    }
}
