/*
 * Singleton factory that assembles the concrete deferred-command service from the resolver. It
 * collects every bound DeferredCommand by filtering component keys with KeyClassFilter and
 * resolving each matching key. It then resolves the UrlSubstituter and Dispatcher, takes the
 * logger from the global resolver and the process lifecycle owner, and builds a coroutine scope
 * and a dedicated executor dispatcher. DeferredCommandInjectionModule binds this factory to
 * DeferredCommandStateStore, so the returned service is what that binding yields.
 */
package app.deferredcommand;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.components.ComponentKey;
import injection.ParametersHolder;
import resolution.ComponentResolver;
import app.dispatch.Dispatcher;
import app.install.UrlSubstituter;
import logging.Logger2;
import app.utils.CallResult;

import com.allevan.core.deferredcommand.ConcreteDeferredCommandService;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import geomap.CoroutineUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.reflect.KClass;

import kotlin.Unit;

import wl.k0_2;
import wl.p1_2;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;

public final class DeferredCommandServiceFactory extends Lambda implements Function2 {
    public static final DeferredCommandServiceFactory INSTANCE = new DeferredCommandServiceFactory();

    public DeferredCommandServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object holder) {
        ComponentResolver resolver = (ComponentResolver) receiver;
        Object[] parameters = new Object[0];
        KClass commandClass = Reflection.a(DeferredCommand.class);
        // Each matching key is resolved with its own qualifier, so commands of one type bound
        // under different qualifiers all land in the list; with no matches the service gets an
        // empty list.
        Iterable keys = resolver.keysOf(new KeyClassFilter(commandClass));
        ArrayList commands = new ArrayList<>();
        for (ComponentKey key : (Iterable<ComponentKey>) keys) {
            KClass type = key.type;
            ParametersHolder keyParameters = new ParametersHolder(Arrays.copyOf(parameters, 0));
            commands.add((DeferredCommand) CallResult.unwrap(resolver.resolve(type, key.qualifier, keyParameters)));
        }
        Object[] substituterParameters = new Object[0];
        Unit noQualifier = Unit.INSTANCE;
        UrlSubstituter urlSubstituter = (UrlSubstituter) CallResult.unwrap(resolver.resolve(
                Reflection.a(UrlSubstituter.class), noQualifier,
                new ParametersHolder(Arrays.copyOf(substituterParameters, 0))));
        // The logger comes from the global resolver rather than from the resolver passed in.
        Logger2 logger = CoroutineUtils.getResolver().getLogger();
        Object[] dispatcherParameters = new Object[0];
        Dispatcher dispatcher = (Dispatcher) CallResult.unwrap(resolver.resolve(Reflection.a(Dispatcher.class),
                noQualifier, new ParametersHolder(Arrays.copyOf(dispatcherParameters, 0))));
        ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        kotlinx.coroutines.CoroutineScope scope = CallResult.createScope(k0_2.b);
        // Single-threaded scheduled executor wrapped as a coroutine dispatcher.
        AtomicInteger threadCounter = new AtomicInteger();
        // A core size of 1 keeps tasks on this dispatcher serialized; the counter is passed to the
        // thread factory built from it.
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1, new p1_2(threadCounter));
        ExecutorCoroutineDispatcherImpl executorDispatcher = new ExecutorCoroutineDispatcherImpl(service);
        return new ConcreteDeferredCommandService(commands, urlSubstituter, logger, dispatcher, lifecycleOwner, scope,
                executorDispatcher);
    }
}
