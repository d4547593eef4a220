/*
 * Processes one Content for an OTA content as a suspend lambda. It logs the OTA content at debug
 * level, then delegates to the manager's otaManager.processContent with the stored force flag. The
 * OTA content, manager and flag are fixed at construction. Each invoke passes them to a new
 * instance through create, which also stores the Content argument, and then runs invokeSuspend.
 * Whatever processContent returns is returned unchanged as the lambda's result.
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

@DebugMetadata(c = "com.allevan.core.content.ota.ConcreteOTAManager$process$1", f = "ConcreteOTAManager.kt", l = {}, m = "invokeSuspend")
public final class ContentProcessor extends SuspendLambda implements Function2<Object, Object, Object> {
	public final OTAContent otaContent;
	public final ConcreteOTAManager manager;
	public final boolean force;
	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
		ConcreteOTAManager manager = this.manager;
		boolean force = this.force;
		ContentProcessor processor = new ContentProcessor(otaContent, manager, force, (Continuation)continuation);
		processor.content = value;
		return (Continuation)processor;
	}

	@Override
	public final Object invoke(Object value, Object continuation) {
		return ((ContentProcessor)(Object)create((Content)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineUtils.throwOnFailure(result);
		Content content = (Content)this.content;
		Logger2 logger = CoroutineUtils.getComponent().getLogger();
		StringBuilder builder = new StringBuilder();
		builder.append("Processing OTA Content: ");
		// The message names the OTA content captured at construction, not the Content argument
		// being processed.
		builder.append((Object)this.otaContent);
		Logger2.debug(logger, builder.toString(), null, new Object[0], 6);
		// force is passed through exactly as it was given at construction.
		return manager.otaManager.processContent(content, this.force);
	}

	public ContentProcessor(OTAContent otaContent, ConcreteOTAManager manager, boolean force, Continuation<? super ContentProcessor> continuation) {
		super(2, (Continuation)continuation);
		this.otaContent = otaContent;
		this.manager = manager;
		this.force = force;
	}

	public Object content;


}
