/*
 * Lets lambdas extend Kotlin's Lambda, passing their arity on unchanged.
 */
package jvmsupport;

/** Stands for kotlin.jvm.internal.Lambda. */
public abstract class LambdaBase<R> extends kotlin.jvm.internal.Lambda<R> {

    public LambdaBase(int arity) {
        super(arity);
    }
}
