package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allevan.newyorkcomiccon.R;

/**
 * The finite date picker's layout (date_picker_finite): its three day buttons with the barriers and
 * guidelines that centre two of them, under a ConstraintLayout.
 */
public final class DatePickerFiniteBinding implements ViewBinding {
    public final ConstraintLayout root;

    public DatePickerFiniteBinding(ConstraintLayout root) {
        this.root = root;
    }

    public static DatePickerFiniteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.date_picker_finite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DatePickerFiniteBinding((ConstraintLayout) root);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
