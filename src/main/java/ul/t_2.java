package ul;

import java.util.List;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt, whose toList(text) the files call A0. */
public final class t_2 {
    private t_2() {
    }

    public static List<Character> A0(CharSequence text) {
        return StringsKt.toList(text);
    }
}
