/*
 * Shared function object, JOINER, that casts its argument to List and returns what u.r0 yields for
 * it with the fixed arguments below; a non-List argument fails the cast.
 */
package parser;

import java.util.List;

import kotlin.jvm.functions.Function1;
import fj.Intrinsics;
import ui.u;

public final class JoinText extends fj.i_2 implements Function1 {
    public static final JoinText JOINER = new JoinText();

    public JoinText() {
        super(1, Parsers.class, "joined", "joined(Ljava/util/List;)Ljava/lang/String;", 1);
    }

    @Override
    public final Object invoke(Object p1) {
        List list = (List) p1;
        Intrinsics.e(list, "p0");
        return u.r0((Iterable) list, "", null, null, null, 62);
    }
}
