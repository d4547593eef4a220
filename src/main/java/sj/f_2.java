/*
 * Computes, on each call, the package views of the owner's module for p_2.j, p_2.l, p_2.m and
 * p_2.k_2. It returns them as a fixed-size list in that order.
 */
package sj;

import java.util.Arrays;

import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor;

public final class f_2 implements ej.a_2 {
    public final j_2 r;

    public f_2(j_2 owner) {
        r = owner;
    }

    @Override
    public final Object c() {
        PackageViewDescriptor[] packages = new PackageViewDescriptor[4];
        j_2 owner = this.r;
        packages[0] = owner.l().getPackage(p_2.j);
        packages[1] = owner.l().getPackage(p_2.l);
        packages[2] = owner.l().getPackage(p_2.m);
        packages[3] = owner.l().getPackage(p_2.k_2);
        return Arrays.asList(packages);
    }
}
