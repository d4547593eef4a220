/*
 * A function reference that constructs an ElvetixLinkResolver from two arguments.
 * LinkProviderBinding invokes INSTANCE after resolving them, and the registrar binds the result to
 * ElvetixListener.
 */
package app.elvetix;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import config.AppConfig;

import dialogs.DialogBuilder;

public final class LinkFactory extends FunctionReferenceImpl implements Function2 {
	public static final LinkFactory INSTANCE = new LinkFactory();
	
	public LinkFactory() {
		// Arity 2 and the constructor descriptor describe ElvetixLinkResolver(LinkResolver,
		// RouteController); they must change together with that constructor's parameters.
		super(2, ElvetixLinkResolver.class, "<init>", "<init>(Lcom/allevan/lorroren/links/resolver/LinkResolver;Lcom/allevan/lorroren/navigation/route/RouteController;)V", 0);
	}
	
	@Override
	public final Object invoke(Object linkResolverObj, Object routeControllerObj) {
		// The arguments arrive as Object and are cast to AppConfig and then DialogBuilder, so
		// callers must pass them in that order; a swapped pair fails the cast.
		AppConfig linkResolver = (AppConfig) linkResolverObj;
		DialogBuilder routeController = (DialogBuilder) routeControllerObj;
		Intrinsics.checkNotNullParameter(linkResolver, "p0");
		Intrinsics.checkNotNullParameter(routeController, "p1");
		return new ElvetixLinkResolver(linkResolver, routeController);
	}
}
