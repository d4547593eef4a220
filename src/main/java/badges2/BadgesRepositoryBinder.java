/*
 * Produces a BadgesViewModel on request. It resolves BadgesRepository from the resolver under the
 * default Unit qualifier with no parameters, unwraps it with CallResult.getOrThrow, and passes it
 * to BadgesRepositoryConstructor. The caller's ParametersHolder is only null-checked and never
 * forwarded.
 */
package badges2;

import injection.ParametersHolder;

import app.utils.CallResult;

import badges.data.BadgesRepository;

import resolution.ComponentResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import java.util.Arrays;

public final class BadgesRepositoryBinder extends Lambda implements Function2 {
    public BadgesRepositoryBinder() {
        super(2);
    }

    @Override
    public final Object invoke(Object $ci, Object args) {
        ComponentResolver $this$null = (ComponentResolver)$ci;
        ParametersHolder it = (ParametersHolder)args;
        Intrinsics.checkNotNullParameter($this$null, "$this$null");
        Intrinsics.checkNotNullParameter(it, "it");
        var constructor = BadgesRepositoryConstructor.INSTANCE;
        Object[] resolverParams = new Object[0];
        KClass repositoryClass = Reflection.getOrCreateKotlinClass(BadgesRepository.class);
        Object[] resolverParamsCopy = Arrays.copyOf(resolverParams, 0);
        Object repository = CallResult.getOrThrow($this$null.resolve(repositoryClass, Unit.INSTANCE, new ParametersHolder(resolverParamsCopy)));
        // The result is left as Object here. BadgesRepositoryConstructor casts it to
        // BadgesRepository, and ViewModelBinder then casts the returned BadgesViewModel to
        // ViewModel.
        return constructor.invoke(repository);
    }
}
