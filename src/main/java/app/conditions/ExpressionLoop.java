/*
 * Parses expressions joined by AND or OR and folds them strictly left to right into nested
 * CompoundPredicates, with no precedence between the operators. Each further operand is parsed by
 * an ExpressionTransaction that shares one ObjectRef with the loop. For example, "a OR b AND c"
 * yields Compound(Compound(a, OR, b), AND, c).
 */
package app.conditions;

import kotlin.jvm.functions.Function1;
import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import parser.ParseException;
import parser.ParserState;

public final class ExpressionLoop extends Lambda implements Function1 {
    public static final ExpressionLoop INSTANCE = new ExpressionLoop();

    public ExpressionLoop() {
        super(1);
    }

    // Parses one expression, then keeps folding operator/expression pairs onto it until a transaction fails.
    @Override
    public final Object invoke(Object o) {
        ParserState $this$fromBlock = (ParserState) o;
        Intrinsics.e($this$fromBlock, "$this$null");
        // The ObjectRef lets ExpressionTransaction read the running result; the loop writes each
        // new compound back into it.
        ObjectRef<Predicate> predicate = new ObjectRef<>();
        // The first operand is mandatory: it is parsed outside the try, so its failure propagates.
        predicate.element = (Predicate) $this$fromBlock.run(ConditionGrammar.expression);
        do {
            try {
                // Keeps the catch clause valid for ParseException.
                if (false) {
                    throw (ParseException) null;
                }
                predicate.element = (Predicate) $this$fromBlock.transact(new ExpressionTransaction(predicate));
            } catch (ParseException e) {
                // On a failed continuation, the last complete predicate is the result.
                return (Predicate) predicate.element;
            }
        } while (true);
    }
}
