/*
 * Logs the list of available OTA contents at verbose level, as a two-argument suspend lambda. A
 * caller invokes it with the list and a continuation. invoke builds a fresh instance through
 * create, which stores the list in availableContents, and then runs invokeSuspend on that instance
 * with Unit as the resume value. Nothing suspends, so the result is always Unit.
 */
package app.content.ota;

import com.allevan.core.content.manager.Content;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import geomap.CoroutineUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

import logging.LogLevel;
import logging.Logger2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.allevan.core.content.ota.ConcreteOTAManager$availableOTAContents$2", f = "ConcreteOTAManager.kt", l = {}, m = "invokeSuspend")
public final class AvailableContentsLogger extends SuspendLambda implements Function2<Object, Object, Object> {
	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
		AvailableContentsLogger contentsLogger = new AvailableContentsLogger((Continuation)continuation);
		// The list goes on the new instance rather than on this one, so separate calls do not
		// share the argument field.
		contentsLogger.availableContents = value;
		return (Continuation)contentsLogger;
	}

	@Override
	public final Object invoke(Object value, Object continuation) {
		return ((AvailableContentsLogger)(Object)this.create((List)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineUtils.throwOnFailure(result);
		List availableContents = (List)this.availableContents;
		Logger2 logger = CoroutineUtils.getComponent().getLogger();
		StringBuilder builder = new StringBuilder();
		builder.append("Available OTA Contents: ");
		builder.append((Object)availableContents);
		String message = builder.toString();
		Object[] args = new Object[0];
		Intrinsics.checkNotNullParameter(logger, "<this>");
		Intrinsics.checkNotNullParameter(message, "message");
		// No format arguments are passed, so the message is logged exactly as built.
		logger.log(LogLevel.VERBOSE, message, null, null, Arrays.copyOf(args, 0));
		return Unit.INSTANCE;
	}

	public AvailableContentsLogger(Continuation<? super AvailableContentsLogger> continuation) {
		// The arity of 2 counts the list argument plus the continuation, matching Function2.
		super(2, (Continuation)continuation);
	}

	public Object availableContents;
}
