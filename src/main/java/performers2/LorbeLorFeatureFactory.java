/*
 * Returns a new LorbeLorFeature on every call, reading neither the receiver nor the parameters.
 */
package performers2;

import kotlin.jvm.functions.Function2;

import jvmsupport.LambdaBase;

public final class LorbeLorFeatureFactory extends LambdaBase implements Function2 {
    public LorbeLorFeatureFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        return new LorbeLorFeature();
    }
}
