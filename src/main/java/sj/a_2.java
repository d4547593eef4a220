package sj;

import mk.w_2;

import vj.c0_2;
import vj.g0_2;

/**
 * ServiceLoader finds implementations by this interface's binary name, so renaming it also
 * requires renaming the META-INF/services entry.
 */
public interface a_2 {
    a_3 a_6 = a_3.a_6;

    g0_2 a(jl.l_2 storage, c0_2 module, Iterable<? extends xj.b_2> factories, xj.c_2 filter, xj.a_2 provider,
            boolean flag);

    final class a_3 {
        public static final a_3 a_6 = new a_3();
        // Implementation looked up lazily through the service loader
        public static final ti.f_2<a_2> b = w_2.f(2, a_2$a_3$a.s);
    }
}
