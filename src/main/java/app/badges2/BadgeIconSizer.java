/*
 * Sizes the header background image so its bottom edge lands halfway down the icon plus padding,
 * and tints it from the header theme. The width is the root view's current width. It reads
 * iconView's top and the root width, which hold laid-out values only after layout; before that
 * both read 0, so it gives useful sizes only when run after layout.
 */
package app.badges2;

import android.content.res.ColorStateList;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.binding.BadgesFragmentBinding;
import badgestyle.ThemeConfig;
import app.utils.ColorResolver;

import badgestyle.BadgesStyle;

import geomap.CoroutineUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import services.ServiceScope;

public final class BadgeIconSizer implements Runnable {
    public final BadgesFragmentBinding binding;
    public final int iconSize;
    public final int padding;

    public BadgeIconSizer(BadgesFragmentBinding binding, int iconSize, int padding) {
        this.binding = binding;
        this.iconSize = iconSize;
        this.padding = padding;
    }

    @Override
    public final void run() {
        KProperty<Object>[] properties = BadgesFragment.delegatedProperties;

        BadgesFragmentBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$this_apply");

        int imageViewTop = binding.iconView.getTop();

        int requiredHeight = this.iconSize / 2;
        // Worked example: iconSize 80, icon top 40 and padding 16 give 40 + 40 + 16 = 96 pixels of
        // height. An odd iconSize such as 81 still contributes 40, since the division is integer.
        int layoutHeight = requiredHeight + imageViewTop + this.padding;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(binding.root.getWidth(), layoutHeight);
        ImageView icon = binding.backgroundImage;

        icon.setLayoutParams(params);

        ThemeConfig themeConfigRecipe = BadgesStyle.current.header;
        themeConfigRecipe.getClass();

        ServiceScope serviceScope = CoroutineUtils.getServiceScope();

        ArrayList themeConfig = themeConfigRecipe.getColors("background");
        ThemeConfig.Companion.getClass();

        // The header's "background" colors are passed with background.primary from the default
        // theme. The result is applied as a single-color tint to the image.
        int imageColor = ColorResolver.resolveColor(serviceScope, themeConfig, ThemeConfig.ThemeConfigDefaults.defaults().background.primary);
        ColorStateList tintList = ColorStateList.valueOf(imageColor);
        icon.setImageTintList(tintList);
    }
}
