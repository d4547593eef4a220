/*
 * Produces the CoroutineScope that AppModule binds as a singleton named singleThreadScope,
 * dispatching its coroutines onto one executor thread.
 */
package app.di.modules;

import injection.ParametersHolder;

import app.utils.CallResult;

import resolution.ComponentResolver;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;

/**
 * Factory for the coroutine scope backed by a single-thread executor
 */
public final class SingleThreadScopeFactory extends Lambda<CoroutineScope> implements Function2<ComponentResolver, ParametersHolder, CoroutineScope> {
    
    public static final SingleThreadScopeFactory INSTANCE = new SingleThreadScopeFactory();

    public SingleThreadScopeFactory() {
        super(2);
    }

    @Override
    public CoroutineScope invoke(ComponentResolver $this$bindSingleton, ParametersHolder it) {
        // Every call to invoke creates a new single-thread executor. Tasks dispatched through the
        // returned scope then run one at a time, in submission order, on that thread.
        final ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        // The executor is wrapped as a coroutine dispatcher, and CallResult.createScope builds the
        // scope from it.
        return CallResult.createScope(new ExecutorCoroutineDispatcherImpl(newSingleThreadExecutor));
    }
}
