/*
 * Handles a failure while processing an OTA content. It logs the error with the OTA content at
 * error level, then rethrows the same throwable so the failure still propagates. As a
 * three-argument suspend lambda it receives a collector, the throwable and a continuation. invoke
 * builds a new handler carrying the same OTA content, stores the throwable on it and runs
 * invokeSuspend.
 */
package app.content.ota;

import com.allevan.core.content.manager.Content;
import com.allevan.core.content.ota.OTAContent;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import logging.Logger2;

import kotlin.jvm.functions.Function3;

import geomap.CoroutineUtils;

import kotlinx.coroutines.flow.FlowCollector;

import logging.Logger2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.allevan.core.content.ota.ConcreteOTAManager$process$3", f = "ConcreteOTAManager.kt", l = {}, m = "invokeSuspend")
public final class ProcessErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
	@Override
	public final Object invoke(Object collector, Object throwable, Object continuation) {
		ProcessErrorHandler handler = new ProcessErrorHandler(this.otaContent, (Continuation)continuation);
		handler.error = (Throwable)throwable;
		return handler.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineUtils.throwOnFailure(result);
		Throwable error = this.error;
		Logger2 logger = CoroutineUtils.getComponent().getLogger();
		StringBuilder builder = new StringBuilder();
		builder.append("Process failed for OTA Content: ");
		builder.append((Object)this.otaContent);
		Logger2.error(logger, builder.toString(), error, new Object[0], 2);
		// Rethrowing after logging keeps the original exception type and message, and
		// invokeSuspend never returns normally.
		throw sneakyThrow(error);
	}

	public final OTAContent otaContent;

	public ProcessErrorHandler(OTAContent otaContent, Continuation<? super ProcessErrorHandler> continuation) {
		super(3, (Continuation)continuation);
		this.otaContent = otaContent;
	}

	public Throwable error;

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked at runtime, so checked throwables pass through without a throws
		// clause. The RuntimeException return type only lets callers write throw in front of the
		// call.
		throw (T) thrown;
	}
}
