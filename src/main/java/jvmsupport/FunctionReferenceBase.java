/*
 * Passes a function reference's arity, owner, name, signature and flags unchanged to Kotlin's
 * FunctionReferenceImpl.
 */
package jvmsupport;

/** Stands for kotlin.jvm.internal.FunctionReferenceImpl. */
public class FunctionReferenceBase extends kotlin.jvm.internal.FunctionReferenceImpl {

    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
