package ej;

/** Stands for kotlin.jvm.functions.Function0, whose invoke the files call c. */
public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
    R c();

    @Override
    default R invoke() {
        return c();
    }
}
