/*
 * Resolves the performer repository from the receiver and passes it to the shared constructor
 * reference, so each call yields a new PerformerWidget. The parameters are ignored, and getOrThrow
 * raises if the repository cannot be resolved.
 */
package performers2;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import kotlin.jvm.functions.Function2;

import jvmsupport.ClassRefs;
import jvmsupport.LambdaBase;

import qualifiers.NoQualifier;

import repository.PerformerRepository;

import app.utils.CallResult;

public final class PerformerWidgetFactory extends LambdaBase implements Function2 {
    public PerformerWidgetFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        ComponentResolver resolver = (ComponentResolver) receiver;
        PerformerWidgetCreator performerWidgetCreator = PerformerWidgetCreator.INSTANCE;
        return performerWidgetCreator.invoke(CallResult.getOrThrow(resolver.resolve(ClassRefs.of(PerformerRepository.class), NoQualifier.INSTANCE, new ParametersHolder(new Object[0]))));
    }
}
