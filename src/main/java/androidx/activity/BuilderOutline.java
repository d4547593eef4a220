package androidx.activity;

/** Stands for an R8 outline, not an AndroidX class: appends a value and a suffix and builds the string. */
public final class BuilderOutline {

    private BuilderOutline() {
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
