package sj;

import vj.c0_2;

import yj.g0_2;

public final class o_2 extends fj.l_2 implements ej.a_2 {
    public final c0_2 s;

    public o_2(g0_2 module) {
        super(0);
        s = module;
    }

    @Override
    public final Object c() {
        // Looks up package p_2.g, not the p_2.j that the other helpers use.
        return s.A(p_2.g).r();
    }
}
