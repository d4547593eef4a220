/*
 * Handles a click on the image-with-label widget; the MotionEvent is received only to be
 * null-checked. It reads a service scope and an event name from static accessors and builds
 * analytics parameters from the widget parameters and firstKey. It hands a WidgetEventAnalytics to
 * the scope, then asks the layout to navigate using the fragment and secondKey.
 */
package widgets.imagelabel;

import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import analytics.event.EventName;

import app.utils.CoreUtils;
import app.widget2.WidgetEventAnalytics;

import config.ConfigStore;

import com.allevan.lorroren.widgets.initializer.ImageWithLabelWidgetParameters;
import com.allevan.lorroren.widgets.ui.imagewithlabelwidget.ImageWithLabelWidgetLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import geomap.CoroutineUtils;

import java.util.LinkedHashMap;

import services.ServiceScope;

// Reports the click as an analytics event, then lets the layout navigate.
public final class ImageLabelClickHandler extends Lambda implements Function1 {
    public final ImageWithLabelWidgetLayout layout;
    public final ImageWithLabelWidgetParameters parameters;
    public final String firstKey;
    public final String secondKey;
    /**
     * All fields are captured at construction and read on every click. firstKey feeds only the
     * analytics parameters, and secondKey feeds only navigation.
     */
    public final Fragment fragment;

    public ImageLabelClickHandler(ImageWithLabelWidgetLayout layout, ImageWithLabelWidgetParameters parameters, String firstKey, String secondKey, Fragment fragment) {
        super(1);
        this.layout = layout;
        this.parameters = parameters;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object varargs) {
        MotionEvent it = (MotionEvent)varargs;
        Intrinsics.checkNotNullParameter(it, "it");
        ServiceScope scope = CoroutineUtils.getScope();
        EventName eventName = ConfigStore.getEventName(EventName.Companion);
        int index = ImageWithLabelWidgetLayout.INDEX;
        ImageWithLabelWidgetLayout layout = this.layout;
        LinkedHashMap parameters = layout.buildAnalyticsParameters(this.parameters, this.firstKey);
        // Analytics is sent before navigate runs. If buildAnalyticsParameters or applyToService
        // throws, navigation does not happen.
        CoreUtils.applyToService(scope, new WidgetEventAnalytics(eventName, parameters));
        layout.navigate(this.fragment, this.secondKey);
        return Unit.INSTANCE;
    }
}
