/*
 * Parser step that runs left and then right on the same state, in that order, and returns a list
 * built by u.y0 from right's list and the result of c_2.F applied to left's value. A
 * ParseException from either side ends the step before the list is built.
 */
package parser;

import java.util.Collection;
import java.util.List;

import am.c_2;
import kotlin.jvm.functions.Function1;
import fj.Intrinsics;
import ui.u;

public final class AppendAll extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Function1<ParserState<Object>, Object> left;
    public final Function1<ParserState<Object>, List<Object>> right;

    public AppendAll(Function1<? super ParserState<Object>, Object> left, Function1<? super ParserState<Object>, ? extends List<Object>> right) {
        super(1);
        this.left = (Function1<ParserState<Object>, Object>) left;
        this.right = (Function1<ParserState<Object>, List<Object>>) right;
    }

    @Override
    public final Object invoke(Object p1) {
        ParserState state = (ParserState) p1;
        Intrinsics.e(state, "$this$transact");
        Object result = state.run(left);
        List result_1 = (List) state.run(right);
        return u.y0((Iterable) result_1, (Collection) c_2.F(result));
    }
}
