/*
 * Builds a DefaultDialogBuilder for the DialogBuilder binding in FeatureModule. invoke receives
 * the component resolver and a parameter holder, looks up each collaborator in the resolver by its
 * Kotlin class with a Unit qualifier and an empty parameter list, and casts each result to its
 * type. UrlSubstituter is instead wrapped in a DependencyProvider over the same resolver, and a
 * coroutine scope on the main dispatcher is obtained on each call. The collaborators then go to
 * the DefaultDialogBuilder constructor in a fixed positional order.
 */
package feature;

import android.content.Context;

import app.commands.CommandExecutor;
import app.install.UrlSubstituter;
import app.localization.Translator;
import app.utils.CallResult;
import kotlin.Unit;
import buildconfig.BuildConfigProvider;
import kotlinx.coroutines.Dispatchers;
import config.AppConfig;
import dialog.DefaultDialogBuilder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import logging.Logger2;
import navigation.feature.FeatureInitializerProvider;
import injection.ParametersHolder;
import resolution.ComponentResolver;
import resolution.DependencyProvider;

import java.util.Arrays;

import kotlinx.coroutines.flow.StateFlow;

public final class ProviderFactory extends Lambda implements Function2 {
    /**
     * One shared instance suffices because the factory holds no fields; FeatureModule registers
     * this object directly.
     */
    public static final ProviderFactory instance = new ProviderFactory();

    public ProviderFactory() {
        // Arity 2 matches Function2: the receiver resolver and the parameter holder.
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object it) {
        // The receiver is the resolver in whose scope the binding is being built; every lookup
        // below goes through it.
        ComponentResolver bindProvider = (ComponentResolver) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter(bindProvider, "$this$bindProvider");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");

        // FeatureInitializerProvider is the type FeatureModule binds to ResolverFactory, so this
        // lookup relies on that binding being registered by the same module.
        Object resolveOrThrow = CallResult.getOrThrow(
            bindProvider.resolve(
                Reflection.getOrCreateKotlinClass(FeatureInitializerProvider.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(new Object[0], 0))
            )
        );

        // A result of the wrong type makes this cast, or any cast below, throw ClassCastException
        // before a builder is made.
        FeatureInitializerProvider featureInitializerProvider = (FeatureInitializerProvider) resolveOrThrow;

        Object resolveOrThrow2 = CallResult.getOrThrow(
            bindProvider.resolve(
                Reflection.getOrCreateKotlinClass(AppConfig.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(new Object[0], 0))
            )
        );
        
        AppConfig appConfig = (AppConfig) resolveOrThrow2;

        Object resolveOrThrow3 = CallResult.getOrThrow(
            bindProvider.resolve(
                Reflection.getOrCreateKotlinClass(CommandExecutor.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(new Object[0], 0))
            )
        );
        CommandExecutor commandExecutor = (CommandExecutor) resolveOrThrow3;

        Object resolveOrThrow4 = CallResult.getOrThrow(
            bindProvider.resolve(
                Reflection.getOrCreateKotlinClass(Context.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(new Object[0], 0))
            )
        );
        Context context = (Context) resolveOrThrow4;

        // StateFlow is looked up by its raw class alone; its element type is not part of the key
        // passed here.
        Object resolveOrThrow5 = CallResult.getOrThrow(
            bindProvider.resolve(
                Reflection.getOrCreateKotlinClass(StateFlow.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(new Object[0], 0))
            )
        );
        StateFlow flow = (StateFlow) resolveOrThrow5;

        Object resolveOrThrow6 = CallResult.getOrThrow(
            bindProvider.resolve(
                Reflection.getOrCreateKotlinClass(Translator.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(new Object[0], 0))
            )
        );
        Translator translator = (Translator) resolveOrThrow6;

        // resolved lazily by the built object
        DependencyProvider urlSubstituter = new DependencyProvider<>(
            Reflection.getOrCreateKotlinClass(UrlSubstituter.class),
            bindProvider,
            Unit.INSTANCE
        );

        kotlinx.coroutines.CoroutineDispatcher executorService = Dispatchers.getDefault();

        // createScope is called with the main dispatcher on every invoke, and its result goes to
        // the builder as mainScope.
        kotlinx.coroutines.CoroutineScope mainScope = CallResult.createScope(kotlinx.coroutines.Dispatchers.getMain());

        Object resolveOrThrow7 = CallResult.getOrThrow(
            bindProvider.resolve(
                Reflection.getOrCreateKotlinClass(Logger2.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(new Object[0], 0))
            )
        );
        Logger2 systemLogger = (Logger2) resolveOrThrow7;

        Object resolveOrThrow8 = CallResult.getOrThrow(
            bindProvider.resolve(
                Reflection.getOrCreateKotlinClass(BuildConfigProvider.class),
                Unit.INSTANCE,
                new ParametersHolder(Arrays.copyOf(new Object[0], 0))
            )
        );

        // Arguments must follow the DefaultDialogBuilder constructor's order; the
        // BuildConfigProvider result is cast inline as the last one.
        return new DefaultDialogBuilder(
            featureInitializerProvider,
            appConfig,
            commandExecutor,
            context,
            flow,
            translator,
            urlSubstituter,
            mainScope,
            systemLogger,
            (BuildConfigProvider) resolveOrThrow8
        );
    }
}
