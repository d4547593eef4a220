/*
 * Sets up the pelvalia feature for dependency injection. register adds nine feature modules to the
 * registrar, and resolve then looks up the attendee service, so the service is created as soon as
 * the graph is resolved rather than on first use.
 */
package app.events;

import app.eventpass.EventPassModule;
import app.elvetix.ElvetixRegistrar;
import app.localstorage.LocalStorageModule;
import app.registration.RegistrationModule;
import app.pelvalia.ServicesModule;
import app.pelvalia.AttendeeService;
import app.di3.ModuleAssembly;
import app.utils.CallResult;

import badges2.BadgesModule;

import binding.ComponentRegistrar;
import injection.ParametersHolder;

import fj.Reflection;

import resolution.ComponentResolver;

import pelvalia.accountdeletion.AccountDeletionModule;
import pelvalia.survey.SurveyModule;

import ticketing.conditions.ConditionsModule;

import kotlin.Unit;

public final class PelvaliaModule implements ModuleAssembly {
    public static final Companion Companion = new Companion();

    /**
     * Only adds module instances and builds no components itself; each module is a new object on
     * every call.
     */
    @Override
    public final void register(final ComponentRegistrar registrar) {
        registrar.add(new RegistrationModule());
        registrar.add(new LocalStorageModule());
        registrar.add(new ElvetixRegistrar());
        registrar.add(new BadgesModule());
        registrar.add(new EventPassModule());
        registrar.add(new ServicesModule());
        registrar.add(new ConditionsModule());
        registrar.add(new SurveyModule());
        registrar.add(new AccountDeletionModule());
    }

    /**
     * Asks for the service with Unit.INSTANCE and an empty ParametersHolder, then drops the
     * returned object, so only its creation matters.
     */
    @Override public final void resolve(final ComponentResolver resolver) {
        // Resolves the attendee service right away.
        CallResult.unwrap(resolver.get(Reflection.a(AttendeeService.class), Unit.INSTANCE, new ParametersHolder(new Object[0])));
    }

    public static final class Companion {
    }
}
