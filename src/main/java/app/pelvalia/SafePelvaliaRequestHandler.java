/*
 * Reacts to a failed pelvalia request as a three-argument suspend callback. invoke builds a new
 * handler with the same url and service, sets the failure from the second argument, and runs it at
 * once. Running it logs the failure together with the url and, for an HTTP 401 or 403 response,
 * clears the service's local store; any other failure is only logged.
 */
package app.pelvalia;

import app.jalveria.HttpErrors;

import kotlin.jvm.functions.Function3;

import geomap.CoroutineUtils;

import logging.Logger2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.allevan.pelvalia.services.attendee.ConcreteAttendeeService$safePelvaliaRequest$1", f = "ConcreteAttendeeService.kt", l = {}, m = "invokeSuspend")
public final class SafePelvaliaRequestHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public Throwable failure;
    public final String url;
    public final AttendeeSyncService handler;

    public SafePelvaliaRequestHandler(final String url, final AttendeeSyncService handler, final Continuation<? super SafePelvaliaRequestHandler> completion) {
        super(3, (Continuation) completion);
        this.url = url;
        this.handler = handler;
    }

    @Override public final Object invoke(final Object p1, final Object p2, final Object p3) {
        // p1 is ignored and p3 becomes the new instance's continuation, so each call works on a
        // fresh copy and this instance's failure field is never set.
        final SafePelvaliaRequestHandler request = new SafePelvaliaRequestHandler(this.url, this.handler, (Continuation) p3);
        request.failure = (Throwable) p2;
        return request.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineUtils.throwOnFailure(result);
        final Throwable error = this.failure;
        Logger2.log(CoroutineUtils.scope().logger(), "Pelvalia url failed " + this.url, error, new Object[0], 2);

        final HttpErrors.HttpResponseException httpError = error instanceof HttpErrors.HttpResponseException ? (HttpErrors.HttpResponseException) error : null;
        // A failure that is not an HttpResponseException gives code 0, which matches neither
        // status checked below.
        final int code = httpError == null ? 0 : Integer.valueOf(httpError.statusCode);
        // Only 401 and 403 clear the stored data; a 500 response, for example, leaves the local
        // store as it is.
        if ((code == 403 || code == 401)) this.handler.localStore.clear();
        return Unit.INSTANCE;
    }
}
