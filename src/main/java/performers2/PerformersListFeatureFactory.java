/*
 * Returns a new PerformersListFeature on every call; neither argument is read.
 */
package performers2;

import kotlin.jvm.functions.Function2;

import jvmsupport.LambdaBase;

public final class PerformersListFeatureFactory extends LambdaBase implements Function2 {
    public PerformersListFeatureFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        return new PerformersListFeature();
    }
}
