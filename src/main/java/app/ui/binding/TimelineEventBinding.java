/*
 * Binds the views of a timeline event. inflate builds the timeline_event_view layout, checks that
 * its four required children exist and records variant 2 with a LinearLayout root. The variant-0
 * constructor instead stores a card layout's views in the same fields. getRoot, asCardView and
 * asFrameLayout cast the stored root according to variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.utils.ViewLookup;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.allevan.newyorkcomiccon.R;

public final class TimelineEventBinding implements ViewBinding {
    // Which layout this binding was created for; decides the root's type
    public final int variant;
    public final View rootView;
    public final View timelineItemLabel;
    public final View timelineItemMyScheduleButton;
    public final View timelineItemSubtitle;
    /**
     * Typed Object because it holds a LinearLayout from inflate or a CheckedTextView from the
     * variant-0 constructor.
     */
    public final Object timelineItemTextContainer;

    public TimelineEventBinding(View rootView, View timelineItemLabel, View timelineItemMyScheduleButton, View timelineItemSubtitle, Object timelineItemTextContainer, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.timelineItemLabel = timelineItemLabel;
        this.timelineItemMyScheduleButton = timelineItemMyScheduleButton;
        this.timelineItemSubtitle = timelineItemSubtitle;
        this.timelineItemTextContainer = timelineItemTextContainer;
    }

    /**
     * Variant 0 maps firstOption to the schedule-button field, secondOption to subtitle,
     * thirdOption to the text container and card to label, so these field names do not describe
     * the views they hold here.
     */
    public TimelineEventBinding(MaterialCardView rootView, CheckedTextView firstOption, CheckedTextView secondOption, CheckedTextView thirdOption, MaterialCardView card) {
        this.variant = 0;
        this.rootView = rootView;
        this.timelineItemMyScheduleButton = firstOption;
        this.timelineItemSubtitle = secondOption;
        this.timelineItemTextContainer = thirdOption;
        this.timelineItemLabel = card;
    }

    /** Inflated with no parent (the timeline measures and places the view itself). */
    public static TimelineEventBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    public static TimelineEventBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the view to a parent itself.
        View root = inflater.inflate(R.layout.timeline_event_view, parent, false);
        // id tracks the child being checked, in the order label, schedule button, subtitle, text
        // container, so the exception names the first one that is missing.
        int id = R.id.timelineItemLabel;
        MaterialTextView timelineItemLabel = (MaterialTextView) ViewLookup.findChildView(root, R.id.timelineItemLabel);
        if(timelineItemLabel != null) {
            id = R.id.timelineItemMyScheduleButton;
            AppCompatImageView timelineItemMyScheduleButton = (AppCompatImageView) ViewLookup.findChildView(root, R.id.timelineItemMyScheduleButton);
            if(timelineItemMyScheduleButton != null) {
                id = R.id.timelineItemSubtitle;
                MaterialTextView timelineItemSubtitle = (MaterialTextView) ViewLookup.findChildView(root, R.id.timelineItemSubtitle);
                if(timelineItemSubtitle != null) {
                    id = R.id.timelineItemTextContainer;
                    LinearLayout timelineItemTextContainer = (LinearLayout) ViewLookup.findChildView(root, R.id.timelineItemTextContainer);
                    if(timelineItemTextContainer != null) {
                        // The inflated root must be a LinearLayout; getRoot's case 2 returns it
                        // with that cast.
                        return new TimelineEventBinding((LinearLayout) root, timelineItemLabel, timelineItemMyScheduleButton, timelineItemSubtitle, timelineItemTextContainer, 2);
                    }
                }
            }
        }
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Both branches cast to FrameLayout; getRoot calls this for variants 4 and 5.
     */
    public final FrameLayout asFrameLayout() {
        int variant = this.variant;
        View rootView = this.rootView;
        switch (variant) {
            case 4:
                return (FrameLayout) rootView;
            default:
                return (FrameLayout) rootView;
        }
    }

    /**
     * Both branches cast to MaterialCardView; getRoot calls this for variants 0 and 1.
     */
    public final MaterialCardView asCardView() {
        int variant = this.variant;
        View rootView = this.rootView;
        switch (variant) {
            case 0:
                return (MaterialCardView) rootView;
            default:
                return (MaterialCardView) rootView;
        }
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        View rootView = this.rootView;
        // For example, a binding from inflate has variant 2 and returns its LinearLayout root.
        // Variant 3 returns the root uncast, and any variant above 5 casts it to ConstraintLayout.
        switch (variant) {
            case 0:
                return asCardView();
            case 1:
                return asCardView();
            case 2:
                return (LinearLayout) rootView;
            case 3:
                return rootView;
            case 4:
                return asFrameLayout();
            case 5:
                return asFrameLayout();
            default:
                return (ConstraintLayout) rootView;
        }
    }

}
