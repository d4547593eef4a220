package androidx.appcompat.widget;

/** Stands for an R8 outline, not an AppCompat class: new StringBuilder(prefix).append(number).append(suffix). */
public final class t0_2 {

    private t0_2() {
    }

    public static StringBuilder b(String prefix, int number, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(number);
        builder.append(suffix);
        return builder;
    }
}
