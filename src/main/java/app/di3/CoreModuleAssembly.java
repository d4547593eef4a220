/*
 * Registers the core bindings with a ComponentRegistrar. Every bind call pairs a Kotlin class key
 * with a kind (PROVIDER or SINGLETON), the Unit argument, and a two-argument factory that later
 * receives the resolver and a ParametersHolder. The Context, ContentHistory and ContextHolder
 * bindings use the stored context and are added only when it is non-null. Without a context,
 * ContentHistory falls back to BindProviderEmptyHolder. The HttpClient factory resolves
 * OkHttpClient when it runs, so it relies on that binding. resolve adds nothing.
 */
package app.di3;

import android.content.Context;

import app.jalveria.HttpClient;
import app.zip.Unzipper;

import binding.ComponentRegistrar;
import injection.ParametersHolder;
import binding.ComponentKind;
import resolution.ComponentResolver;
import kotlin.jvm.functions.Function2;
import logging.Logger2;
import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import fj.Reflection;
import kotlinx.serialization.json.Json;
import geomap.CoroutineUtils;
import holder.ContextHolder;
import holder.ContextHolderImpl;
import content.history.ContentHistory;
import content.history.ContentHistoryImpl;
import buildconfig.BuildConfigProvider;
import okhttp3.OkHttpClient;

/**
 * Core module assembly registering the common instances.
 */
public final class CoreModuleAssembly implements ModuleAssembly {
    /**
     * Captured at construction. The local factory classes read it through CoreModuleAssembly.this
     * when they run, and whether it is null decides which bindings register adds.
     */
    public final Context applicationContext;

    /**
     * A null context is accepted here and handled in register.
     */
    public CoreModuleAssembly(Context context) {
        this.applicationContext = context;
    }

    @Override
    public final void register(ComponentRegistrar componentRegistrar) {
        Intrinsics.checkNotNullParameter(componentRegistrar, "registrar");

        if (this.applicationContext != null) {
            // A local class, so the factory can read the enclosing assembly's context when the
            // resolver calls it.
            final class ApplicationContextProvider extends Lambda implements Function2 {
                public ApplicationContextProvider() {
                    super(2);
                }

                @Override
                public final Object invoke(Object scope, Object params) {
                    ComponentResolver $this$bindProvider = (ComponentResolver) scope;
                    ParametersHolder it = (ParametersHolder) params;
                    Intrinsics.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Returns the application-level context derived from the stored one, not the
                    // stored context itself, and checks that result for null before returning it.
                    Context applicationContext = CoreModuleAssembly.this.applicationContext.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                    return applicationContext;
                }
            }

            componentRegistrar.bind(
                    Reflection.getOrCreateKotlinClass(Context.class),
                    ComponentKind.PROVIDER,
                    kotlin.Unit.INSTANCE,
                    new ApplicationContextProvider()
            );

            final class ContentHistoryProvider extends Lambda implements Function2 {
                public ContentHistoryProvider() {
                    super(2);
                }

                @Override
                public final Object invoke(Object scope, Object params) {
                    ComponentResolver $this$bindProvider = (ComponentResolver) scope;
                    ParametersHolder it = (ParametersHolder) params;
                    Intrinsics.checkNotNullParameter($this$bindProvider, "$this$bindProvider");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Unlike the Context factory, this one passes the stored context as given,
                    // plus the default coroutine context read at call time. Every call builds a
                    // new ContentHistoryImpl.
                    return new ContentHistoryImpl(CoreModuleAssembly.this.applicationContext,
                            CoroutineUtils.current().defaultContext());
                }
            }

            componentRegistrar.bind(
                    Reflection.getOrCreateKotlinClass(ContentHistory.class),
                    ComponentKind.PROVIDER,
                    kotlin.Unit.INSTANCE,
                    new ContentHistoryProvider()
            );

            final class ContextHolderProvider extends Lambda implements Function2 {
                public ContextHolderProvider() {
                    super(2);
                }

                @Override
                public final Object invoke(Object scope, Object params) {
                    ComponentResolver $this$bindSingleton = (ComponentResolver) scope;
                    ParametersHolder it = (ParametersHolder) params;
                    Intrinsics.checkNotNullParameter($this$bindSingleton, "$this$bindSingleton");
                    Intrinsics.checkNotNullParameter(it, "it");
                    return new ContextHolderImpl(CoreModuleAssembly.this.applicationContext);
                }
            }

            // ContextHolder is bound as a SINGLETON, and its factory wraps the stored context
            // unchanged.
            componentRegistrar.bind(
                Reflection.getOrCreateKotlinClass(ContextHolder.class),
                ComponentKind.SINGLETON,
                kotlin.Unit.INSTANCE,
                new ContextHolderProvider()
            );
        } else {
            // Without a context only ContentHistory is bound, to the EmptyHolder factory, so this
            // assembly gives Context and ContextHolder no binding.
            componentRegistrar.bind(Reflection.getOrCreateKotlinClass(ContentHistory.class),
                    ComponentKind.PROVIDER, kotlin.Unit.INSTANCE, BindProviderEmptyHolder.INSTANCE);
        }

        // BindProviderDelegating resolves this OkHttpClient binding for each HttpClient it builds.
        componentRegistrar.bind(
                Reflection.getOrCreateKotlinClass(OkHttpClient.class),
                ComponentKind.PROVIDER,
                kotlin.Unit.INSTANCE,
                BindProviderNetworkClient.INSTANCE
        );

        BindProviderOkHttpAdapter adapterFactory = BindProviderOkHttpAdapter.INSTANCE;
        // HttpClient gets a new BindProviderDelegating instance, which builds an OkHttpAdapter
        // from the OkHttpClient bound above.
        componentRegistrar.bind(
                Reflection.getOrCreateKotlinClass(HttpClient.class),
                ComponentKind.PROVIDER,
                kotlin.Unit.INSTANCE,
                new BindProviderDelegating()
        );

        // The Unzipper type is satisfied by a ConcreteUnzipper.
        componentRegistrar.bind(
            Reflection.getOrCreateKotlinClass(Unzipper.class),
            ComponentKind.PROVIDER,
            kotlin.Unit.INSTANCE,
            BindProviderUnzipper.INSTANCE
        );

        // Json is a singleton built by JsonFactory from DefaultSettings, and the setting resolvers
        // look it up with the same Unit argument.
        componentRegistrar.bind(
            Reflection.getOrCreateKotlinClass(Json.class),
            ComponentKind.SINGLETON,
            kotlin.Unit.INSTANCE,
            BindSingletonAppSettings.INSTANCE
        );

        // The BuildConfigProvider key is paired with the MetricsImpl factory.
        componentRegistrar.bind(
            Reflection.getOrCreateKotlinClass(BuildConfigProvider.class),
            ComponentKind.SINGLETON,
            kotlin.Unit.INSTANCE,
            BindSingletonMetrics.INSTANCE
        );

        // The Logger2 key is paired with the factory that returns the default coroutine context.
        componentRegistrar.bind(
            Reflection.getOrCreateKotlinClass(Logger2.class),
            ComponentKind.SINGLETON,
            kotlin.Unit.INSTANCE,
            BindSingletonDefaultContext.INSTANCE
        );
    }

    @Override
    public final void resolve(ComponentResolver resolver) {
        // resolve has no work for this module; only the argument check runs.
        Intrinsics.checkNotNullParameter(resolver, "resolver");
    }
}
