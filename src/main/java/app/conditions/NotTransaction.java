/*
 * Parses "NOT <expression>" as the grammar's first alternative and returns the operand wrapped in
 * a NotPredicate. Because the operand is itself an expression, "NOT NOT a" nests two negations.
 */
package app.conditions;

import mapping.ParserMaps;
import sequencing.CoroutineBuilders;
import kotlin.jvm.functions.Function1;
import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import keywords.Keywords;
import parser.ParserState;

public final class NotTransaction extends Lambda implements Function1 {
    public static final NotTransaction INSTANCE = new NotTransaction();

    public NotTransaction() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        ParserState $this$transact = (ParserState) o;
        Intrinsics.e($this$transact, "$this$transact");
        Function1 valueParser = Keywords.keyword("NOT");
        Function1 parser = ConditionGrammar.whitespace;
        // The keyword and the whitespace after it are consumed, and their results are discarded.
        $this$transact.run(CoroutineBuilders.keepLeft(valueParser, parser));
        // The operand is one expression, not the operator loop, so "NOT a AND b" negates only a.
        Function1 fold = ParserMaps.map(ConditionGrammar.expression, NotFactory.A);
        return (NotPredicate) fold.invoke($this$transact);
    }
}
