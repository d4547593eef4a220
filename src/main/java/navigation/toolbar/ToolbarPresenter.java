/*
 * Configures a KibaToolbar for a fragment. It colours the bar, the back and close icons and the
 * title from a ColorSpec, and applies a title font from an optional TextConfig. It also wires the
 * shared back and close listeners and hides the icons the fragment may not use. The back and close
 * permissions are read from ConfigStore once, in the constructor. bind uses those flags and also
 * stores the colour spec and the text config on the toolbar.
 */
package navigation.toolbar;

import android.content.res.ColorStateList;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.recipe2.ColorSpec;

import com.allevan.lorroren.databinding.KibaToolbarBinding;

import app.utils.ColorResolver;
import app.utils.TextStyler;

import fragments.ConfigStore;

import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar;

import fj.Intrinsics;

import geomap.CoroutineUtils;

import theme.FontMap;
import theme.TextConfig;
import theme.Typography;

public final class ToolbarPresenter implements NavigationPresenter {
    public final ColorSpec topBarColor;
    public final TextConfig config;
    public final boolean canGoBack;
    public final boolean canClose;
    public final String title;
    public final KibaToolbar toolbar;
    public final Fragment fragment;

    /**
     * Convenience form with no title. bind then passes null to setText, which leaves the title
     * empty.
     */
    public ToolbarPresenter(Fragment fragment, KibaToolbar toolbar, ColorSpec topBarColor, TextConfig config) {
        this(fragment, toolbar, topBarColor, config, null);
    }

    public ToolbarPresenter(Fragment fragment, KibaToolbar toolbar, ColorSpec topBarColor, TextConfig config, String title) {
        Intrinsics.e(fragment, "fragment");
        this.toolbar = toolbar;
        this.fragment = fragment;
        this.topBarColor = topBarColor;
        this.config = config;
        this.title = title;
        this.canGoBack = ConfigStore.canNavigateBack(fragment);
        this.canClose = ConfigStore.canClose(fragment);
    }

    @Override // navigation.toolbar.NavigationPresenter
    public final void bind() {
        NavigationPresenter.BackClickListener backClickListener = new NavigationPresenter.BackClickListener(this.fragment.getActivity());
        NavigationPresenter.CloseClickListener closeClickListener = new NavigationPresenter.CloseClickListener(this.fragment);
        KibaToolbar kibaToolbar = this.toolbar;
        ColorSpec topBarColor = this.topBarColor;
        Intrinsics.e(topBarColor, "topBarColor");
        kibaToolbar.topBarColor = topBarColor;
        TextConfig config = this.config;
        kibaToolbar.config = config;
        KibaToolbarBinding binding = kibaToolbar.binding;
        binding.getLayout().setBackgroundColor(topBarColor.background());
        ColorStateList valueOf = ColorStateList.valueOf(topBarColor.foreground());
        AppCompatImageView appCompatImageView = (AppCompatImageView) binding.toolbarBack;
        appCompatImageView.setImageTintList(valueOf);
        appCompatImageView.setOnClickListener(backClickListener);
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) binding.toolbarClose;
        appCompatImageView2.setImageTintList(ColorStateList.valueOf(topBarColor.foreground()));
        appCompatImageView2.setOnClickListener(closeClickListener);
        AppCompatTextView appCompatTextView = (AppCompatTextView) binding.title;
        // The title colour comes from the spec's "title" entry. The spec's fallbackColor is passed
        // to the resolver as the alternative.
        appCompatTextView.setTextColor(ColorResolver.resolve(CoroutineUtils.getResolver(), topBarColor.get("title"), topBarColor.fallbackColor));
        appCompatTextView.setText(this.title);
        // If the config is null or has no fonts, the title keeps its layout's default styling.
        // Otherwise the font is looked up under "normal" with the titleS preset and applied to the
        // title.
        FontMap fonts = config != null ? config.fonts : null;
        if (fonts != null) {
            TextStyler.apply(appCompatTextView, fonts.get("normal", Typography.Preset.titleS));
        }
        boolean canGoBack = this.canGoBack;
        // Unlike NavigationButtonsPresenter, this presenter hides disallowed icons explicitly with
        // GONE (8). A hidden icon takes no space in the bar.
        if (!canGoBack) {
            AppCompatImageView appCompatImageView3 = (AppCompatImageView) binding.toolbarBack;
            Intrinsics.d(appCompatImageView3, "binding.toolbarBack");
            appCompatImageView3.setVisibility(8);
        }
        boolean canClose = this.canClose;
        if (!canClose) {
            AppCompatImageView appCompatImageView4 = (AppCompatImageView) binding.toolbarClose;
            Intrinsics.d(appCompatImageView4, "binding.toolbarClose");
            appCompatImageView4.setVisibility(8);
        }
        // The toolbar is made visible only when at least one icon remains. If neither flag is set,
        // the toolbar keeps its layout visibility, even though its colours and title were applied.
        if (canGoBack || canClose) {
            kibaToolbar.setVisibility(0);
        }
    }
}
