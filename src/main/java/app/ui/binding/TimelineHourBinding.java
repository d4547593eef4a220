/*
 * Binds a timeline hour label whose inflated root is itself the TextView. inflate therefore stores
 * the same view as both hourText and rootView and records variant 2. getRoot chooses the cast from
 * variant, and getContainer returns the stored root unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.allevan.newyorkcomiccon.R;

public final class TimelineHourBinding implements ViewBinding {
    // Which layout this binding was created for; decides the root's type
    public final int variant;
    public final View hourText;
    public final View rootView;

    public TimelineHourBinding(View rootView, View hourText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.hourText = hourText;
    }

    public TimelineHourBinding(TextView hourText, TextView rootView) {
        this.variant = 2;
        this.hourText = hourText;
        this.rootView = rootView;
    }

    /** Inflated with no parent (the timeline measures and places the view itself). */
    public static TimelineHourBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    public static TimelineHourBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller must add the view to a parent.
        View view = inflater.inflate(R.layout.timeline_hour_view, parent, false);
        // A null inflation result is reported as a NullPointerException naming rootView, before
        // the TextView cast.
        if(view == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) view;
        // The same view is passed twice, so in variant 2 hourText and rootView are the same
        // object.
        return new TimelineHourBinding(textView, textView);
    }

    /**
     * Both branches cast the root to FrameLayout; getRoot uses this for variants 0 and 3.
     */
    public final FrameLayout asFrameLayout() {
        int variant = this.variant;
        View rootView = this.rootView;
        switch (variant) {
            case 0:
                return (FrameLayout) rootView;
            default:
                return (FrameLayout) rootView;
        }
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        View rootView = this.rootView;
        // Variant 2 returns hourText as a TextView, variant 1 returns the root uncast, and any
        // variant above 3 casts the root to FragmentContainerView.
        switch (variant) {
            case 0:
                return asFrameLayout();
            case 1:
                return rootView;
            case 2:
                return (TextView) hourText;
            case 3:
                return asFrameLayout();
            default:
                return (FragmentContainerView) rootView;
        }
    }


    /** Variant 4 (activity_main): the root is the fragment container. */
    public View getContainer() {
        return rootView;
    }
}
