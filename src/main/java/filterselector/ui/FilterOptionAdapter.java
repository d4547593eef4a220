/*
 * Displays filter entries in a RecyclerView list, either as plain header text or as checkable
 * option rows. getItemViewType maps each item's subtype to 0 for headers and 1 for options.
 * onCreateViewHolder builds the matching holder from that number, and onBindViewHolder hands the
 * item to that holder's bind. Both holder kinds share a lazily resolved Translator that turns each
 * item's title into display text. Option rows pass taps to the item's own onTap callback, so
 * selection state stays with whoever built the items, and a row only shows the checked flag it was
 * given.
 */
package filterselector.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.Unit;

import ui.view.ViewClickExtensionsKt;

import geomap.CoroutineUtils;

import diffing.DiffCallback;

import enums.EnumSupport;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import resolution.ComponentResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.localization.Translator;

import injection.ParametersHolder;

import services.ServiceScope;

import theme.FontMap;
import theme.Typography;
import app.recipe2.ColorKeys;
import app.utils.TextStyler;
import java.util.List;

import app.recipe2.ThemeConfig;
import app.recipe2.ThemeHolder;


import app.utils.CallResult;
import app.utils.ColorResolver;
import app.utils.ProjectSwitchingMapper;

public final class FilterOptionAdapter extends ListAdapter {

    public FilterOptionAdapter() {
        super(new DiffCallback(5));
    }

    /**
     * Returns 0 for a header and 1 for an option, and any other subtype throws. onCreateViewHolder
     * picks the holder by these same numbers, so the two must stay aligned with its branches.
     */
    @Override
    public final int getItemViewType(int i) {
        FilterOptionItem filterOption = (FilterOptionItem) getItem(i);
        if (filterOption instanceof FilterOptionItem.HeaderItem) {
            return 0;
        }
        if (filterOption instanceof FilterOptionItem.OptionItem) {
            return 1;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because every holder made by onCreateViewHolder is a
        // FilterItemViewHolder. The holder then casts the item further to the type it expects.
        FilterOptionAdapter.FilterItemViewHolder filterItemViewHolder = (FilterOptionAdapter.FilterItemViewHolder) viewHolder;
        FilterOptionItem item = (FilterOptionItem) getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "item");
        filterItemViewHolder.bind(item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        FilterOptionAdapter.FilterItemViewHolder optionViewHolder;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Finds the first value of EnumSupport.values(2) whose ordinal equals the requested view
        // type. If none matches, the loop ends and the NoSuchElementException below is thrown.
        for (int iVar : EnumSupport.values(2)) {
            if (EnumSupport.ordinal(iVar) == i) {
                int sVar = EnumSupport.ordinal(iVar);
                // Type 0 gets a bare TextView. Its colour comes from the theme's "title" colours,
                // falling back to the default text colour, and it takes the titleM preset when a
                // font map is current. With no font map, null is passed as the style.
                if (sVar == 0) {
                    Context context = viewGroup.getContext();
                    TextView textView = new TextView(context);
                    ColorKeys themeConfig = ThemeHolder.config;
                    themeConfig.getClass();
                    ServiceScope c = CoroutineUtils.koin();
                    List s = themeConfig.colorsFor("title");
                    ThemeConfig.Companion.getClass();
                    textView.setTextColor(ColorResolver.resolve(c, s, ThemeConfig.defaults().colors.text));
                    FontMap textStyles = FontMap.getCurrent();
                    TextStyler.apply(textView, textStyles == null ? null : textStyles.get("normal", Typography.Preset.titleM));
                    optionViewHolder = new FilterItemViewHolder.TitleViewHolder(textView);
                } else if (sVar == 1) {
                    Context context2 = viewGroup.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "parent.context");
                    FilterOptionView filterOptionView = new FilterOptionView(context2);
                    // Option rows fill the parent's width and wrap their content's height.
                    filterOptionView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                    optionViewHolder = new FilterItemViewHolder.OptionViewHolder(filterOptionView);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return optionViewHolder;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    public abstract static class FilterItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Resolved on first use, so no Translator is looked up until a holder binds its first
         * item. Each holder keeps its own lazy value.
         */
        public final Lazy strings;

        public FilterItemViewHolder(View view) {
            super(view);
            FilterOptionAdapter.FilterItemViewHolder.StringResolverLambda stringResolverLambda = StringResolverLambda.INSTANCE;
            this.strings = kotlin.LazyKt.lazy(stringResolverLambda);
        }

        public abstract void bind(FilterOptionItem filterOption);

        public static final class StringResolverLambda extends Lambda implements Function0 {
            public static final FilterOptionAdapter.FilterItemViewHolder.StringResolverLambda INSTANCE = new FilterOptionAdapter.FilterItemViewHolder.StringResolverLambda();

            public StringResolverLambda() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Asks the component resolver for a Translator with an empty parameter list and
                // unwraps the call result.
                ComponentResolver resolver = CoroutineUtils.koin();
                Object[] parameters = new Object[0];
                return (Translator) CallResult.unwrap(resolver.resolve(Reflection.getOrCreateKotlinClass(Translator.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(parameters, 0))));
            }
        }

        public static final class OptionViewHolder extends FilterOptionAdapter.FilterItemViewHolder {
            public final FilterOptionView filterView;

            public OptionViewHolder(FilterOptionView filterOptionView) {
                super(filterOptionView);
                this.filterView = filterOptionView;
            }

            @Override
            public final void bind(FilterOptionItem filterOption) {
                // Only holders made for view type 1 are bound here, and those receive OptionItem
                // entries, so the cast matches.
                FilterOptionItem.OptionItem option = (FilterOptionItem.OptionItem) filterOption;
                String localize = ProjectSwitchingMapper.localize((Translator) this.strings.getValue(), option.title);
                FilterOptionView filterOptionView = this.filterView;
                filterOptionView.setTitle(localize);
                filterOptionView.setChecked(option.checked);
                // The click listener captures the item given to this bind, so a tap runs that
                // item's onTap and not the one from an earlier bind of the same recycled view.
                ViewClickExtensionsKt.setDebouncedClickListener(filterOptionView, 100, new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        Intrinsics.checkNotNullParameter((View) obj, "it");
                        option.onTap.invoke();
                        return Unit.INSTANCE;
                    }
                });
            }

        }

        public static final class TitleViewHolder extends FilterOptionAdapter.FilterItemViewHolder {
            public final TextView titleView;

            public TitleViewHolder(TextView titleView) {
                super(titleView);
                this.titleView = titleView;
            }

            @Override
            public final void bind(FilterOptionItem filterOption) {
                // Uses getTitle, so it would show any item's title, not only a header's.
                String localize = ProjectSwitchingMapper.localize((Translator) this.strings.getValue(), filterOption.getTitle());
                this.titleView.setText(localize);
            }
        }

    }

}
