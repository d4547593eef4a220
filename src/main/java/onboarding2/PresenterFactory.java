/*
 * Creates an OnboardingActionHandler whose seven collaborators (dialogs, condition sets,
 * analytics, location, Bluetooth, app features and build config) are each passed as a
 * DependencyProvider tied to the calling resolver. The factory itself makes no resolver.get call.
 * OnboardingModule registers it as the provider for OnboardingPageActionHandler.
 */
package onboarding2;

import app.analytics.Analytics;
import app.bluetooth.BluetoothService;
import buildconfig.BuildConfigProvider;
import conditions.ConditionSetSource;
import app.config.AppFeatureHost;
import dialogs.DialogBuilder;
import ej.p_2;
import fj.k;
import fj.l_2;
import fj.y_2;
import injection.ParametersHolder;
import locationservice.LocationService;
import resolution.DependencyProvider;
import resolution.ComponentResolver;
import app.onboarding2.OnboardingActionHandler;
import ti.o_2;

public final class PresenterFactory extends l_2 implements p_2 {
    public PresenterFactory() {
        super(2);
    }

    @Override
    public Object u(Object receiver, Object it) {
        ComponentResolver resolver = (ComponentResolver) receiver;
        k.e(resolver, "$this$null");
        // The parameters are passed to k.e, but no value from them is used.
        k.e((ParametersHolder) it, "it");


        // The providers are created in the order the OnboardingActionHandler constructor receives
        // them, and each is keyed with o_2.a.
        return new OnboardingActionHandler(
                new DependencyProvider<DialogBuilder>(y_2.a(DialogBuilder.class), resolver, o_2.a),
                new DependencyProvider<ConditionSetSource>(y_2.a(ConditionSetSource.class), resolver, o_2.a),
                new DependencyProvider<Analytics>(y_2.a(Analytics.class), resolver, o_2.a),
                new DependencyProvider<LocationService>(y_2.a(LocationService.class), resolver, o_2.a),
                new DependencyProvider<BluetoothService>(y_2.a(BluetoothService.class), resolver, o_2.a),
                new DependencyProvider<AppFeatureHost>(y_2.a(AppFeatureHost.class), resolver, o_2.a),
                new DependencyProvider<BuildConfigProvider>(y_2.a(BuildConfigProvider.class), resolver, o_2.a)
        );
    }
}
