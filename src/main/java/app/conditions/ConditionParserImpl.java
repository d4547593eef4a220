/*
 * Parses condition text with ConditionGrammar.predicate and does not let a parse failure escape.
 * Any Throwable is logged together with the offending text and replaced by an
 * AlwaysFalsePredicate.
 */
package app.conditions;

import buildconfig.BuildConfigProvider;
import fj.Intrinsics;
import geomap.CoroutineUtils;
import logging.Logger2;
import parser.ParserState;

public final class ConditionParserImpl implements ConditionParser {
    public final BuildConfigProvider buildConfigProvider;

    public ConditionParserImpl(BuildConfigProvider buildConfigProvider2) {
        Intrinsics.e(buildConfigProvider2, "buildConfigProvider");
        this.buildConfigProvider = buildConfigProvider2;
    }

    @Override
    public final Predicate parse(String predicate) {
        Predicate predicate2;
        Intrinsics.e(predicate, "predicate");
        try {
            ParserState.Companion companion = ParserState.Companion;
            // ParserState wraps the input string, and run applies the entry grammar; the result is
            // cast to Predicate.
            predicate2 = (Predicate) companion.of(predicate).run(ConditionGrammar.predicate);
        } catch (Throwable e) {
            buildConfigProvider.get();
            Logger2.error(CoroutineUtils.getInstance().getLogger(), "Exception parsing predicate \"" + predicate + "\"", e, new Object[0], 2);
            // Callers therefore always get a Predicate back, and a malformed condition evaluates
            // as false.
            predicate2 = new AlwaysFalsePredicate();
        }
        return predicate2;
    }
}
