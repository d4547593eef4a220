/*
 * Holds one static key, built once at class initialization from
 * DeferredCommandKeyFactory.INSTANCE.
 */
package app.elvetix;

import com.allevan.core.deferredcommand.DeferredCommandKey;
import ti.k;

public final class DeferredKeys {
	public static final k<DeferredCommandKey> DEFERRED_COMMAND_KEY;
	
	static {
		DeferredCommandKeyFactory factory = DeferredCommandKeyFactory.INSTANCE;
		DEFERRED_COMMAND_KEY = new k<>(factory);
	}
}
