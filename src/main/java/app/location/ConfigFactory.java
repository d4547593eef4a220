/*
 * Function reference to the no-argument LocationConfigurationHolder constructor; each invoke
 * returns a new holder rather than a shared one.
 */
package app.location;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class ConfigFactory extends FunctionReferenceImpl implements Function0 {

    public static final int ID = 0;

    public ConfigFactory() {
        super(0, LocationConfigurationHolder.class, "<init>", "<init>()V", 0);
    }

    @Override
    public final Object invoke() {
        return new LocationConfigurationHolder();
    }
}
