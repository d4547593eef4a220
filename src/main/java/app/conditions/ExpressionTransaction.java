/*
 * Parses one "<AND|OR> <expression>" continuation for ExpressionLoop. It combines that
 * continuation with the running result, which it reads from the shared ObjectRef. The loop stores
 * the first operand there before any transaction runs.
 */
package app.conditions;

import codec.text.Alternatives;
import sequencing.CoroutineBuilders;
import kotlin.jvm.functions.Function1;
import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import parser.OrElse;
import parser.ParserState;

public final class ExpressionTransaction extends Lambda implements Function1 {
    public final ObjectRef<Predicate> $result;

    public ExpressionTransaction(ObjectRef<Predicate> $result) {
        super(1);
        this.$result = $result;
    }

    // Parses "<operator> <expression>" and combines it with the predicate parsed so far.
    @Override
    public final Object invoke(Object o) {
        ParserState $this$transact = (ParserState) o;
        Intrinsics.e($this$transact, "$this$transact");
        // AND is tried before OR; each is a keyword parser whose ThenReturn yields its
        // FilteringInfoState.
        OrElse operators = Alternatives.or(ConditionGrammar.andOperator, ConditionGrammar.orOperator);
        Function1 whitespace = ConditionGrammar.whitespace;
        // The operator is parsed as a token with ConditionGrammar.whitespace.
        FilteringInfoState operator = (FilteringInfoState) CoroutineBuilders.token(operators, whitespace).invoke($this$transact);
        Predicate predicate = (Predicate) $this$transact.run(ConditionGrammar.expression);
        // The left operand comes first, so "a OR b" becomes CompoundPredicate(a, OR, b).
        return new CompoundPredicate(this.$result.element, operator, predicate);
    }
}
