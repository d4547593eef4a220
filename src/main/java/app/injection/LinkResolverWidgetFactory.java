/*
 * Produces the LinkWidgetFactory registered under LinkWidgetFactory.LINK_KEY by resolving
 * AppConfig and passing it through LinkResolverFactory to the constructor.
 */
package app.injection;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import config.AppConfig;
import app.utils.CallResult;
import app.widget.LinkWidgetFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import ti.o_2;

public final class LinkResolverWidgetFactory extends Lambda<LinkWidgetFactory> implements Function2<ComponentResolver, ParametersHolder, LinkWidgetFactory> {

    public LinkResolverWidgetFactory() {
        super(2);
    }

    @Override
    public final LinkWidgetFactory invoke(final ComponentResolver componentResolver, final ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        final kotlin.Unit appUnit = o_2.a;
        // AppConfig is requested under the appUnit tag with an empty ParametersHolder instead of
        // the caller's parameters. A result that is not an AppConfig fails at the cast.
        return LinkResolverFactory.INSTANCE.invoke((AppConfig) CallResult.unwrap(componentResolver.resolveInstance(Reflection.getOrCreateKotlinClass(AppConfig.class), appUnit, new ParametersHolder(new Object[0]))));
    }
}
