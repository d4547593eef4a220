package fj;

/** Stands for kotlin.jvm.internal.FunctionReference bound to a receiver, of arity 1 (r = the receiver). */
public abstract class a_2 extends kotlin.jvm.internal.FunctionReference {

    public final Object r;

    public a_2(Object receiver) {
        super(1, receiver);
        this.r = receiver;
    }
}
