/*
 * Creates a TitleSubtitleWidgetFactory with no dependencies whenever invoked, and DependencyModule
 * registers it under TitleSubtitleWidgetFactory.TITLE_SUBTITLE_KEY.
 */
package app.injection;

import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.widget.TitleSubtitleWidgetFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TitleSubtitleWidgetFactoryCreator extends Lambda<TitleSubtitleWidgetFactory> implements Function2<ComponentResolver, ParametersHolder, TitleSubtitleWidgetFactory> {

    public TitleSubtitleWidgetFactoryCreator() {
        super(2);
    }

    @Override
    public final TitleSubtitleWidgetFactory invoke(final ComponentResolver componentResolver, final ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(componentResolver, "$this$null");
        // The arguments are checked for null and then ignored. Every call builds a separate
        // factory.
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new TitleSubtitleWidgetFactory();
    }
}
