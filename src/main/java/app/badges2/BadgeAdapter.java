/*
 * Adapts a list of badge entries into card rows for a RecyclerView. onCreateViewHolder inflates
 * badges_item, looks up its image and text children, and paints the card background, shadow and
 * border from the card section of BadgesStyle.current. onBindViewHolder then fills a holder from
 * the entry at its position, choosing text color and typography by whether the badge is earned.
 * The badges list is the only data source and is read by both getItemCount and onBindViewHolder. A
 * click on a row goes through BadgeItemClickAction to the onItemClick callback with that row's
 * badge.
 */
package app.badges2;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import badgestyle.ThemeConfig;
import app.utils.ColorResolver;
import app.utils.ViewUtils;

import badges2.BadgeViewData;

import badgestyle.BadgesStyle;

import badgetypography.BadgesTypography;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.allevan.newyorkcomiccon.R;

import geomap.CoroutineUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import layouts.InboxHeaderBinding;

import services.ServiceScope;

import textstyle.TextStyle;
import textstyle.TextStyleResolver;

import ui.UiUtils;

import ui.view.ViewClickExtensionsKt;

public final class BadgeAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so no rows show until a caller adds entries. Elements are cast to
     * BadgeViewData only when bound, so anything else placed here fails with ClassCastException at
     * bind time rather than when it is added.
     */
    public final ArrayList badges;
    /**
     * Receives the badge of a tapped row; BadgeItemClickAction reads this field at click time.
     */
    public final Function1<BadgeViewData, Unit> onItemClick;

    public BadgeAdapter(BadgeClickHandler onItemClick) {
        this.onItemClick = onItemClick;
        this.badges = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.badges.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns BadgeViewHolder.
        BadgeViewHolder badgeHolder = (BadgeViewHolder) holder;

        BadgeViewData badge = (BadgeViewData) this.badges.get(position);
        // A null entry in the list fails here before any view is touched.
        Intrinsics.checkNotNullParameter(badge, "badgeViewData");

        InboxHeaderBinding binding = badgeHolder.binding;

        TextView nameView = (MaterialTextView) binding.textView;

        TextStyle style;
        // Both branches read the same "background" colors of card.text. They differ only in the
        // default passed with them (content.primary when earned, content.tertiary when not) and in
        // the label style key, "unlocked" versus "locked".
        if (badge.isEarned) {

            BadgesStyle.Style recipe = BadgesStyle.current;

            ThemeConfig backgroundThemeConfig = recipe.card.text;
            backgroundThemeConfig.getClass();

            ServiceScope serviceScope = CoroutineUtils.getServiceScope();
            ArrayList colorConfigs = backgroundThemeConfig.getColors("background");

            ThemeConfig.Companion.getClass();

            int color = ColorResolver.resolveColor(serviceScope, colorConfigs, ThemeConfig.ThemeConfigDefaults.defaults().content.primary);
            nameView.setTextColor(color);

            BadgesTypography.instance.getClass();

            TextStyleResolver typography = BadgesTypography.current.badge.label;
            typography.getClass();

            style = typography.resolve("unlocked", TextStyle.Token.headlineS);
        } else {

            BadgesStyle.Style recipe = BadgesStyle.current;

            ThemeConfig backgroundThemeConfig = recipe.card.text;
            backgroundThemeConfig.getClass();

            ServiceScope serviceScope = CoroutineUtils.getServiceScope();
            ArrayList colorConfigs = backgroundThemeConfig.getColors("background");

            ThemeConfig.Companion.getClass();

            int color = ColorResolver.resolveColor(serviceScope, colorConfigs, ThemeConfig.ThemeConfigDefaults.defaults().content.tertiary);
            nameView.setTextColor(color);

            BadgesTypography.instance.getClass();

            TextStyleResolver typography = BadgesTypography.current.badge.label;
            typography.getClass();

            style = typography.resolve("locked", TextStyle.Token.headlineS);
        }

        // Color and style are set on every bind, in both branches, so a recycled holder never
        // keeps the look of the badge it showed before.
        ViewUtils.applyTextStyle(nameView, style);

        nameView.setText(badge.name);
        // A non-null image is set. With null, the view is cleared, so no drawable from an earlier
        // bind of this holder remains.
        Drawable badgeImage = badge.image;
        if (badgeImage != null) {
            ((ImageView) binding.imageView).setImageDrawable(badgeImage);
        } else {
            ((ImageView) binding.imageView).setImageDrawable(null);
        }

        View itemView = badgeHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        // A new action capturing this badge is attached on each bind, so a click reports the badge
        // bound at that moment rather than one from an earlier use of the holder. The 1000 is the
        // debounce value handed to the extension.
        ViewClickExtensionsKt.setDebouncedClickListener(
            itemView,
            1000,
            new BadgeItemClickAction(this, badge));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view itself; attaching it here
        // would give it a parent before RecyclerView adds it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.badges_item, parent, false);

        int id;
        // id is assigned inside each lookup so that, on failure, it holds the id of the view that
        // was missing. For example, if imageView is found but textView is not, id ends as
        // R.id.textView and the exception names that view.
        ImageView imageView = (ImageView) ViewUtils.findChildViewById(itemView, id = R.id.imageView);
        if (imageView != null) {
            MaterialTextView textView = (MaterialTextView) ViewUtils.findChildViewById(itemView, id = R.id.textView);
            if (textView != null) {
                // The layout root must be a MaterialCardView, or this cast throws
                // ClassCastException.
                InboxHeaderBinding binding = new InboxHeaderBinding((MaterialCardView) itemView, imageView, textView, 5);
                BadgesStyle.Style recipe = BadgesStyle.current;

                ThemeConfig theme = recipe.card;
                theme.getClass();

                ServiceScope serviceScope = CoroutineUtils.getServiceScope();
                ArrayList colorConfigs = theme.getColors("background");

                ThemeConfig.Companion.getClass();

                // Card background comes from the card's "background" colors, passed together with
                // surface.secondary from the default theme.
                int color = ColorResolver.resolveColor(serviceScope, colorConfigs, ThemeConfig.ThemeConfigDefaults.defaults().surface.secondary);

                MaterialCardView materialCardView = (MaterialCardView) binding.root;
                materialCardView.setCardBackgroundColor(color);

                ThemeConfig cardTheme = recipe.card;
                cardTheme.getClass();

                int shadowColor = ColorResolver.resolveColor(
                    CoroutineUtils.getServiceScope(),
                    cardTheme.getColors("shadow"),
                    ThemeConfig.ThemeConfigDefaults.defaults().shadow.secondary);

                UiUtils.setOutlineShadowColor(materialCardView, shadowColor);

                // Border color comes from the card's "border" entries, passed with the same
                // surface.secondary default that the background uses.
                int strokeColor = ColorResolver.resolveColor(
                    CoroutineUtils.getServiceScope(),
                    cardTheme.getColors("border"),
                    ThemeConfig.ThemeConfigDefaults.defaults().surface.secondary);
                materialCardView.setStrokeColor(strokeColor);

                return new BadgeViewHolder(binding);
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        String missingId = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Keeps the binding so each bind reaches the image and text views without looking them up
     * again. The binding's root must be a MaterialCardView for the super call's cast.
     */
    public static final class BadgeViewHolder extends RecyclerView.ViewHolder {
        public final InboxHeaderBinding binding;

        public BadgeViewHolder(InboxHeaderBinding binding) {
            super((MaterialCardView) binding.root);
            this.binding = binding;
        }
    }
}
