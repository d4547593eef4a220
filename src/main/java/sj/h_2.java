package sj;

import yj.g0_2;

public final class h_2 implements ej.l_2 {
    public final j_2 r;

    public h_2(j_2 owner) {
        r = owner;
    }

    @Override
    public final Object m(Object argument) {
        tk.e_2 name = (tk.e_2) argument;
        g0_2 module = r.l();
        tk.c_2 builtInsPackage = p_2.j;
        dl.k memberScope = module.A(builtInsPackage).r();
        if (memberScope == null) {
            j_2.a(11);
            throw null;
        }
        // The lookup covers only package p_2.j. A missing name or a non-class classifier both
        // raise AssertionError, so this never returns null.
        vj.h_2 classifier = memberScope.f(name, ck.c_2.FROM_BUILTINS);
        if (classifier == null) {
            throw new AssertionError("Built-in class " + builtInsPackage.c(name) + " is not found");
        }
        if (!(classifier instanceof vj.e_2)) {
            throw new AssertionError("Must be a class descriptor " + name + ", but was " + classifier);
        }
        return (vj.e_2) classifier;
    }
}
