/*
 * Zero-argument function that resolves a Translator from the component resolver, using the stored
 * qualifier and parameters, in the same way as LazyTextStyleProvider.
 */
package jaltavia;

import app.localization.Translator;
import app.utils.CallResult;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import java.util.Arrays;

import kotlin.reflect.KClass;

import kotlin.Unit;

public final class LazyTranslatorProvider extends Lambda implements Function0 {
    public final resolution.ComponentResolver resolver;
    public final Object qualifier;
    public final Object[] parameters;

    public LazyTranslatorProvider(resolution.ComponentResolver resolver, Unit qualifier, Object[] parameters) {
        super(0);
        this.resolver = resolver;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        KClass kClass = Reflection.a(Translator.class);
        Object[] parameters = this.parameters;
        // The array is copied, so the ParametersHolder does not share this provider's own array.
        injection.ParametersHolder parametersHolder = new injection.ParametersHolder(Arrays.copyOf(parameters, parameters.length));
        // Each invocation asks the resolver again; this class does no caching of its own.
        return CallResult.requireNotNull(this.resolver.get(kClass, this.qualifier, parametersHolder));
    }
}
