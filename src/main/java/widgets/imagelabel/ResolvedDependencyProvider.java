/*
 * Defers a Translator lookup until invoke is called, capturing the scope, qualifier and arguments
 * at construction. Each call resolves again and unwraps the result with CallResult.getOrThrow, so
 * repeated calls go back to the scope every time.
 */
package widgets.imagelabel;

import resolution.ComponentResolver;

import kotlin.jvm.internal.Lambda;

import app.localization.Translator;

import kotlin.jvm.functions.Function0;

import app.utils.CallResult;

import injection.ParametersHolder;

import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KClass;

import kotlin.Unit;

import services.ServiceScope;

import java.util.Arrays;

// Resolves a Translator from the scope, using the captured qualifier and arguments.
public final class ResolvedDependencyProvider extends Lambda implements Function0 {
    public final ComponentResolver scope;
    public final Object qualifier;
    public final Object[] arguments;

    public ResolvedDependencyProvider(ServiceScope scope, Unit qualifier, Object[] arguments) {
        super(0);
        this.scope = scope;
        this.qualifier = qualifier;
        this.arguments = arguments;
    }

    @Override
    public final Object invoke() {
        KClass translatorClass = Reflection.getOrCreateKotlinClass(Translator.class);
        Object[] arguments = this.arguments;
        // The captured arguments are copied into a new array of the same length on each call, so
        // the ParametersHolder never shares the stored array. The elements themselves are not
        // copied.
        ParametersHolder parameters = new ParametersHolder(Arrays.copyOf(arguments, arguments.length));
        return CallResult.getOrThrow(this.scope.resolve(translatorClass, this.qualifier, parameters));
    }
}
