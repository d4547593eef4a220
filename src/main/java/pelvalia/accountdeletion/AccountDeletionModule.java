/*
 * Registers with the dependency container everything the account-deletion flow needs: the feature
 * entry, its view model, the deletion service, the endpoint API and the account repository. Each
 * factory lambda receives a ComponentResolver and pulls its own dependencies through it, so the
 * bindings chain together: the view model needs DeleteAccountService and AccountRepository, and
 * the service needs DeleteAccountApi, all bound here. Most lookups use Unit.INSTANCE as the
 * qualifier. The view model binding instead uses DeleteAccountViewModel.class, so several view
 * models can share the ViewModel type. All wiring happens in register, and resolve adds nothing.
 */
package pelvalia.accountdeletion;

import androidx.lifecycle.ViewModel;

import binding.ComponentRegistrar;
import injection.ParametersHolder;

import app.di3.ModuleAssembly;
import app.install.UrlSubstituter;
import app.jalveria.HttpClient;
import app.signing.RequestSigner;
import app.utils.CallResult;
import app.utils.LayoutHelpers;

import binding.ComponentKind;

import resolution.ComponentResolver;

import com.allevan.pelvalia.registration.PelvaliaRegisteredCondition;

import conditions.Condition;

import kotlin.jvm.functions.Function2;

import reporting.ErrorReporter;

import logging.Logger2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import geomap.CoroutineUtils;

import api.DeleteAccountApi;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;

import account.AccountRepository;

import wl.k0_2;

import deletion.AccountDeletionFeature;

/**
 * A module object handed to the container, which calls register to record bindings and resolve
 * afterwards.
 */
public final class AccountDeletionModule implements ModuleAssembly {

    /**
     * A stateless two-argument function that builds a DeleteAccountViewModel. A single instance is
     * reused by the ViewModel binding below.
     */
    public static final class ViewModelBinder extends Lambda implements Function2 {
        public static final ViewModelBinder instance = new ViewModelBinder();

        public ViewModelBinder() {
            super(2);
        }

        @Override
        public final Object invoke(Object o1, Object o2) {
            // The container passes the resolver and the call parameters as untyped objects, so
            // they are cast here. A wrong type throws ClassCastException before the null checks
            // run.
            ComponentResolver resolver = (ComponentResolver) o1;
            ParametersHolder params = (ParametersHolder) o2;
            Intrinsics.checkNotNullParameter(resolver, "$this$bindViewModel");
            Intrinsics.checkNotNullParameter(params, "it");
            // Each dependency is fetched by type with the Unit qualifier and an empty parameter
            // list, so it comes from that type's default binding in this module.
            DeleteAccountService deleteAccountService = (DeleteAccountService) CallResult.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(DeleteAccountService.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
            AccountRepository accountRepository = (AccountRepository) CallResult.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(AccountRepository.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
            // The dispatcher comes from a static field, not from the resolver, so no container
            // binding can replace it.
            kotlinx.coroutines.CoroutineDispatcher backgroundDispatcher = k0_2.b;
            return new DeleteAccountViewModel(deleteAccountService, accountRepository, backgroundDispatcher);
        }
    }

    @Override
    public final void register(ComponentRegistrar registrar) {
        Intrinsics.checkNotNullParameter(registrar, "registrar");
        // Reading the static Companion field makes the JVM initialise AccountDeletionFeature
        // before KEY is used. The getClass result is discarded.
        AccountDeletionFeature.Companion.getClass();
        // The feature factory needs the registration condition and a UrlSubstituter. A feature
        // that is never resolved never triggers these lookups.
        LayoutHelpers.registerFeature(registrar, AccountDeletionFeature.KEY, (o1, o2) -> {
            ComponentResolver resolver = (ComponentResolver) o1;
            ParametersHolder params = (ParametersHolder) o2;
            Intrinsics.checkNotNullParameter(resolver, "$this$bindFeature");
            Intrinsics.checkNotNullParameter(params, "it");
            PelvaliaRegisteredCondition.Companion.getClass();
            // The condition is looked up under Condition with PelvaliaRegisteredCondition.KEY as
            // qualifier, not under its own class, then cast down. Another Condition bound under
            // that key would throw ClassCastException here.
            PelvaliaRegisteredCondition condition = (PelvaliaRegisteredCondition) CallResult.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(Condition.class), PelvaliaRegisteredCondition.KEY, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
            // The same UrlSubstituter binding is also pulled by the service and repository
            // factories below.
            UrlSubstituter localStorage = (UrlSubstituter) CallResult.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(UrlSubstituter.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
            return new AccountDeletionFeature(condition, localStorage);
        });
        // Keyed by DeleteAccountViewModel.class, so a request for a ViewModel with that qualifier
        // reaches this factory, which delegates to ViewModelBinder.
        registrar.bind(Reflection.getOrCreateKotlinClass(ViewModel.class), ComponentKind.PROVIDER, DeleteAccountViewModel.class, (o1, o2) -> {
            ComponentResolver resolver = (ComponentResolver) o1;
            ParametersHolder params = (ParametersHolder) o2;
            Intrinsics.checkNotNullParameter(resolver, "$this$bindProvider");
            Intrinsics.checkNotNullParameter(params, "params");
            // params is passed on, but the binder only null-checks it. Its result is cast to
            // ViewModel, which holds because it always returns a DeleteAccountViewModel.
            return (ViewModel) ViewModelBinder.instance.invoke(resolver, params);
        });
        // Bound with ComponentKind.PROVIDER, unlike DeleteAccountApi below, which is a SINGLETON.
        registrar.bind(Reflection.getOrCreateKotlinClass(DeleteAccountService.class), ComponentKind.PROVIDER, Unit.INSTANCE, (o1, o2) -> {
            ComponentResolver resolver = (ComponentResolver) o1;
            ParametersHolder params = (ParametersHolder) o2;
            Intrinsics.checkNotNullParameter(resolver, "$this$bindProvider");
            Intrinsics.checkNotNullParameter(params, "it");
            DeleteAccountApi deleteAccountApi = (DeleteAccountApi) CallResult.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(DeleteAccountApi.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
            RequestSigner requestSigner = (RequestSigner) CallResult.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(RequestSigner.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
            ErrorReporter errorReporter = (ErrorReporter) CallResult.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(ErrorReporter.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
            HttpClient httpClient = (HttpClient) CallResult.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(HttpClient.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
            UrlSubstituter localStorage = (UrlSubstituter) CallResult.unwrap(resolver.resolveInstance(Reflection.getOrCreateKotlinClass(UrlSubstituter.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))));
            // The logger and locale are read from CoroutineUtils.current() when the factory runs,
            // not through the resolver, so they reflect that moment's context.
            Logger2 logger = CoroutineUtils.current().getLogger();
            Locale locale = CoroutineUtils.current().getLocale();

            // The arguments are positional and must keep this order to match the constructor. The
            // five resolved dependencies fail here first if any binding is absent.
            return new ConcreteDeleteAccountService(deleteAccountApi, requestSigner, errorReporter, httpClient, localStorage, logger, locale);
        });
        // The endpoint and its key, shared by the screen (which names the URL) and the service.
        registrar.bind(Reflection.getOrCreateKotlinClass(DeleteAccountApi.class), ComponentKind.SINGLETON, Unit.INSTANCE, (o1, o2) ->
            new DeleteAccountApi((secrets.SecretsProvider) CallResult.unwrap(((ComponentResolver) o1).resolveInstance(Reflection.getOrCreateKotlinClass(secrets.SecretsProvider.class), Unit.INSTANCE, new ParametersHolder(new Object[0])))));
        // The repository is built from the UrlSubstituter binding alone, and ViewModelBinder
        // resolves it under the Unit qualifier.
        registrar.bind(Reflection.getOrCreateKotlinClass(AccountRepository.class), ComponentKind.PROVIDER, Unit.INSTANCE, (o1, o2) ->
            new AccountRepository((UrlSubstituter) CallResult.unwrap(((ComponentResolver) o1).resolveInstance(Reflection.getOrCreateKotlinClass(UrlSubstituter.class), Unit.INSTANCE, new ParametersHolder(new Object[0])))));
    }

    /**
     * Nothing is resolved eagerly. The body only null-checks its argument, and every object is
     * built lazily by the factories in register.
     */
    @Override
    public final void resolve(ComponentResolver resolver) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
    }
}
