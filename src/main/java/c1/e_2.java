package c1;

import java.util.Objects;

/** Stands for an R8 outline, not a Room class: the data-class hashCode step (hash + value.hashCode()) * multiplier. */
public final class e_2 {

    private e_2() {
    }

    public static int a(Object value, int hash, int multiplier) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }
}
