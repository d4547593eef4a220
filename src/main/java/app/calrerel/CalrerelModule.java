/*
 * Wires the Calrerel login and ticket components into the container. register makes seven bind
 * calls, each naming the class a component is looked up by, the PROVIDER kind, a key and a factory
 * for it. Most keys come from companion objects of the bound classes; MemberRepository is keyed by
 * Unit, the key the factories in this package use for their lookups. The login view model is built
 * through a chain: LifecycleProviderFactory calls MemberRepositoryBinder, which resolves the
 * repository and a URL substituter and hands them to MemberRepositoryFactory.
 */
package app.calrerel;

import androidx.lifecycle.ViewModel;

import app.commands.CommandHandler;
import app.di3.ModuleAssembly;
import app.calrerel.login.CalrerelLoginOnboardingPage;
import app.calrerel.login.CalrerelLoginViewModel;
import app.fenvavio.MemberRepository;
import app.tickets.TicketProvider;

import com.allevan.core.conditions.ConditionInfo;
import com.allevan.lorroren.commands.CommandInfo;
import com.allevan.lorroren.onboarding.pages.OnboardingPageKey;
import com.allevan.ticketing.providers.ProviderInfo;
import com.allevan.ticketing.providers.calrerel.CalrerelProvider;
import com.allevan.ticketing.providers.calrerel.conditions.CalrerelLoggedInCondition;
import com.allevan.ticketing.providers.calrerel.conditions.CalrerelTicketsCondition;
import com.allevan.ticketing.providers.calrerel.login.CalrerelLoginMagicLinkCommand;

import binding.ComponentKind;

import conditions.Condition;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import onboarding.feature.LayoutFactory;

import binding.ComponentRegistrar;

import resolution.ComponentResolver;

/**
 * Registers the Calrerel onboarding page, both conditions, the login view model, the member
 * repository, the ticket provider and the magic-link command. resolve does nothing beyond its null
 * check.
 */
public final class CalrerelModule implements ModuleAssembly {

    @Override
    public final void register(ComponentRegistrar registrar) {
        Intrinsics.checkNotNullParameter(registrar, "registrar");

        CalrerelLoginOnboardingPage.Companion.getClass();
        // The login onboarding layout is bound under this key. Its factory throws when the
        // calrerelApi secret is absent.
        OnboardingPageKey onboardingPageKey = CalrerelLoginOnboardingPage.LOGIN_KEY;

        CalrerelProviderBinding calrerelProviderBinding = CalrerelProviderBinding.INSTANCE;

        KClass kClassRef = Reflection.getOrCreateKotlinClass(LayoutFactory.class);
        // Every bind in this method uses this same kind.
        ComponentKind componentKind = ComponentKind.PROVIDER;

        registrar.bind(kClassRef, componentKind, onboardingPageKey, calrerelProviderBinding);
        CalrerelLoggedInCondition.Companion.getClass();
        ConditionInfo.Key logInConditionKey = CalrerelLoggedInCondition.Companion.getKey();

        LoggedInConditionFactory loggedInConditionFactory = new LoggedInConditionFactory();

        // Both conditions are bound under Condition and told apart only by their keys.
        registrar.bind(Reflection.getOrCreateKotlinClass(Condition.class), componentKind, logInConditionKey, loggedInConditionFactory);
        CalrerelTicketsCondition.Companion.getClass();
        ConditionInfo.Key hasTicketsKey = CalrerelTicketsCondition.Companion.getKey();

        TicketsConditionFactory ticketsConditionFactory = new TicketsConditionFactory();

        registrar.bind(Reflection.getOrCreateKotlinClass(Condition.class), componentKind, hasTicketsKey, ticketsConditionFactory);


        MemberRepositoryFactory memberRepositoryFactory = MemberRepositoryFactory.INSTANCE;

        MemberRepositoryBinder binder = new MemberRepositoryBinder();

        // LifecycleProviderFactory only casts the binder's result to ViewModel; resolving the
        // dependencies happens in MemberRepositoryBinder.
        LifecycleProviderFactory factory = new LifecycleProviderFactory(binder);

        // The view-model binding is keyed by the CalrerelLoginViewModel class rather than by a key
        // object.
        registrar.bind(Reflection.getOrCreateKotlinClass(ViewModel.class), componentKind, CalrerelLoginViewModel.class, factory);

        CalrerelProviderComponentFactory calrerelProviderComponentFactory = CalrerelProviderComponentFactory.INSTANCE;
        // This factory throws SecretMissingException when the calrerelApi secret is absent.
        // CalrerelProviderCreator and MemberRepositoryBinder both resolve MemberRepository with
        // this Unit key, so the ticket provider and the login view model fail the same way without
        // the secret.
        registrar.bind(Reflection.getOrCreateKotlinClass(MemberRepository.class), componentKind, Unit.INSTANCE, calrerelProviderComponentFactory);
        CalrerelProvider.Companion.getClass();
        ProviderInfo.Key calrerelProviderKey = CalrerelProvider.Companion.getKey();

        CalrerelProviderCreator calrerelProviderCreator = CalrerelProviderCreator.INSTANCE;
        // The provider is built from the repository bound above plus a URL substituter.
        registrar.bind(Reflection.getOrCreateKotlinClass(TicketProvider.class), componentKind, calrerelProviderKey, calrerelProviderCreator);

        CalrerelLoginMagicLinkCommand.Companion.getClass();
        CommandInfo.Key magicLinkKey = CalrerelLoginMagicLinkCommand.magicLinkKey;

        LoginMagicLinkCommandFactory magicLinkCommandFactory = LoginMagicLinkCommandFactory.INSTANCE;

        // The command's factory needs DialogBuilder, AppConfig and UrlSubstituter but not the
        // calrerelApi secret, so this binding works even when the secret is absent.
        registrar.bind(Reflection.getOrCreateKotlinClass(CommandHandler.class), componentKind, magicLinkKey, magicLinkCommandFactory);
    }

    @Override
    public final void resolve(ComponentResolver resolver) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
    }
}
