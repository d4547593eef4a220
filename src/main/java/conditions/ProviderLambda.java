/*
 * Adapts a wrapped two-argument function into a provider that forwards a component resolver and a
 * parameters holder to it. Both arguments are checked to be non-null, and the function's result is
 * cast to the type that the kind selects.
 */
package conditions;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import resolution.ComponentResolver;

import injection.ParametersHolder;

/**
 * One class for two provider shapes: kind 0 yields a Condition, and any other kind yields a ViewModel.
 */
public final class ProviderLambda extends Lambda implements Function2 {
    public final int kind;
    /**
     * The wrapped provider; it receives the two arguments unchanged.
     */
    public final Function2 function;

    public ProviderLambda(Function2 function2, int i) {
        super(2);
        this.kind = i;
        this.function = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Function2 function2 = this.function;
        switch (i) {
            case 0:
                ComponentResolver componentResolver = (ComponentResolver) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                // The null checks name the arguments as the receiver and the params of a
                // bindProvider lambda, so a null argument fails with an error that uses those
                // names.
                Intrinsics.checkNotNullParameter(componentResolver, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(parametersHolder, "params");
                // The cast is the only difference between the two branches: a non-null result of
                // the wrong type fails here with ClassCastException rather than later at the
                // caller.
                return (Condition) function2.invoke(componentResolver, parametersHolder);
            default:
                ComponentResolver componentResolver2 = (ComponentResolver) obj;
                ParametersHolder parametersHolder2 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(componentResolver2, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(parametersHolder2, "params");
                return (ViewModel) function2.invoke(componentResolver2, parametersHolder2);
        }
    }
}
