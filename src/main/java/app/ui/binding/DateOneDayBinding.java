/*
 * A hand-written view binding for the date_one_day layout. inflate inflates it unattached, adds it
 * to parent only when asked, then looks up the single-date TextView and keeps both views in final
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.utils.ViewLookup;

import com.allevan.newyorkcomiccon.R;

/** The one-day date picker's layout (date_one_day): the event's single date. */
public final class DateOneDayBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView singleDateTv;

    public DateOneDayBinding(FrameLayout root, TextView singleDateTv) {
        this.root = root;
        this.singleDateTv = singleDateTv;
    }

    public static DateOneDayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated root itself rather than the
        // parent, which the FrameLayout cast below depends on.
        View root = inflater.inflate(R.layout.date_one_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        TextView singleDateTv = (TextView) ViewLookup.findChildView(root, R.id.singleDateTv);
        // A missing view fails at once, with its resource name in the message, instead of leaving
        // a null field.
        if (singleDateTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.singleDateTv)));
        }
        return new DateOneDayBinding((FrameLayout) root, singleDateTv);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
