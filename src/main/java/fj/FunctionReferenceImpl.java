package fj;

/**
 * Base of the decompiled constructor references that implement a typed kotlin.jvm.functions.FunctionN:
 * Kotlin's kotlin.jvm.internal.FunctionReferenceImpl already inherits a raw Function, which javac does not
 * let a class combine with a typed one. It keeps what the references pass: their arity and receiver.
 */
public abstract class FunctionReferenceImpl {
    public final int arity;
    public final Object receiver;

    public FunctionReferenceImpl(int arity, Class owner, String name, String signature, int flags) {
        this(arity, null, owner, name, signature, flags);
    }

    public FunctionReferenceImpl(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.receiver = receiver;
    }
}
