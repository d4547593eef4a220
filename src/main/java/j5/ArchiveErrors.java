package j5;

/** Kotlin's compareValues under the name the performers list's comparator imports. */
public final class ArchiveErrors {
    private ArchiveErrors() {
    }

    /** Compares two nullable values; null comes first. */
    public static <T extends Comparable<?>> int compareValues(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
