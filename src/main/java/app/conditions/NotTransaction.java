package app.conditions;

import app.utils.ColorResolver;
import common.CoroutineBuilders;
import kotlin.jvm.functions.Function1;
import fj.Intrinsics;
import kotlin.jvm.internal.Lambda;
import keywords.Keywords;
import parser.BasicParser;
import parser.Parser;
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
        Parser valueParser = Keywords.keyword("NOT");
        BasicParser parser = ConditionGrammar.whitespace;
        // NOT applies to one expression, not a chain, so "NOT a AND b" negates only a; use "NOT (a
        // OR b)" to negate a compound.
        $this$transact.run(CoroutineBuilders.keepLeft(valueParser, parser));
        BasicParser fold = ColorResolver.map(ConditionGrammar.expression, NotFactory.A);
        return (NotPredicate) fold.m($this$transact);
    }
}
