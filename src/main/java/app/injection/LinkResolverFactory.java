/*
 * Wraps the LinkWidgetFactory constructor as a one-argument function over AppConfig.
 * LinkResolverWidgetFactory calls INSTANCE after resolving the config.
 */
package app.injection;

import config.AppConfig;
import app.widget.LinkWidgetFactory;
import kotlin.jvm.functions.Function1;
import fj.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class LinkResolverFactory extends FunctionReferenceImpl implements Function1<AppConfig, LinkWidgetFactory> {

    public static final LinkResolverFactory INSTANCE = new LinkResolverFactory();

    public LinkResolverFactory() {
        super(1, LinkWidgetFactory.class, "<init>", "<init>(Lcom/allevan/lorroren/links/resolver/LinkResolver;)V", 0);
    }

    @Override
    public final LinkWidgetFactory invoke(final AppConfig linkResolver) {
        Intrinsics.checkNotNullParameter(linkResolver, "p0");
        return new LinkWidgetFactory(linkResolver);
    }
}
