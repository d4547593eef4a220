package hashing;

/** The hash step of Kotlin data classes' hashCode, shared by the hand-written ones. */
public final class HashCodes {
    private HashCodes() {
    }

    /** Adds {@code value}'s hash to {@code hash} (the fields before it, already multiplied) and multiplies by {@code multiplier}. */
    public static int combine(String value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }
}
