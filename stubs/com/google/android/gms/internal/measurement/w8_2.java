// Stand-in for a flag holder of play-services-measurement (Google Analytics), which is not served here: every flag reads as off.
package com.google.android.gms.internal.measurement;

/**
 * Stands for a flag holder of play-services-measurement, which the build does not serve: s is its supplier, a() the
 * flags, k() one flag's value. With no measurement service behind it the flag keeps its default, off.
 */
public final class w8_2 {
    public static final w8_2 s = new w8_2();

    private w8_2() {
    }

    public w8_2 a() {
        return this;
    }

    public boolean k() {
        return false;
    }

    public boolean y() {
        return false;
    }

    public long f() {
        return 0L;
    }
}
