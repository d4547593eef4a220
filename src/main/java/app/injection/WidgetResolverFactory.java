/*
 * Wraps the WidgetViewModel constructor as a one-argument function over WidgetRegistry2.
 * WidgetResolverProviderFactory calls it once the registry is resolved.
 */
package app.injection;

import app.widget4.WidgetViewModel;
import app.widgets.WidgetRegistry2;
import kotlin.jvm.functions.Function1;
import fj.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class WidgetResolverFactory extends FunctionReferenceImpl implements Function1<WidgetRegistry2, WidgetViewModel> {

    public static final WidgetResolverFactory INSTANCE = new WidgetResolverFactory();

    public WidgetResolverFactory() {
        super(1, WidgetViewModel.class, "<init>", "<init>(Lcom/allevan/lorroren/widgets/resolver/WidgetResolver;)V", 0);
    }

    @Override
    public final WidgetViewModel invoke(final WidgetRegistry2 wcc) {
        Intrinsics.checkNotNullParameter(wcc, "p0");
        return new WidgetViewModel(wcc);
    }
}
