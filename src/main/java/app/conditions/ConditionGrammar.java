/*
 * Builds, once at class load, parser combinators for a small boolean condition language of
 * identifiers, NOT, AND, OR and parentheses. The static block feeds character filters into an
 * identifier parser and shields it from keywords. It then defines expression as a NOT term, an id
 * or a parenthesised block. ExpressionLoop, ExpressionTransaction and NotTransaction read these
 * public fields only when a parse runs, so the fields are set before any of them use them.
 */
package app.conditions;

import mapping.ParserMaps;
import chars.CharParsers;
import codec.text.Alternatives;
import sequencing.CoroutineBuilders;
import kotlin.jvm.functions.Function1;
import keywords.Keywords;
import net.lorralin.Sequences;
import parser.Parsers;
import parser.OrElse;
import parser.OrPredicate;
import parser.ParserConstants;
import parser.ThenReturn;
import parser.Transactions;
import parser.Unless;

public final class ConditionGrammar {
    public static final ThenReturn andOperator;
    public static final OrElse expression;
    public static final ThenReturn orOperator;
    public static final Function1 predicate;
    public static final Function1 whitespace;

    // Accepts ASCII letters, '_' and '-'.
    public static final boolean isAlpha(char p) {
        // Upper bounds are exclusive because '{' follows 'z' and '[' follows 'Z' in ASCII, so 'q'
        // passes and '{' does not.
        return ('a' <= p && p < '{') || ('A' <= p && p < '[') || p == '_' || p == '-';
    }

    static {
        // optionalWhitespace is a charsWhile run used around blocks; whitespace repeats a
        // single-character matcher and separates operators and NOT from what follows.
        Function1 optionalWhitespace = Parsers.charsWhile(WhitespaceCharFilter.A);
        whitespace = Parsers.many(CharParsers.matching(WhitespaceCharFilterAlt.A));
        Function1 charParser = CharParsers.matching(AlphaCharFilter.A);
        AlphaCharFilterAlt alphaCharFilterAlt = AlphaCharFilterAlt.A;
        NumericCharFilter numericCharFilter = NumericCharFilter.A;
        // An identifier needs an isAlpha first character, then a run of letters, '_', '-' or
        // digits, so "x1" fits but "1x" cannot start one.
        Function1 identifier = Sequences.concat(charParser, Parsers.charsWhile(new OrPredicate((Function1) alphaCharFilterAlt, (Function1) numericCharFilter)));
        // An id is an identifier that is none of the keywords.
        Function1 notKeyword = Keywords.keyword("NOT");
        Unless unlessNot = new Unless(notKeyword, identifier);
        Function1 andKeyword = Keywords.keyword("AND");
        Unless unlessAnd = new Unless(andKeyword, unlessNot);
        Function1 orKeyword = Keywords.keyword("OR");
        // Matched identifier text is mapped through IdFactory into an IdPredicate leaf.
        Function1 id = ParserMaps.map(new Unless(orKeyword, unlessAnd), IdFactory.A);
        Function1 andOperatorKeyword = Keywords.keyword("AND");
        andOperator = new ThenReturn(FilteringInfoState.AND, andOperatorKeyword);
        Function1 orOperatorKeyword = Keywords.keyword("OR");
        orOperator = new ThenReturn(FilteringInfoState.OR, orOperatorKeyword);
        // A NOT term is tried first, wrapped in Transactions.of; if it fails, the id alternative
        // is tried.
        OrElse or = Alternatives.or(Transactions.of(NotTransaction.INSTANCE), id);
        Function1 openParen = CharParsers.character('(');
        ExpressionLoop block = ExpressionLoop.INSTANCE;
        // The parenthesised form runs ExpressionLoop between '(' and ')' and keeps only the inner
        // predicate, so nesting recurses through the loop.
        expression = Alternatives.or(or, CoroutineBuilders.keepLeft(CoroutineBuilders.keepRight(openParen, CoroutineBuilders.token(block, optionalWhitespace)), CharParsers.character(')')));
        // This is the entry parser that ConditionParserImpl runs: the loop as a token, then
        // ParserConstants.EMPTY, whose result is dropped.
        predicate = CoroutineBuilders.keepLeft(CoroutineBuilders.token(block, optionalWhitespace), ParserConstants.EMPTY);
    }
}
