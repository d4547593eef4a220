/*
 * A zero-argument function object whose shared INSTANCE creates a new DeferredCommandKey each time
 * it is invoked; DeferredKeys passes it when building its key.
 */
package app.elvetix;

import com.allevan.core.deferredcommand.DeferredCommandKey;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeferredCommandKeyFactory extends Lambda implements Function0 {
	public static final DeferredCommandKeyFactory INSTANCE = new DeferredCommandKeyFactory();
	
	public DeferredCommandKeyFactory() {
		super(0);
	}
	
	@Override
	public final Object invoke() {
		return new DeferredCommandKey();
	}
}
