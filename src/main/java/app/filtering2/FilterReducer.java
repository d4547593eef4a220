/*
 * Parses one filter expression, then keeps appending AND/OR terms through CombineFilterAction
 * until a step fails, and returns the left-folded predicate.
 */
package app.filtering2;

import com.allevan.lorroren.filtering.FilteringPredicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import parser.ParseException;
import parser.ParserState;

public final class FilterReducer extends Lambda implements Function1 {
    public static final FilterReducer INSTANCE = new FilterReducer();

    public FilterReducer() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ParserState parserState = (ParserState) obj;
        Ref.ObjectRef xVar = new Ref.ObjectRef();
        // The first term is required; an exception from this parse is not caught here.
        xVar.element = parserState.run(FilterGrammar.filterExpression);
        while (true) {
            try {
                // transact() does not declare the checked exception its parsers throw
                if (false) {
                    throw (ParseException) null;
                }
                // The reference is shared with the action, which reads it as the left operand;
                // storing the result back makes the next step extend it.
                xVar.element = parserState.transact(new CombineFilterAction(xVar));
            } catch (ParseException unused) {
                // The first failed step ends the chain, so input with no operators yields just the
                // first term.
                return (FilteringPredicate) xVar.element;
            }
        }
    }
}
