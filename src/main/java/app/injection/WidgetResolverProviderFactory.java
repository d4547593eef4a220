/*
 * Builds the WidgetViewModel behind DependencyModule's ViewModel binding, which is tagged with
 * WidgetViewModel.class and wrapped in ProviderLambda. It resolves WidgetRegistry2 and hands it to
 * WidgetResolverFactory.
 */
package app.injection;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.utils.CallResult;
import app.widget4.WidgetViewModel;
import app.widgets.WidgetRegistry2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import ti.o_2;

public final class WidgetResolverProviderFactory extends Lambda<WidgetViewModel> implements Function2<ComponentResolver, ParametersHolder, WidgetViewModel> {

    public WidgetResolverProviderFactory() {
        super(2);
    }

    @Override
    public final WidgetViewModel invoke(final ComponentResolver componentResolver, final ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        final kotlin.Unit appUnit = o_2.a;
        // WidgetRegistry2 is requested under the appUnit tag, the tag DependencyModule binds it
        // with via ProviderFactory, and with an empty ParametersHolder. The caller's parameters
        // are not forwarded.
        return WidgetResolverFactory.INSTANCE.invoke((WidgetRegistry2) CallResult.unwrap(componentResolver.resolveInstance(Reflection.getOrCreateKotlinClass(WidgetRegistry2.class), appUnit, new ParametersHolder(new Object[0]))));
    }
}
