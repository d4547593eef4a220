/*
 * The base fragment for onboarding pages, whose layout id and typed page data travel in the
 * fragment arguments. The constructor writes both into the arguments bundle and gives each of the
 * three k fields an initializer lambda. The layoutId and data fields read those arguments back,
 * and data decodes through the subclass's loadPageData. The windowFlags field receives the
 * navigation bar colour. onCreateView takes the base view or, if there is none, the root of the
 * subclass's view binding, and sets the layout direction from the locale. onViewCreated colours
 * the navigation bar when asked and binds an optional toolbar controller.
 */
package onboarding;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import analytics.screen.ScreenViewAnalytics;

import app.utils.ColorResolver;

import fj.Intrinsics;

import geomap.CoroutineUtils;

import androidx.viewbinding.ViewBinding;

import navigation.toolbar.NavigationPresenter;

import serialization.codec.Codec;
import serialization.codec.SerializationUtils;

import ti.k;

import ui.UiUtils;

import ui.fragment.BaseFragmentKt;

public abstract class OnboardingPageFragment<T extends Codec<T>> extends Fragment {
    public static final Companion Companion = new Companion();
    public final k data;
    public final k layoutId;
    public final k windowFlags;

    public static final class Companion {
    }

    public interface SelectionListener {
        void onSelectionChanged(String id, boolean selected);
    }

    public OnboardingPageFragment(Codec layoutDataKey, String layoutIdKey) throws NoSuchMethodException {
        NavigationBarStyleInitializer navigationBarStyleInitializer = NavigationBarStyleInitializer.INSTANCE;
        this.windowFlags = new k<>(navigationBarStyleInitializer);
        LayoutIdInitializer layoutIdInitializer = new LayoutIdInitializer(this);
        this.layoutId = new k<>(layoutIdInitializer);
        DataInitializer dataInitializer = new DataInitializer(this);
        this.data = new k<>(dataInitializer);
        // Runs after the three fields are assigned and before any arguments are written.
        BaseFragmentKt.checkPublicConstructor(this);
        // Stores the layout id and the encoded layout data in the fragment arguments
        if (layoutDataKey != null) {
            // An empty bundle is created only when none exists, so arguments already present are
            // kept and extended. With a null layoutDataKey, nothing is stored here.
            if (getArguments() == null) {
                setArguments(new Bundle());
            }
            Bundle bundle = getArguments();
            if (bundle != null) {
                // The id is stored even when layoutIdKey is null. Bundle.getString then returns
                // null, and LayoutIdInitializer throws.
                bundle.putString("OnboardingPageLayoutIdKeyArguments", layoutIdKey);
            }
            Bundle bundle2 = getArguments();
            if (bundle2 != null) {
                // The page data is stored through SerializationUtils.putEncodable under the key
                // that DataInitializer later reads and passes to loadPageData.
                SerializationUtils.putEncodable(bundle2, "OnboardingPageLayoutDataKeyArguments", layoutDataKey);
            }
        }
    }

    /**
     * Used by both argument initializers. The message names the missing key and the concrete
     * fragment class, for example "Arguments at key OnboardingPageLayoutIdKeyArguments from class
     * X should have an element."
     */
    public static final IllegalArgumentException missingArgumentException(OnboardingPageFragment fragment, String key) {
        return new IllegalArgumentException("Arguments at key " + key + " from " + String.valueOf(fragment.getClass()) + " should have an element.");
    }

    /**
     * By default there is no controller, so onViewCreated binds no toolbar.
     */
    public NavigationPresenter createToolbarController() {
        return null;
    }

    /**
     * Each subclass must supply its screen-view analytics configuration.
     */
    public abstract ScreenViewAnalytics createPageConfig();

    /**
     * By default there is no binding, so onCreateView returns only what the base class creates, possibly
     * null.
     */
    public ViewBinding createViewBinding() {
        return null;
    }

    public final String getLayoutId() {
        // The value comes from LayoutIdInitializer, which throws IllegalArgumentException when the
        // argument is missing.
        return (String) this.layoutId.getValue();
    }

    /**
     * Turns the string stored in the arguments into the page's data type. DataInitializer calls it
     * with that string.
     */
    public abstract T loadPageData(String encoded);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.e(view, "view");
        // The colour is read only when UiUtils says the bar should be coloured. When there is no
        // activity, a null window is passed.
        if (UiUtils.getShouldColorNavigationBar(this)) {
            Activity activity = getActivity();
            int windowFlags = getWindowFlags();
            UiUtils.applyNavigationBarColor(activity != null ? activity.getWindow() : null, windowFlags);
        }
        NavigationPresenter createToolbarController = createToolbarController();
        // Subclasses that keep the default null controller skip binding entirely.
        if (createToolbarController != null) {
            createToolbarController.bind();
        }
    }

    public int getWindowFlags() {
        // Returns the value produced by NavigationBarStyleInitializer, unboxed through Number to
        // an int. Subclasses may override it to supply their own value.
        return ((Number) this.windowFlags.getValue()).intValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.e(inflater, "inflater");
        // Falls back to the view binding's root and applies the locale's layout direction
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        // createViewBinding is consulted only when the base class yields no view, so a non-null
        // base view takes precedence over any binding.
        if (onCreateView == null) {
            ViewBinding createViewBinding = createViewBinding();
            if (createViewBinding != null) {
                onCreateView = createViewBinding.getRoot();
            } else {
                onCreateView = null;
            }
        }
        // The locale comes from the service scope, so for example a right-to-left locale gives a
        // right-to-left layout. The step is skipped when no view exists.
        if (onCreateView != null) {
            onCreateView.setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(CoroutineUtils.getServiceScope().getLocale()));
        }
        return onCreateView;
    }

    public final T getData() {
        // An unchecked cast of the value that DataInitializer obtained from loadPageData.
        return (T) this.data.getValue();
    }
}
