/*
 * Builds the combinator parsers that turn filter text into FilteringPredicate trees, once, in the
 * static initializer. filterExpression parses one FILTER or TAG term or a parenthesized chain.
 * FilterReducer and CombineFilterAction read filterExpression at parse time to build left-folded
 * AND/OR chains. predicateParser wraps such a chain and requires end of input.
 */
package app.filtering2;

import com.allevan.lorroren.filtering.FilteringPredicate;

import mapping.ParserMaps;

import chars.CharParsers;

import codec.text.Alternatives;

import sequencing.CoroutineBuilders;

import kotlin.jvm.functions.Function1;

import net.lorralin.Sequences;

import parser.MapResult;
import parser.OrElse;
import parser.OrPredicate;
import parser.ParserConstants;
import parser.Parsers;
import parser.ThenReturn;
import parser.Try;

/**
 * Parsing grammar for [FilteringPredicate]s.
 *
 * ### Rules
 * [filterExpression] := "FILTER" whitespace identifier | "TAG" whitespace tag
 * | "(" expression optionalWhitespace ")"
 * expression := [filterExpression] (("AND" | "OR") whitespace [filterExpression])*
 * [predicateParser] := expression optionalWhitespace end
 * identifier := [A-Za-z_-]+ [A-Za-z0-9_-]*
 * tag := [A-Za-z0-9_-]+
 */
public final class FilterGrammar {

    /**
     * Mandatory whitespace: one or more characters passing Kotlin's isWhitespace, used after
     * keywords and operators.
     */
    public static final MapResult whitespace;
    public static final ThenReturn andOperator;
    public static final ThenReturn orOperator;
    public static final Try predicateParser;
    public static final OrElse filterExpression;

    static {
        // Optional whitespace, allowed after the content of a parenthesized chain and at the end
        // of the whole input.
        MapResult optionalWhitespace = Parsers.zeroOrMore(WhitespaceCharFunction.INSTANCE);
        whitespace = Parsers.oneOrMore(CharParsers.satisfy(WhitespaceCharFunctionAlt.INSTANCE));

        Try andLiteral = b3.f_2.P("AND");
        FilteringPredicate.Operator and = FilteringPredicate.Operator.AND;
        // Yields the AND operator value when the AND literal parser succeeds.
        andOperator = new ThenReturn(and, andLiteral);
        Try orLiteral = b3.f_2.P("OR");
        FilteringPredicate.Operator or = FilteringPredicate.Operator.OR;
        orOperator = new ThenReturn(or, orLiteral);

        AlphaCharFunctionSecond tagAlpha = AlphaCharFunctionSecond.INSTANCE;
        NumericCharFunctionSecond tagNumeric = NumericCharFunctionSecond.INSTANCE;
        // Tag: one or more characters that are letters, digits, underscore or hyphen, so "v2-beta"
        // and "42" both qualify.
        MapResult tag = Parsers.oneOrMore(CharParsers.satisfy(new OrPredicate((Function1) tagAlpha, (Function1) tagNumeric)));

        MapResult identifierStart = Parsers.oneOrMore(CharParsers.satisfy(AlphaCharFunction.INSTANCE));
        AlphaCharFunctionAlt identifierAlpha = AlphaCharFunctionAlt.INSTANCE;
        NumericCharFunction identifierNumeric = NumericCharFunction.INSTANCE;
        // Identifier: a run of letters, underscore or hyphen, then any mix of those and digits, so
        // "a1" matches but "1a" does not.
        Try identifier = Sequences.concat(identifierStart,
                Parsers.zeroOrMore(new OrPredicate((Function1) identifierAlpha, (Function1) identifierNumeric)));

        FilterReducer reducer = FilterReducer.INSTANCE;
        // Building this before filterExpression is assigned works because the reducer reads that
        // field only when it runs, not here.
        predicateParser = CoroutineBuilders.followedBy(CoroutineBuilders.skipRight(reducer, optionalWhitespace),
                ParserConstants.endOfInput);

        // Alternatives are tried in the order FILTER, TAG, then parentheses; the first two map the
        // parsed name into a predicate through FilterConstructor and TagFactory.
        filterExpression = Alternatives.or(
                Alternatives.or(ParserMaps.map(CoroutineBuilders.skipLeft(
                        CoroutineBuilders.skipLeft(b3.f_2.P("FILTER"), whitespace),
                        identifier
                ), FilterConstructor.INSTANCE), ParserMaps.map(CoroutineBuilders.skipLeft(
                        CoroutineBuilders.skipLeft(b3.f_2.P("TAG"), whitespace),
                        tag
                ), TagFactory.INSTANCE)),
                CoroutineBuilders.followedBy(
                        CoroutineBuilders.skipLeft(
                                CharParsers.character('('),
                                CoroutineBuilders.skipRight(reducer, optionalWhitespace)
                        ),
                        CharParsers.character(')')
                )
        );
    }

    /**
     * Accepts ASCII letters, underscore and hyphen; the exclusive bounds '{' and '[' are the
     * characters just after 'z' and 'Z'.
     */
    public static final boolean isAlpha(char c) {
        return ('a' <= c && c < '{') || ('A' <= c && c < '[') || c == '_' || c == '-';
    }
}
