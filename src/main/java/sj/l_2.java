/*
 * Returns the child of p_2.j named by entry s's r name.
 */
package sj;

public final class l_2 extends fj.l_2 implements ej.a_2 {
    public final m_2 s;

    public l_2(m_2 entry) {
        super(0);
        s = entry;
    }

    @Override
    public final Object c() {
        return p_2.j.child(s.r);
    }
}
