/*
 * Builds the badges screen's view tree in code. The root is a FrameLayout whose first child is the
 * header image and whose second is a vertical column of icon, title and list. Because the column
 * is added second, it draws over the header. The constructor creates every view at once and
 * exposes them as fields for the fragment to fill.
 */
package app.binding;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allevan.newyorkcomiccon.R;

/**
 * The badges screen, built in code: a header background (sized by BadgeIconSizer to reach the icon's middle)
 * behind a column of the icon, the title and the list of badges.
 */
public final class BadgesFragmentBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView backgroundImage;
    public final ImageView iconView;
    public final TextView title;
    public final RecyclerView list;

    public BadgesFragmentBinding(Context context) {
        root = new FrameLayout(context);
        backgroundImage = new ImageView(context);
        backgroundImage.setImageResource(R.drawable.badges_header);
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The height starts at 0, so the header stays invisible until BadgeIconSizer sets it;
        // FIT_XY stretches the drawable to whatever size it then gets.
        root.addView(backgroundImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        // The paddings are raw pixels and the title size is in sp, so the spacing is not scaled by
        // screen density.
        column.setPadding(0, 48, 0, 0);
        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.branded_icon);
        column.addView(iconView, new LinearLayout.LayoutParams(ICON_SIZE, ICON_SIZE));
        title = new TextView(context);
        title.setTextSize(20f);
        title.setPadding(0, 24, 0, 24);
        column.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // MATCH_PARENT height inside the column gives the list the room left below the icon and
        // title.
        column.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The icon's side in pixels. */
    public static final int ICON_SIZE = 96;

    /**
     * The fragment attaches this frame, and with it the whole tree.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
