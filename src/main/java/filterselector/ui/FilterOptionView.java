/*
 * Shows one filter option row, with a label and a checkbox inflated from a layout into this
 * LinearLayout and styled from the current theme. The view implements Checkable itself and keeps
 * its own checked flag. setChecked copies that flag onto the checkbox and into the drawable state,
 * so both the row and the box can redraw for the checked look. Callers set the text through
 * setTitle and the state through setChecked or toggle.
 */
package filterselector.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;

import android.content.res.ColorStateList;
import androidx.core.content.ContextCompat;
import java.util.List;
import theme.FontMap;
import theme.Typography;
import app.recipe2.ColorKeys;
import app.utils.TextStyler;

import com.google.android.material.textview.MaterialTextView;
import com.allevan.newyorkcomiccon.R;

import geomap.CoroutineUtils;


import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import services.ServiceScope;


import app.recipe2.ThemeConfig;
import app.recipe2.ThemeHolder;


import app.utils.ColorResolver;
import app.utils.ViewLookup;

public final class FilterOptionView extends LinearLayout implements Checkable {
    public final FilterOptionRecyclerItemBinding binding;
    public boolean checked;

    public FilterOptionView(Context context) {
        super(context, null);
        LayoutInflater.from(context).inflate(R.layout.filter_option_recycler_item, this);
        // id tracks which child is being looked up, so when a lookup fails the exception names the
        // resource that was missing.
        int id = R.id.filter_item_cb;
        CheckBox checkbox = (CheckBox) ViewLookup.findChildView(this, R.id.filter_item_cb);
        if (checkbox != null) {
            id = R.id.filter_item_tv;
            MaterialTextView textView = (MaterialTextView) ViewLookup.findChildView(this, R.id.filter_item_tv);
            if (textView != null) {
                this.binding = new FilterOptionRecyclerItemBinding(this, checkbox, textView);
                ColorKeys themeSource = ThemeHolder.config;
                themeSource.getClass();
                ServiceScope c = CoroutineUtils.koin();
                List s = themeSource.colorsFor("name");
                ThemeConfig.Companion.getClass();
                // The label colour comes from the theme's "name" colours, with the default text
                // colour as fallback. Its style comes from the bodyXL preset when a font map is
                // current.
                textView.setTextColor(ColorResolver.resolve(c, s, ThemeConfig.defaults().colors.text));
                FontMap textStyles = FontMap.getCurrent();
                TextStyler.apply(textView, textStyles == null ? null : textStyles.get("normal", Typography.Preset.bodyXL));
                Drawable uncheckedSwitchDrawable = ContextCompat.getDrawable(context, R.drawable.filter_button_item_unchecked);
                Drawable checkedSwitchDrawable = ContextCompat.getDrawable(context, R.drawable.filter_button_item_checked);
                // The checkbox button shows a different drawable for each checked state.
                StateListDrawable result = new StateListDrawable();
                // State entries are matched in order, so the checked drawable is listed first and
                // the unchecked one is used otherwise.
                result.addState(new int[]{android.R.attr.state_checked}, checkedSwitchDrawable);
                result.addState(new int[]{-android.R.attr.state_checked}, uncheckedSwitchDrawable);
                checkbox.setButtonDrawable(result);
                // The checkbox tint uses the theme's "checkbox" colours, again falling back to the
                // default text colour.
                checkbox.setButtonTintList(ColorStateList.valueOf(ColorResolver.resolve(c, themeSource.colorsFor("checkbox"), ThemeConfig.defaults().colors.text)));
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(id)));
    }

    @Override
    public final boolean isChecked() {
        return this.checked;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room to add checkedState when the
        // row is checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.checked) {
            View.mergeDrawableStates(drawableState, checkedState);
        }
        Intrinsics.checkNotNullExpressionValue(drawableState, "intArray");
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // The field is updated first because onCreateDrawableState reads it during the refresh
        // below. Both the control and this view are refreshed so each re-evaluates its drawables.
        this.checked = checked;
        this.binding.control.setChecked(checked);
        this.binding.control.refreshDrawableState();
        refreshDrawableState();
    }

    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "title");
        ((MaterialTextView) this.binding.label).setText(str);
    }

    @Override
    public final void toggle() {
        setChecked(!this.checked);
    }
    public static final class Companion {
    }
    @Deprecated
    public static final int[] checkedState = {16842912};
    private static final FilterOptionView.Companion Companion = new FilterOptionView.Companion();
}
