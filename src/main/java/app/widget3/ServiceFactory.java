/*
 * Builds a Translator on demand: each time invoke runs, it asks the stored resolver for a
 * Translator, passing the stored unit value and the captured arguments.
 */
package app.widget3;

import app.localization.Translator;
import app.utils.CallResult;

import injection.ParametersHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import java.util.Arrays;

import resolution.ComponentResolver;

import services.ServiceScope;

import kotlin.Unit;

public final class ServiceFactory extends Lambda implements Function0 {
    public final ComponentResolver resolver;
    public final Object unit;
    public final Object[] arguments;

    public ServiceFactory(ServiceScope serviceScope, Unit unit, Object[] objArr) {
        super(0);
        this.resolver = serviceScope;
        this.unit = unit;
        this.arguments = objArr;
    }

    @Override // ej.Function0
    public final Object invoke() {
        Object[] args = this.arguments;
        // Copies the arguments into a new array on each call, so no ParametersHolder shares the
        // array that this factory keeps.
        return CallResult.unwrap(this.resolver.get(Reflection.a(Translator.class), this.unit, new ParametersHolder(Arrays.copyOf(args, args.length))));
    }
}
