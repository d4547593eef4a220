/*
 * Builds a FavoriteStore from the component resolver passed as the receiver, ignoring the second
 * argument. The listener is resolved at once and getOrThrow raises if that fails. The
 * UrlSubstituter is only wrapped in a DependencyProvider bound to the same resolver, so it is
 * looked up when the store reads storage.
 */
package performers2;

import injection.ParametersHolder;

import resolution.ComponentResolver;
import resolution.DependencyProvider;

import kotlin.jvm.functions.Function2;

import app.install.UrlSubstituter;

import jvmsupport.ClassRefs;
import jvmsupport.LambdaBase;

import qualifiers.NoQualifier;

import app.remotestate.RemoteStateListener;

import app.utils.CallResult;

public final class FavoriteStoreFactory extends LambdaBase implements Function2 {
    public static final FavoriteStoreFactory INSTANCE = new FavoriteStoreFactory();

    public FavoriteStoreFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        ComponentResolver bindProvider = (ComponentResolver) receiver;
        RemoteStateListener listener = (RemoteStateListener) CallResult.getOrThrow(bindProvider.resolve(ClassRefs.of(RemoteStateListener.class), NoQualifier.INSTANCE, new ParametersHolder(new Object[0])));
        return new FavoriteStore(listener, new DependencyProvider<UrlSubstituter>(ClassRefs.of(UrlSubstituter.class), bindProvider, NoQualifier.INSTANCE));
    }
}
