/*
 * Finds the first a_2 implementation registered with ServiceLoader, using a_2's own class loader,
 * and fails with IllegalStateException when there is none. The single instance s is the
 * initializer of the lazy a_2.a_3.b.
 */
package sj;

import java.util.ServiceLoader;

import ui.u;

public final class a_2$a_3$a extends fj.l_2 implements ej.a_2 {
    public static final a_2$a_3$a s = new a_2$a_3$a();

    public a_2$a_3$a() {
        super(0);
    }

    @Override
    public final Object c() {
        // Takes the first implementation registered under META-INF/services
        ServiceLoader loader = ServiceLoader.load(a_2.class, a_2.class.getClassLoader());
        fj.k.d(loader, "implementations");
        a_2 implementation = (a_2) u.m0(loader);
        // A null result from u.m0 is treated as no registered implementation, and nothing is
        // returned in that case.
        if (implementation == null) {
            throw new IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager");
        }
        return implementation;
    }
}
