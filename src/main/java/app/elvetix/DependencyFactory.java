/*
 * A function reference that builds an ElvetixDeferredCommand from three arguments.
 * DependencyProviderBinding calls INSTANCE.invoke with the dependencies it has resolved. invoke
 * casts each argument to HttpClient, UrlSubstituter and Logger2 in turn, so an argument of the
 * wrong type fails the cast before any null check runs.
 */
package app.elvetix;

import app.jalveria.HttpClient;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.install.UrlSubstituter;

import logging.Logger2;

public final class DependencyFactory extends FunctionReferenceImpl implements Function3 {
	public static final DependencyFactory INSTANCE = new DependencyFactory();
	
	public DependencyFactory() {
		// Arity 3 and the descriptor mirror the ElvetixDeferredCommand constructor; argument order
		// is HTTPClient, LocalStorage, Logging and must stay in step with it.
		super(3, ElvetixDeferredCommand.class, "<init>", "<init>(Lcom/allevan/toolkit/httpclient/HTTPClient;Lcom/allevan/core/localstorage/LocalStorage;Lcom/allevan/toolkit/logging/Logging;)V", 0);
	}
	
	@Override
	public final Object invoke(Object httpClient, Object localStorageObj, Object logger) {
		HttpClient httpClient2 = (HttpClient) httpClient;
		UrlSubstituter localStorage = (UrlSubstituter) localStorageObj;
		Logger2 logging = (Logger2) logger;
		// The null checks report the positional names p0 to p2, so a failure identifies the
		// argument only by its position.
		Intrinsics.checkNotNullParameter(httpClient2, "p0");
		Intrinsics.checkNotNullParameter(localStorage, "p1");
		Intrinsics.checkNotNullParameter(logging, "p2");
		return new ElvetixDeferredCommand(httpClient2, localStorage, logging);
	}
}
