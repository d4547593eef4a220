package ul;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt under its R8 member names. */
public final class m_2 {
    private m_2() {
    }

    /** decodeToString(bytes) */
    public static String L(byte[] bytes) {
        return StringsKt.decodeToString(bytes);
    }

    /** isBlank(text) */
    public static boolean O(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** replace(text, oldValue, newValue) */
    public static String S(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
