// Stand-in for a flag holder of play-services-measurement (Google Analytics), which is not served here: every flag reads as unset (0).
package com.google.android.gms.internal.measurement;

public final class ha_2 {
    public static final ha_2 s = new ha_2();

    private ha_2() {
    }

    public ha_2 a() {
        return this;
    }

    public long b() {
        return 0L;
    }
}
