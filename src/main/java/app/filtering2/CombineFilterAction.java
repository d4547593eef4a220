/*
 * One step of an AND/OR chain: reads an operator, then one more filter expression, and joins that
 * expression onto the predicate held in the shared reference.
 */
package app.filtering2;

import com.allevan.lorroren.filtering.FilteringPredicate;

import codec.text.Alternatives;

import sequencing.CoroutineBuilders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import parser.ParserState;

public final class CombineFilterAction extends Lambda implements Function1 {
    public final Ref.ObjectRef<FilteringPredicate> $predicateRef;

    public CombineFilterAction(Ref.ObjectRef<FilteringPredicate> xVar) {
        super(1);
        this.$predicateRef = xVar;
    }

    @Override
    public final Object invoke(Object obj) {
        ParserState parserState = (ParserState) obj;
        // The operator must be followed by at least one whitespace character; AND is tried before
        // OR.
        FilteringPredicate.Operator operator = (FilteringPredicate.Operator) CoroutineBuilders.skipRight(
                Alternatives.or(FilterGrammar.andOperator, FilterGrammar.orOperator),
                FilterGrammar.whitespace).invoke(parserState);
        FilteringPredicate predicate = (FilteringPredicate) parserState.run(FilterGrammar.filterExpression);
        // The left operand is the result so far, so a chain folds left to right with no precedence
        // between AND and OR.
        return new FilteringPredicate.Logic(this.$predicateRef.element, operator, predicate);
    }
}
