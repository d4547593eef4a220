package app.elvetix;

import kotlin.SynchronizedLazyImpl;

public final class DeferredKeys {
	public static final SynchronizedLazyImpl DEFERRED_COMMAND_KEY;
	
	static {
		DeferredCommandKeyFactory factory = DeferredCommandKeyFactory.INSTANCE;
		// The key is created on first access, under a lock, then shared.
		DEFERRED_COMMAND_KEY = new SynchronizedLazyImpl<>(factory);
	}
}
