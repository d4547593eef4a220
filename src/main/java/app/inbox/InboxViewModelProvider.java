/*
 * Builds an InboxViewModel for the ViewModel binding. It resolves InboxRepository and then
 * UrlSubstituter from the resolver, each with an empty parameter list, and passes them in that
 * order to the shared constructor function. The incoming parameter holder is not used to build
 * anything.
 */
package app.inbox;

import ej.p_2;

import fj.k;
import fj.l_2;
import fj.y_2;

import java.util.Arrays;

import app.install.UrlSubstituter;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import ti.o_2;

import app.utils.CallResult;

public final class InboxViewModelProvider extends l_2 implements p_2 {
    public InboxViewModelProvider() {
        super(2);
    }

    @Override
    public final Object u(Object o1, Object o2) {
        ComponentResolver resolver = (ComponentResolver) o1;
        ParametersHolder parameters = (ParametersHolder) o2;
        k.e(resolver, "$this$null");
        k.e(parameters, "it");
        InboxViewModelConstructor viewModelConstructor = InboxViewModelConstructor.INSTANCE;
        Object[] emptyArgs = new Object[0];
        Object unit = o_2.a;
        Object repository = CallResult.unwrap(resolver.resolveInstance(y_2.a(InboxRepository.class), unit, new ParametersHolder(Arrays.copyOf(emptyArgs, 0))));
        Object[] emptyArgs2 = new Object[0];
        // Argument order matters: u casts the first value to InboxRepository and the second to
        // UrlSubstituter, so swapping them fails with a ClassCastException.
        return viewModelConstructor.u(repository, CallResult.unwrap(resolver.resolveInstance(y_2.a(UrlSubstituter.class), unit, new ParametersHolder(Arrays.copyOf(emptyArgs2, 0)))));
    }
}
