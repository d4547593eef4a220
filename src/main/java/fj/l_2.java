/*
 * A generic lambda base whose constructor only hands its arity to Kotlin's Lambda.
 */
package fj;

/** Stands for kotlin.jvm.internal.Lambda. */
public abstract class l_2<R> extends kotlin.jvm.internal.Lambda<R> {

    public l_2(int arity) {
        super(arity);
    }
}
