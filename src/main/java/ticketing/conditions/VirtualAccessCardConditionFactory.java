package ticketing.conditions;

import com.allevan.pelvalia.conditions.VirtualAccessCardCondition;

import fj.k;

import app.install.UrlSubstituter;

/**
 * Transform the factory to a function reference, so we can pass it in the component registration.
 */
public final class VirtualAccessCardConditionFactory extends fj.i_2 implements kotlin.jvm.functions.Function1 {
    public static final VirtualAccessCardConditionFactory INSTANCE = new VirtualAccessCardConditionFactory();

    public VirtualAccessCardConditionFactory() {
        // Arity 1 and this signature describe VirtualAccessCardCondition(LocalStorage), the
        // constructor that m calls.
        super(1, VirtualAccessCardCondition.class, "<init>", "<init>(Lcom/allevan/core/localstorage/LocalStorage;)V", 0);
    }

    @Override
    public Object invoke(Object argument) {
        // A non-LocalStorage argument fails here with ClassCastException. Every call returns a new
        // condition.
        UrlSubstituter p1 = (UrlSubstituter) argument;
        k.e(p1, "p0");
        return new VirtualAccessCardCondition(new storage.Storage(p1));
    }
}
