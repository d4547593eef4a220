/*
 * Returns the child of p_2.j named by entry s's s name.
 */
package sj;

public final class k extends fj.l_2 implements ej.a_2 {
    public final m_2 s;

    public k(m_2 entry) {
        super(0);
        s = entry;
    }

    @Override
    public final Object c() {
        return p_2.j.child(s.s);
    }
}
