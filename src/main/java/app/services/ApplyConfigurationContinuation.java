/*
 * Holds the suspended state of `ConcreteServiceManager.applyConfiguration` between resumptions. It
 * keeps the state label, the last resumed result, and the locals saved across the suspension
 * point: the manager, a mutex and the configuration. On resumption, `invokeSuspend` records the
 * result and re-enters `applyConfiguration` with this object.
 */
package app.services;

import com.allevan.core.services.manager.ServicesConfiguration;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(m = "applyConfiguration", c = "com.allevan.core.services.manager.ConcreteServiceManager", f = "ConcreteServiceManager.kt", l = {85})
public final class ApplyConfigurationContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final ConcreteServiceManager outer;
    public ConcreteServiceManager L$0;
    public kotlinx.coroutines.sync.Mutex L$1;
    public ServicesConfiguration L$2;

    public ApplyConfigurationContinuation(ConcreteServiceManager concreteServiceManager, Continuation<? super ApplyConfigurationContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = concreteServiceManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of `label` follows the Kotlin coroutine convention that marks the
        // call as a resumption and not a fresh call; `null` is passed because the configuration is
        // read back from `L$2`.
        this.label |= 0x80000000;
        return ConcreteServiceManager.applyConfiguration(outer, null, this);
    }
}
