/*
 * Coroutine step that receives a route and a child fragment and yields only the route. invoke
 * makes a new instance for each call, stores the route, ignores the fragment and runs
 * invokeSuspend at once. invokeSuspend passes its input through CoroutineUtils.throwOnFailure and
 * then returns the stored route, including null.
 */
package app.main;

import com.allevan.lorroren.navigation.route.Route;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;

import geomap.CoroutineUtils;

import kotlin.Unit;

@DebugMetadata(c = "com.allevan.lorroren.ui.activity.KibaMainActivity$setupRedirection$2", f = "KibaMainActivity.kt", l = {}, m = "invokeSuspend")
public final class SetupRedirectionContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Set by invoke just before invokeSuspend runs; until then it is null.
    public Route route;

    public SetupRedirectionContinuation(Continuation<? super SetupRedirectionContinuation> $completion) {
        super(3, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object route, Object childFragment, Object $completion) {
        SetupRedirectionContinuation continuation = new SetupRedirectionContinuation((Continuation) $completion);
        continuation.route = (Route) route;
        return continuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineUtils.throwOnFailure(value);
        return this.route;
    }
}
