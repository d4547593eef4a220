/*
 * Binds the views of a schedule item. bind finds the five required children by ID, builds a nested
 * ScheduleStageBinding for the stage child and records variant 1. The other constructors record
 * other layouts, with the caller's variant or variant 3. Because several layouts share one class,
 * fields are typed as View or Object, and getRoot picks the root's cast from variant.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.utils.ViewLookup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.allevan.newyorkcomiccon.R;

public final class ScheduleItemBinding implements ViewBinding {
    // Which layout this binding was created for; decides the root's type
    public final int variant;
    public final AppCompatImageView scheduleItemAddRemove;
    public final View scheduleItemIv;
    /**
     * Typed Object because it holds a ScheduleStageBinding for variant 1, an AppCompatTextView
     * from the generic constructor, or a MaterialButton for variant 3; callers must cast it
     * according to variant.
     */
    public final Object scheduleItemStage;
    public final View scheduleItemTvDayOfEvent;
    public final View scheduleItemTvTimeOfEvent;
    public final ViewGroup rootView;

    /**
     * The caller chooses variant, and the stage slot gets a plain text view here.
     */
    public ScheduleItemBinding(ConstraintLayout rootView, AppCompatImageView scheduleItemAddRemove, AppCompatImageView scheduleItemIv, View scheduleItemTvDayOfEvent, View scheduleItemTvTimeOfEvent, AppCompatTextView scheduleItemStage, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.scheduleItemAddRemove = scheduleItemAddRemove;
        this.scheduleItemIv = scheduleItemIv;
        this.scheduleItemTvDayOfEvent = scheduleItemTvDayOfEvent;
        this.scheduleItemTvTimeOfEvent = scheduleItemTvTimeOfEvent;
        this.scheduleItemStage = scheduleItemStage;
    }

    /**
     * Used by bind; always variant 1, with the stage slot holding a nested binding.
     */
    public ScheduleItemBinding(ConstraintLayout rootView, AppCompatImageView scheduleItemAddRemove, AppCompatImageView scheduleItemIv, ScheduleStageBinding scheduleItemStage, MaterialTextView scheduleItemTvDayOfEvent, MaterialTextView scheduleItemTvTimeOfEvent) {
        this.variant = 1;
        this.rootView = rootView;
        this.scheduleItemAddRemove = scheduleItemAddRemove;
        this.scheduleItemIv = scheduleItemIv;
        this.scheduleItemStage = scheduleItemStage;
        this.scheduleItemTvDayOfEvent = scheduleItemTvDayOfEvent;
        this.scheduleItemTvTimeOfEvent = scheduleItemTvTimeOfEvent;
    }

    /**
     * Variant 3 maps its views onto the schedule field names: firstText to day, content to image,
     * icon to add/remove, button to stage, secondText to time.
     */
    public ScheduleItemBinding(CoordinatorLayout rootView, MaterialTextView firstText, LinearLayout content, AppCompatImageView icon, MaterialButton button, MaterialTextView secondText) {
        this.variant = 3;
        this.rootView = rootView;
        this.scheduleItemTvDayOfEvent = firstText;
        this.scheduleItemIv = content;
        this.scheduleItemAddRemove = icon;
        this.scheduleItemStage = button;
        this.scheduleItemTvTimeOfEvent = secondText;
    }

    public static ScheduleItemBinding bind(View view) {
        // id always names the lookup in progress, so a null result lets the exception report that
        // view. For example, if the image is found but the stage is not, id is
        // R.id.scheduleItemStage.
        int id = R.id.scheduleItemAddRemove;
        AppCompatImageView scheduleItemAddRemove = (AppCompatImageView) ViewLookup.findChildView(view, R.id.scheduleItemAddRemove);
        if(scheduleItemAddRemove != null) {
            id = R.id.scheduleItemIv;
            AppCompatImageView scheduleItemIv = (AppCompatImageView) ViewLookup.findChildView(view, R.id.scheduleItemIv);
            if(scheduleItemIv != null) {
                id = R.id.scheduleItemStage;
                View stage = ViewLookup.findChildView(view, R.id.scheduleItemStage);
                if(stage != null) {
                    // Missing children inside the stage are reported by
                    // ScheduleStageBinding.bind's own exception, not this one.
                    ScheduleStageBinding scheduleItemStage = ScheduleStageBinding.bind(stage);
                    id = R.id.scheduleItemTvDayOfEvent;
                    MaterialTextView scheduleItemTvDayOfEvent = (MaterialTextView) ViewLookup.findChildView(view, R.id.scheduleItemTvDayOfEvent);
                    if(scheduleItemTvDayOfEvent != null) {
                        id = R.id.scheduleItemTvTimeOfEvent;
                        MaterialTextView scheduleItemTvTimeOfEvent = (MaterialTextView) ViewLookup.findChildView(view, R.id.scheduleItemTvTimeOfEvent);
                        if(scheduleItemTvTimeOfEvent != null) {
                            // view must be a ConstraintLayout, or the cast throws
                            // ClassCastException.
                            return new ScheduleItemBinding((ConstraintLayout) view, scheduleItemAddRemove, scheduleItemIv, scheduleItemStage, scheduleItemTvDayOfEvent, scheduleItemTvTimeOfEvent);
                        }
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Every branch casts to ConstraintLayout, so a variant-3 binding with a CoordinatorLayout root
     * throws ClassCastException here.
     */
    public final ConstraintLayout asConstraintLayout() {
        int variant = this.variant;
        ViewGroup rootView = this.rootView;
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            case 1:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    @Override
    public final View getRoot() {
        // Variants 0 to 2 go through asConstraintLayout; any other variant, including 3, casts the
        // root to CoordinatorLayout.
        switch (variant) {
            case 0:
                return asConstraintLayout();
            case 1:
                return asConstraintLayout();
            case 2:
                return asConstraintLayout();
            default:
                return (CoordinatorLayout) rootView;
        }
    }

}
