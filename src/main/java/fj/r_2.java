package fj;

/** Stands for kotlin.jvm.internal.PropertyReference0 (subclasses give get). */
public abstract class r_2 extends kotlin.jvm.internal.PropertyReference0 {

    public r_2() {
    }
}
