/*
 * Zero-argument function that resolves an ImageService from the component resolver on each call,
 * using the qualifier and parameters given at construction.
 */
package jaltavia;

import app.imageservice.ImageService;
import app.utils.CallResult;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import fj.Reflection;

import java.util.Arrays;

import kotlin.reflect.KClass;

import kotlin.Unit;

public final class LazyImageKoinProvider extends Lambda implements Function0 {
    public final resolution.ComponentResolver resolver;
    public final Object qualifier;
    public final Object[] parameters;

    public LazyImageKoinProvider(resolution.ComponentResolver resolver, Unit qualifier, Object[] parameters) {
        super(0);
        this.resolver = resolver;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        KClass kClass = Reflection.a(ImageService.class);
        Object[] parameters = this.parameters;
        // The array is copied, so the ParametersHolder does not share this provider's own array
        // across calls.
        injection.ParametersHolder parametersHolder = new injection.ParametersHolder(Arrays.copyOf(parameters, parameters.length));
        // The view holder supplies Unit as qualifier and an empty array and reads the result as
        // its image source.
        return CallResult.requireNotNull(this.resolver.get(kClass, this.qualifier, parametersHolder));
    }
}
