/*
 * Factory for the NotificationManager binding: given a resolver and parameters, it looks up the
 * KeyValueStore and wraps it in a new NotificationManager2.
 */
package app.di2;

import app.notification.manager.NotificationManager2;

import app.notification.repository.KeyValueStore;

import app.utils.CallResult;

import ej.p_2;

import fj.k;
import fj.l_2;
import fj.y_2;

import java.util.Arrays;

import kotlin.reflect.KClass;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import ti.o_2;

public final class RepositoryBinding extends l_2 implements p_2 {
    public static final RepositoryBinding INSTANCE = new RepositoryBinding();

    public RepositoryBinding() {
        super(2);
    }

    /**
     * The receiver and parameters arrive untyped and are cast to ComponentResolver and
     * ParametersHolder, but the holder is not read. Each call constructs a fresh
     * NotificationManager2 around whatever the resolver returns for KeyValueStore, using an empty
     * argument array and the same qualifier object.
     */
    @Override
    public final Object u(Object receiver, Object parameters) {
        ComponentResolver resolver = (ComponentResolver) receiver;
        ParametersHolder holder = (ParametersHolder) parameters;
        k.e(resolver, "$this$bindProvider");
        k.e(holder, "it");

        Object[] noArgs = new Object[0];
        Object qualifier = o_2.a;
        KClass repositoryType = y_2.a(KeyValueStore.class);
        Object[] args = Arrays.copyOf(noArgs, 0);
        KeyValueStore repository = (KeyValueStore) CallResult.unwrap(resolver.resolve(repositoryType, qualifier, new ParametersHolder(args)));
        return new NotificationManager2(repository);
    }

}
