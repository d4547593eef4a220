/*
 * Binds link items to rows built from a layout that holds an image button and a text label, and
 * sends taps back to a callback supplied by the caller. onCreateViewHolder inflates the layout and
 * wraps it in a LinkItemViewHolder, which gets a Translator and an ImageService through the
 * injector and captures the widget's theme style. onBindViewHolder localizes and styles the label
 * and styles the button. It then collects the item's icon flow in the adapter's coroutine scope
 * and keeps the running job on the holder, so the next bind cancels it first. A tap runs
 * LinkItemClickHandler, which calls the adapter's onItemSelected and logs the item's analytics.
 */
package jaltavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.imageservice.ImageService;
import app.localization.Translator;
import app.recipe2.ThemeConfig;
import app.recipe2.ThemeHolder;
import app.utils.ColorResolver;
import app.utils.ProjectSwitchingMapper;
import app.utils.ViewUtils;
import app.widget2.WidgetEventAnalytics;


import com.google.android.material.textview.MaterialTextView;
import com.allevan.newyorkcomiccon.R;

import kotlin.jvm.functions.Function1;

import fj.Intrinsics;

import geomap.CoroutineUtils;

import hashing.HashCodes;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.j0_2;

import textstyle.TextStyle;
import textstyle.TextStyleResolver;

import kotlin.Unit;

import typography.TypographyHolder;

import ui.UiUtils;
import ui.view.ViewClickExtensionsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import wl.k0_2;

public final class JaltaViaAdapter extends ListAdapter {
    /**
     * Scope that the icon-loading jobs are launched in; a LifecycleCoroutineScope cancels them
     * when its lifecycle is destroyed.
     */
    public final CoroutineScope scope;
    /**
     * Passed to every view holder created here; LinkItemClickHandler invokes it with the tapped
     * item.
     */
    public final Function1<LinkItem, Unit> onItemSelected;

    /**
     * Value for one link: a label that may be null, an icon reference loaded through ImageService,
     * a tint flag, the onTap string that LinkItemTapHandler hands to the layout, and tap analytics
     * that may be null.
     */
    public static final class LinkItem {
        public final String icon;
        public final WidgetEventAnalytics onTapAnalytics;
        public final String onTap;
        /**
         * When true and a non-null icon arrives, LinkIconBinder tints it with the button style's
         * icon colour.
         */
        public final boolean shouldColor;
        public final String text;

        public LinkItem(String text, String icon, boolean shouldColor, String onTap, WidgetEventAnalytics onTapAnalytics) {
            Intrinsics.e(icon, "icon");
            Intrinsics.e(onTap, "onTap");
            this.text = text;
            this.icon = icon;
            this.shouldColor = shouldColor;
            this.onTap = onTap;
            this.onTapAnalytics = onTapAnalytics;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LinkItem)) {
                return false;
            }
            LinkItem linkItem = (LinkItem) obj;
            // Checks all five fields, so two links with the same label but a different onTap or
            // analytics event are not equal.
            return Intrinsics.a(this.text, linkItem.text) && Intrinsics.a(this.icon, linkItem.icon) && this.shouldColor == linkItem.shouldColor && Intrinsics.a(this.onTap, linkItem.onTap) && Intrinsics.a(this.onTapAnalytics, linkItem.onTapAnalytics);
        }

        @Override
        public final int hashCode() {
            String str = this.text;
            int textHash = (str == null ? 0 : str.hashCode()) * 31;
            int iconHash = HashCodes.combine(this.icon, textHash, 31);
            int colorFlag = this.shouldColor ? 1 : 0;
            // The conditional yields 0 or 1 either way, so a tinted item adds 1 before the next
            // multiply by 31.
            int colorHash = (iconHash + (colorFlag != 0 ? 1 : colorFlag)) * 31;
            int onTapHash = HashCodes.combine(this.onTap, colorHash, 31);
            WidgetEventAnalytics widgetEventAnalytics = this.onTapAnalytics;
            return onTapHash + (widgetEventAnalytics != null ? widgetEventAnalytics.hashCode() : 0);
        }

        @Override
        public final String toString() {
            String text = this.text;
            String icon = this.icon;
            boolean shouldColor = this.shouldColor;
            String onTap = this.onTap;
            WidgetEventAnalytics widgetEventAnalytics = this.onTapAnalytics;
            StringBuilder sb = new StringBuilder();
            sb.append("LinkItem(text=");
            sb.append(text);
            sb.append(", icon=");
            sb.append(icon);
            sb.append(", shouldColor=");
            sb.append(shouldColor);
            sb.append(", onTap=");
            sb.append(onTap);
            sb.append(", onTapAnalytics=");
            sb.append(widgetEventAnalytics);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Holds one row's views together with the services and style that binding reads from it.
     */
    public final class LinkItemViewHolder extends RecyclerView.ViewHolder {
        public final LinksCollectionItemLayoutBinding binding;
        public final ti.k linkRepository;
        public final Function1<LinkItem, Unit> onItemSelected;
        public final ThemeHolder.Widgets.JaltaVia style;
        public final ti.k textResolver;
        /**
         * Job that collects the icon flow for the item currently bound; null until the first bind
         * and replaced on every bind.
         */
        public Job iconJob;

        public LinkItemViewHolder(LinksCollectionItemLayoutBinding binding, Function1<? super LinkItem, Unit> onItemSelected) {
            super(binding.getRoot());
            Intrinsics.e(onItemSelected, "onItemSelected");
            this.binding = binding;
            this.onItemSelected = (Function1<LinkItem, Unit>) onItemSelected;
            // Both service holders are built from provider lambdas that resolve through the
            // injector with Unit as qualifier and no parameters; onBindViewHolder reads them with
            // getValue().
            this.linkRepository = new ti.k<>(new LazyImageKoinProvider(CoroutineUtils.getInjector(), Unit.INSTANCE, new Object[0]));
            this.textResolver = new ti.k<>(new LazyTextStyleProvider(CoroutineUtils.getInjector(), Unit.INSTANCE, new Object[0]));
            // The theme style is captured once per holder; binding takes label colours and button
            // styling from it.
            this.style = ThemeHolder.widgets.jaltaVia;
        }
    }

    /**
     * Both callbacks run the identical comparison, so DiffUtil never sees a matching item whose
     * contents changed; an edited link is treated as removed and inserted.
     */
    public static final class LinkItemDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            LinkItem oldLink = (LinkItem) oldItem;
            LinkItem newLink = (LinkItem) newItem;
            return Intrinsics.a(oldLink, newLink);
        }

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            LinkItem oldLink = (LinkItem) oldItem;
            LinkItem newLink = (LinkItem) newItem;
            return Intrinsics.a(oldLink, newLink);
        }
    }

    /**
     * The diff callback lets ListAdapter compare each submitted list with the current one; the tap
     * handler becomes the onItemSelected that every holder receives.
     */
    public JaltaViaAdapter(LifecycleCoroutineScope lifecycleCoroutineScopeImpl, LinkItemTapHandler linkItemTapHandler) {
        super(new LinkItemDiffCallback());
        this.scope = lifecycleCoroutineScopeImpl;
        this.onItemSelected = linkItemTapHandler;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        Intrinsics.d(item, "getItem(position)");
        LinkItem linkItem = (LinkItem) item;
        LinkItemViewHolder linkItemViewHolder = (LinkItemViewHolder) holder;
        LinksCollectionItemLayoutBinding binding = linkItemViewHolder.binding;
        // The label is set first because the button's content description below copies its text.
        MaterialTextView materialTextView = binding.label;
        String text = linkItem.text;
        // Null text skips localization, and setText(null) leaves the label empty.
        materialTextView.setText(text != null ? ProjectSwitchingMapper.localize((Translator) linkItemViewHolder.textResolver.getValue(), text) : null);
        ThemeHolder.Widgets.JaltaVia style = linkItemViewHolder.style;
        style.getClass();
        resolution.ComponentResolver injector = CoroutineUtils.getInjector();
        ArrayList textColorKeys = style.colorKeys("text");
        ThemeConfig.Companion.getClass();
        // The colour is resolved from the style's "text" colour keys, with the default theme's
        // text colour passed as the alternative.
        materialTextView.setTextColor(ColorResolver.resolveColor(injector, textColorKeys, ThemeConfig.defaults().colors.text));
        TextStyleResolver textStyles = TypographyHolder.widgets.jaltaVia;
        textStyles.getClass();
        // The label's typography comes from the widget's text style resolver under the "text" key,
        // with the bodyXS token passed.
        ViewUtils.applyTextStyle(materialTextView, textStyles.resolve("text", TextStyle.Token.bodyXS));
        AppCompatImageButton appCompatImageButton = binding.button;
        Intrinsics.d(appCompatImageButton, "bind$lambda$2");
        ThemeHolder.Widgets.JaltaVia.Button buttonStyle = style.button;
        appCompatImageButton.setBackgroundTintList(buttonStyle.background.toTintList());
        UiUtils.setOutlineShadowColor(appCompatImageButton, ColorResolver.resolveColor(CoroutineUtils.getInjector(), buttonStyle.colorKeys("shadow"), app.recipe2.ThemeManagerKt.getShadow(ThemeConfig.defaults()).primary));
        // Clears any tint that LinkIconBinder left from an earlier item on this recycled button;
        // only items with shouldColor set apply one again when their icon arrives.
        appCompatImageButton.clearColorFilter();
        // The button is the link's tap target: it reads as the link's label.
        appCompatImageButton.setContentDescription(materialTextView.getText());
        // Each Drawable this flow emits goes to LinkIconBinder, which carries this bind's item,
        // button and holder.
        Flow iconFlow = CoroutineUtils.flowOn(ImageService.DefaultImpls.getImageFlow$default((ImageService) linkItemViewHolder.linkRepository.getValue(), linkItem.icon, 4), k0_2.b);
        LinkIconBinder linkIconBinder = new LinkIconBinder(linkItem, appCompatImageButton, linkItemViewHolder, null);
        // Holders are reused, so the previous item's icon collection is cancelled first; otherwise
        // a late emission could put the old item's icon on this row.
        if (linkItemViewHolder.iconJob != null) {
            linkItemViewHolder.iconJob.cancel((CancellationException) null);
        }
        // The new job is stored on the holder so that the next bind can cancel it.
        linkItemViewHolder.iconJob = CoroutineUtils.launchIn(new j0_2(iconFlow, linkIconBinder), this.scope);
        // Set again on every bind so the handler captures this bind's item and not one from an
        // earlier use of the holder; 1000 is the debounce argument.
        ViewClickExtensionsKt.setDebouncedClickListener(appCompatImageButton, 1000, new LinkItemClickHandler(linkItemViewHolder, linkItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.e(viewGroup, "parent");
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.links_collection_item_layout, viewGroup, false);
        int missingId = R.id.linkItemButton;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewUtils.findChildViewById(viewInflate, R.id.linkItemButton);
        if (appCompatImageButton != null) {
            missingId = R.id.linkItemLabel;
            MaterialTextView materialTextView = (MaterialTextView) ViewUtils.findChildViewById(viewInflate, R.id.linkItemLabel);
            if (materialTextView != null) {
                return new LinkItemViewHolder(new LinksCollectionItemLayoutBinding((ConstraintLayout) viewInflate, appCompatImageButton, materialTextView), this.onItemSelected);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }
}
