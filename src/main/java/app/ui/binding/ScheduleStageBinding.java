/*
 * Binds the views of a schedule stage. bind checks the image, map pin and text children in that
 * order and records variant 1 with a LinearLayout root. The variant-6 constructor stores a
 * different layout in the same fields, and getRoot chooses both the field and the cast according
 * to variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.utils.ViewLookup;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.allevan.newyorkcomiccon.R;

public final class ScheduleStageBinding implements ViewBinding {
    // Which layout this binding was created for; decides the root's type
    public final int variant;
    public final View rootView;
    public final View stageIv;
    public final View stageMapPin;
    /**
     * Typed Object so one field can hold either a MaterialTextView from bind or any value passed
     * to the generic constructor.
     */
    public final Object stageTv;

    public ScheduleStageBinding(View rootView, View stageIv, View stageMapPin, Object stageTv, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.stageIv = stageIv;
        this.stageMapPin = stageMapPin;
        this.stageTv = stageTv;
    }

    /**
     * Variant 6 stores the frame in stageMapPin and the image in rootView; getRoot's default
     * branch therefore returns the frame as the root.
     */
    public ScheduleStageBinding(FrameLayout frame, ShapeableImageView image, MaterialTextView title, MaterialTextView subtitle) {
        this.variant = 6;
        this.stageMapPin = frame;
        this.rootView = image;
        this.stageIv = title;
        this.stageTv = subtitle;
    }

    public static ScheduleStageBinding bind(View root) {
        // As in the other bind methods, id follows each lookup so the exception names the first
        // missing child; if only stage_tv is missing, the message names R.id.stage_tv.
        int id = R.id.stage_iv;
        AppCompatImageView stageIv = (AppCompatImageView) ViewLookup.findChildView(root, R.id.stage_iv);
        if(stageIv != null) {
            id = R.id.stage_map_pin;
            AppCompatImageView stageMapPin = (AppCompatImageView) ViewLookup.findChildView(root, R.id.stage_map_pin);
            if(stageMapPin != null) {
                id = R.id.stage_tv;
                MaterialTextView stageTv = (MaterialTextView) ViewLookup.findChildView(root, R.id.stage_tv);
                if(stageTv != null) {
                    // root must be a LinearLayout, which matches getRoot's case 1.
                    return new ScheduleStageBinding((LinearLayout) root, stageIv, stageMapPin, stageTv, 1);
                }
            }
        }
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public final ConstraintLayout asConstraintLayout() {
        int variant = this.variant;
        View rootView = this.rootView;
        switch (variant) {
            case 2:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        View rootView = this.rootView;
        // Variant 0 casts to MaterialCardView, 1 to LinearLayout, 2 and 5 to ConstraintLayout, and
        // 3 and 4 return the root uncast. Any other variant, such as 6, returns stageMapPin as a
        // FrameLayout.
        switch (variant) {
            case 0:
                return (MaterialCardView) rootView;
            case 1:
                return (LinearLayout) rootView;
            case 2:
                return asConstraintLayout();
            case 3:
            case 4:
                return rootView;
            case 5:
                return asConstraintLayout();
            default:
                return (FrameLayout) stageMapPin;
        }
    }

}
