/*
 * Resolves the performer data source from the receiver resolver and wraps it in a
 * PerformerRepositoryImpl that is given the IO dispatcher. The parameters argument is ignored, and
 * a failed lookup throws through getOrThrow.
 */
package performers2;

import injection.ParametersHolder;

import resolution.ComponentResolver;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function2;

import jvmsupport.ClassRefs;
import jvmsupport.LambdaBase;

import performerdata.PerformerDataSource;

import qualifiers.NoQualifier;

import repository.PerformerRepositoryImpl;

import app.utils.CallResult;

/* Builds the performer repository on top of its data source. */
public final class PerformerProviderFactory extends LambdaBase implements Function2 {
    public static final PerformerProviderFactory INSTANCE = new PerformerProviderFactory();

    public PerformerProviderFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        ComponentResolver bindProvider = (ComponentResolver) receiver;
        // Dispatchers.IO is the coroutine pool meant for blocking work such as disk or network
        // access.
        return new PerformerRepositoryImpl((PerformerDataSource) CallResult.getOrThrow(bindProvider.resolve(ClassRefs.of(PerformerDataSource.class), NoQualifier.INSTANCE, new ParametersHolder(new Object[0]))), Dispatchers.getIO());
    }
}
