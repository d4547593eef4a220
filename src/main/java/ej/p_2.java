package ej;

/** Stands for kotlin.jvm.functions.Function2, whose invoke the files call u. */
public interface p_2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
    R u(P1 p1, P2 p2);

    @Override
    default R invoke(P1 p1, P2 p2) {
        return u(p1, p2);
    }
}
