package app.conditions;

import app.utils.ColorResolver;
import chars.CharParsers;
import codec.text.Alternatives;
import common.CoroutineBuilders;
import kotlin.jvm.functions.Function1;
import keywords.Keywords;
import net.lorralin.Sequencing;
import parser.BasicParser;
import parser.OrElse;
import parser.OrPredicate;
import parser.Parser;
import parser.ParserConstants;
import parser.Repetition;
import parser.ThenReturn;
import parser.Transactions;
import parser.Unless;

public final class ConditionGrammar {
    public static final ThenReturn andOperator;
    public static final OrElse expression;
    public static final ThenReturn orOperator;
    public static final Parser predicate;
    public static final BasicParser whitespace;

    // Accepts ASCII letters, '_' and '-'.
    public static final boolean isAlpha(char p) {
        // '{' follows 'z' and '[' follows 'Z', so the exclusive upper bounds end at 'z' and 'Z'.
        return ('a' <= p && p < '{') || ('A' <= p && p < '[') || p == '_' || p == '-';
    }

    static {
        BasicParser optionalWhitespace = Repetition.charsWhile(WhitespaceCharFilter.A);
        whitespace = Repetition.many(CharParsers.matching(WhitespaceCharFilterAlt.A));
        BasicParser charParser = CharParsers.matching(AlphaCharFilter.A);
        AlphaCharFilterAlt alphaCharFilterAlt = AlphaCharFilterAlt.A;
        NumericCharFilter numericCharFilter = NumericCharFilter.A;
        // The first character must be a letter, '_' or '-'; later ones may also be digits, so
        // "is_paid-2" is one identifier and "2x" is not.
        Parser identifier = Sequencing.concat(charParser, Repetition.charsWhile(new OrPredicate((Function1) alphaCharFilterAlt, (Function1) numericCharFilter)));
        // An id is an identifier that is none of the keywords.
        Parser notKeyword = Keywords.keyword("NOT");
        Unless unlessNot = new Unless(notKeyword, identifier);
        Parser andKeyword = Keywords.keyword("AND");
        Unless unlessAnd = new Unless(andKeyword, unlessNot);
        Parser orKeyword = Keywords.keyword("OR");
        BasicParser id = ColorResolver.map(new Unless(orKeyword, unlessAnd), IdFactory.A);
        Parser andOperatorKeyword = Keywords.keyword("AND");
        andOperator = new ThenReturn(FilteringInfoState.AND, andOperatorKeyword);
        Parser orOperatorKeyword = Keywords.keyword("OR");
        orOperator = new ThenReturn(FilteringInfoState.OR, orOperatorKeyword);
        // NOT is tried before id so that input starting with NOT becomes a negation rather than an
        // id.
        OrElse or = Alternatives.or(Transactions.of(NotTransaction.INSTANCE), id);
        BasicParser openParen = CharParsers.character('(');
        ExpressionLoop block = ExpressionLoop.INSTANCE;
        // An expression is a NOT-expression, an id, or a full predicate in parentheses, which is
        // how nesting reaches ExpressionLoop again.
        expression = Alternatives.or(or, CoroutineBuilders.keepLeft(CoroutineBuilders.keepRight(openParen, CoroutineBuilders.token(block, optionalWhitespace)), CharParsers.character(')')));
        // After the top-level block and any trailing whitespace, ParserConstants.EMPTY must still
        // match.
        predicate = CoroutineBuilders.keepLeft(CoroutineBuilders.token(block, optionalWhitespace), ParserConstants.EMPTY);
    }
}
