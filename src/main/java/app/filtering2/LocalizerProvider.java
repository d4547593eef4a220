/*
 * Deferred lookup of the Translator. When invoked, it asks the stored resolver for a Translator
 * instance, passing the stored Unit argument and a parameter holder, and returns the unwrapped
 * result. FilterStateManager wraps it in a lazy value, so the lookup happens on first use.
 */
package app.filtering2;

import app.localization.Translator;
import app.utils.CallResult;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import services.ServiceScope;

public final class LocalizerProvider extends Lambda implements Function0 {
    public final ComponentResolver scope;
    public final Object unit;
    public final Object[] args;

    public LocalizerProvider(ServiceScope scope, Unit unit, Object[] args) {
        super(0);
        this.scope = scope;
        this.unit = unit;
        this.args = args;
    }

    @Override
    public final Object invoke() {
        KClass translatorClass = Reflection.getOrCreateKotlinClass(Translator.class);
        // The arguments are copied into a new array so that the holder does not share the stored
        // one; FilterStateManager passes an empty array.
        Object instance = this.scope.resolveInstance(translatorClass, this.unit, new ParametersHolder(Arrays.copyOf(this.args, this.args.length)));

        return CallResult.unwrap(instance);
    }
}
