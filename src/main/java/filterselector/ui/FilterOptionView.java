package filterselector.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;

import bindings.InboxHeaderBinding;

import com.google.android.material.textview.MaterialTextView;
import com.allevan.newyorkcomiccon.R;

import geomap.CoroutineUtils;

import compat.ResourceHolder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import services.ServiceScope;

import styling.TypographyHolder;

import app.recipe2.ThemeConfig;
import app.recipe2.ThemeHolder;

import typography.TextStyleKeys;
import typography.TextStyles;

import app.utils.ColorResolver;
import utils.ViewUtils;

/**
 * Row for one filter option: a checkbox plus a label. It implements Checkable with its own flag,
 * so the layout's drawable state and the checkbox stay in step.
 */
public final class FilterOptionView extends LinearLayout implements Checkable {
    public final InboxHeaderBinding binding;
    public boolean checked;

    public FilterOptionView(Context context) {
        super(context, null);
        // The layout is inflated into this view first, because the lookups below search its
        // children.
        LayoutInflater.from(context).inflate(R.layout.filter_option_recycler_item, this);
        int id = R.id.filter_item_cb;
        // id always names the view being looked up, so the exception below reports whichever view
        // was missing first.
        CheckBox checkbox = (CheckBox) ViewUtils.findView(this, R.id.filter_item_cb);
        if (checkbox != null) {
            id = R.id.filter_item_tv;
            MaterialTextView textView = (MaterialTextView) ViewUtils.findView(this, R.id.filter_item_tv);
            if (textView != null) {
                this.binding = new InboxHeaderBinding(this, checkbox, textView, 0);
                ThemeHolder.Sections.ThemeSource themeSource = ThemeHolder.theme.source;
                themeSource.getClass();
                ServiceScope c = CoroutineUtils.koin();
                ArrayList s = themeSource.lookup("name");
                ThemeConfig.Companion.getClass();
                textView.setTextColor(ColorResolver.resolve(c, s, ThemeConfig.ThemeConfigDefaults.get().colors.primary));
                TypographyHolder.Companion.getClass();
                TextStyles textStyles = TypographyHolder.styles.textStyles;
                textStyles.getClass();
                ViewUtils.setTypography(textView, textStyles.style("name", TextStyleKeys.Style.bodyXL));
                Object obj = ResourceHolder.resources;
                Drawable uncheckedSwitchDrawable = ResourceHolder.Drawables.load(context, R.drawable.filter_button_item_unchecked);
                Drawable checkedSwitchDrawable = ResourceHolder.Drawables.load(context, R.drawable.filter_button_item_checked);
                // The checkbox button shows a different drawable for each checked state.
                StateListDrawable result = new StateListDrawable();
                result.addState(new int[]{android.R.attr.state_checked}, checkedSwitchDrawable);
                result.addState(new int[]{-android.R.attr.state_checked}, uncheckedSwitchDrawable);
                checkbox.setButtonDrawable(result);
                // One tint list covers both the checked and unchecked drawables.
                checkbox.setButtonTintList(themeSource.tint.get());
                return;
            }
        }
        // Reached only when the checkbox or the label is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(id)));
    }

    @Override
    public final boolean isChecked() {
        return this.checked;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is asked for so the checked state can be merged in. Without room for it,
        // mergeDrawableStates has nowhere to write.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.checked) {
            View.mergeDrawableStates(drawableState, checkedState);
        }
        Intrinsics.checkNotNullExpressionValue(drawableState, "intArray");
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // The flag is stored first, since onCreateDrawableState reads it during the refreshes
        // below. The checkbox and this layout are both refreshed so their drawables match.
        this.checked = checked;
        InboxHeaderBinding inboxHeaderBinding = this.binding;
        ((CheckBox) inboxHeaderBinding.control).setChecked(checked);
        ((CheckBox) inboxHeaderBinding.control).refreshDrawableState();
        refreshDrawableState();
    }

    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "title");
        ((MaterialTextView) this.binding.label).setText(str);
    }

    @Override
    public final void toggle() {
        // Goes through setChecked so the checkbox and the drawable state follow the new value.
        setChecked(!this.checked);
    }
    public static final class Companion {
    }
    @Deprecated
    public static final int[] checkedState = {16842912};
    private static final FilterOptionView.Companion Companion = new FilterOptionView.Companion();
}
