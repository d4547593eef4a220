package ul;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt, whose trim(text) the files call x0. */
public final class r_2 {
    private r_2() {
    }

    public static CharSequence x0(CharSequence text) {
        return StringsKt.trim(text);
    }
}
