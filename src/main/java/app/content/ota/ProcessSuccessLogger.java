/*
 * Logs at info level that processing of an OTA content succeeded, as a two-argument suspend lambda
 * whose OTA content is fixed at construction. invoke goes through create, which builds a new
 * instance with the same OTA content, and then runs invokeSuspend on it, which logs and returns
 * Unit.
 */
package app.content.ota;

import com.allevan.core.content.manager.Content;
import com.allevan.core.content.ota.OTAContent;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import logging.Logger2;

import kotlin.jvm.functions.Function2;

import geomap.CoroutineUtils;

import logging.Logger2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.allevan.core.content.ota.ConcreteOTAManager$process$2", f = "ConcreteOTAManager.kt", l = {}, m = "invokeSuspend")
public final class ProcessSuccessLogger extends SuspendLambda implements Function2<Object, Object, Object> {
	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
		// The Content value passed in is not stored, so each success message names only the OTA
		// content.
		return (Continuation)(new ProcessSuccessLogger(this.otaContent, (Continuation)continuation));
	}

	@Override
	public final Object invoke(Object value, Object continuation) {
		return ((ProcessSuccessLogger)(Object)this.create((Content)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineUtils.throwOnFailure(result);
		Logger2 logger = CoroutineUtils.getComponent().getLogger();
		StringBuilder builder = new StringBuilder();
		builder.append("Success processing OTA Content: ");
		builder.append((Object)this.otaContent);
		Logger2.info(logger, builder.toString(), new Object[0]);
		return Unit.INSTANCE;
	}

	public final OTAContent otaContent;

	public ProcessSuccessLogger(OTAContent otaContent, Continuation<? super ProcessSuccessLogger> continuation) {
		super(2, (Continuation)continuation);
		this.otaContent = otaContent;
	}
}
