package androidx.activity;

import java.util.Objects;

/**
 * Stands for an R8 outline class, not an AndroidX one: a is the data-class hashCode step
 * (hash + value.hashCode()) * multiplier, c appends a value and a suffix and builds the string.
 */
public final class d_2 {

    private d_2() {
    }

    public static int a(Object value, int hash, int multiplier) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    public static String c(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
