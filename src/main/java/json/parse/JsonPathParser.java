package json.parse;

import chars.CharParsers;
import choice.Choices;
import combine.Combinators;
import factory.ParserFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import mapping.ParserMaps;
import parser.AppendAllAtomic;
import parser.Constant;
import parser.MapResult;
import parser.OrElse;
import parser.OrPredicate;
import parser.ParseException;
import parser.Parser;
import parser.ParserConstants;
import parser.ParserState;
import parser.Parsers;
import parser.RepeatList;
import parser.ThenReturn;
import strings.StringParsers;

public final class JsonPathParser {

    public static final JsonPathParser instance = new JsonPathParser();

    public static final MapResult whitespace = Parsers.zeroOrMore(WhitespaceCharPredicate.INSTANCE);

    /**
     * Alternatives are tried in this order and the first that parses wins, so an operator whose
     * symbol begins with another's symbol must stay ahead of it.
     */
    public static final OrElse operators = Choices.or(Choices.or(Choices.or(Choices.or(Choices.or(Choices.or(Choices.or(Choices.or(Choices.or(Choices.or(PathChars.operatorParser(JsonQuery.Operator.NOTYPEQ), PathChars.operatorParser(JsonQuery.Operator.TYPEQ)), PathChars.operatorParser(JsonQuery.Operator.EQ)), PathChars.operatorParser(JsonQuery.Operator.NE)), PathChars.operatorParser(JsonQuery.Operator.GTE)), PathChars.operatorParser(JsonQuery.Operator.LTE)), PathChars.operatorParser(JsonQuery.Operator.GT)), PathChars.operatorParser(JsonQuery.Operator.LT)), PathChars.operatorParser(JsonQuery.Operator.MAP)), PathChars.operatorParser(JsonQuery.Operator.AND)), PathChars.operatorParser(JsonQuery.Operator.OR));

    public static final MapResult expression;

    /**
     * Tries negation first; a '!' applies to one path and nests, so "!!p" gives
     * NotQuery(NotQuery(p)).
     */
    public static final JsonQuery parsePath(JsonPathParser receiver, ParserState c) {

        return (JsonQuery) Choices.or(negatedPath, rootPath).invoke(c);
    }

    public static final MapResult rootPath;

    public static final MapResult negatedPath;

    public static JsonQuery parse(String input) {

        ParserState state = ParserState.Companion.of(input);

        // The whole input must be consumed: trailing whitespace is skipped and EMPTY must then
        // match.
        return (JsonQuery) Combinators.keepLeftStrict(Combinators.keepLeft(expression, whitespace), ParserConstants.EMPTY).invoke(state);
    }

    static {

        MapResult keyStart = Parsers.oneOrMore(CharParsers.satisfy(KeyAlphaCharPredicate.INSTANCE));
        // A bare key cannot start with a digit; letters, digits, '_' and '-' may follow the first
        // character.
        Parser keyName = StringParsers.concat(keyStart, Parsers.zeroOrMore(new OrPredicate(DigitCharCheck.INSTANCE, KeyAlphaCharCheck.INSTANCE)));
        JsonValueParser valueParser = JsonValueParser.INSTANCE;
        // The quoted form is tried first, so keys with characters outside the bare set can be
        // written quoted.
        MapResult key = ParserMaps.map(Choices.or(new QuotationReference(valueParser), keyName), ToStringQuery.INSTANCE);
        // Optional '-' then at least one digit, e.g. "-2" gives IndexQuery(-2).
        MapResult index = ParserMaps.map(StringParsers.concat(Choices.or(CharParsers.ch('-'), new Constant("")), Parsers.oneOrMore(CharParsers.satisfy(DigitCharPredicate.INSTANCE))), ParseIndexFunction.INSTANCE);

        ThenReturn hash = new ThenReturn(JsonQuery.HashQuery.INSTANCE, CharParsers.ch('#'));
        ThenReturn caret = new ThenReturn(JsonQuery.CaretQuery.INSTANCE, CharParsers.ch('^'));
        ThenReturn tilde = new ThenReturn(JsonQuery.TildeQuery.INSTANCE, CharParsers.ch('~'));
        ThenReturn dollar = new ThenReturn(JsonQuery.DollarQuery.INSTANCE, CharParsers.ch('$'));
        OrElse symbols = Choices.or(Choices.or(Choices.or(hash, caret), tilde), dollar);

        // logic ('|' logic)*
        LogicReference logic = new LogicReference(instance);
        // Whitespace after '|' is skipped; each alternative is a full logic chain.
        Parser nextLogic = Combinators.keepRight(Combinators.keepLeft(CharParsers.ch('|'), whitespace), logic);
        RepeatList moreLogic = new RepeatList(0, Integer.MAX_VALUE, nextLogic);
        // LogicReference resolves path at call time, so this recursion works although rootPath and
        // negatedPath are still unassigned here.
        expression = ParserMaps.map(new AppendAllAtomic(logic, moreLogic), ListQueryFactory.INSTANCE);

        // Parentheses recurse into the full expression; whitespace before ')' is allowed and ')'
        // is required.
        Parser grouped = Combinators.keepLeftStrict(Combinators.keepRight(CharParsers.ch('('), Combinators.keepLeft(expression, whitespace)), CharParsers.ch(')'));
        ThenReturn dot = new ThenReturn(JsonQuery.DotQuery.INSTANCE, CharParsers.ch('.'));
        MapResult literal = ParserMaps.map(JsonValueParser.value, ToFieldQuery.INSTANCE);
        // The bracketed expression is kept whole as a FilterQuery.
        MapResult filter = ParserMaps.map(
                Combinators.keepLeftStrict(
                        Combinators.keepRight(CharParsers.ch('['), Combinators.keepLeft(expression, whitespace)),
                        CharParsers.ch(']')),
                ToIndexQuery.INSTANCE);
        // Index must precede key, since "-2" also matches a bare key ('-' is a key character).
        OrElse indexOrKey = Choices.or(index, key);
        OrElse symbolic = Choices.or(Choices.or(symbols, grouped), dot);
        // Only the first segment may be a JSON literal and a bare key cannot begin a path, so a
        // quoted string first is a literal but later is a key.
        OrElse firstChoice = Choices.or(literal, symbolic);
        // Later segments add index, key and filter.
        OrElse nextChoice = Choices.or(Choices.or(indexOrKey, filter), symbolic);
        Parser firstSegment = Combinators.keepLeftStrict(firstChoice, whitespace);
        OrElse nextSegments = ParserFactory.trailing(nextChoice, whitespace);
        rootPath = ParserMaps.map(new AppendAllAtomic(firstSegment, (Function1) nextSegments), ListQueryWrapper.INSTANCE);

        // PathReference defers the recursive path lookup until parse time, after static
        // initialization has finished.
        negatedPath = ParserMaps.map(
            Combinators.keepRight(
                    CharParsers.ch('!'),
                    new PathReference(instance)
            ),
            WrapQuery.INSTANCE);
    }

    /**
     * Delegates to JsonValueParser.quotation; the returned string becomes a KeyQuery.
     */
    private static final class QuotationReference extends FunctionReferenceImpl implements Function1 {
        public QuotationReference(JsonValueParser receiver0) {
            super(1, receiver0, JsonValueParser.class, "quotation", "quotation(Lcom/allevan/parsimonious/Context;)Ljava/lang/String;", 0);
        }

        @Override
        public final Object invoke(Object p0) {

            return JsonValueParser.quotation((ParserState)p0);
        }
    }

    private static final class LogicReference extends FunctionReferenceImpl implements Function1 {
        public LogicReference(JsonPathParser receiver0) {
            super(1, receiver0, JsonPathParser.class, "logic", "logic(Lcom/allevan/parsimonious/Context;)Lcom/allevan/core/json/JsonQuery;", 0);
        }

        // path (operator path)*, folded to the left until no further operator parses
        @Override
        public final Object invoke(Object p0) {

            ParserState state = (ParserState)p0;
            JsonPathParser parser = (JsonPathParser)receiver;
            // The first path is required; its ParseException is not caught here.
            JsonQuery query = (JsonQuery) new PathResolver(parser).invoke(state);
            try {
                // keeps the catch clause legal when ParseException is a checked exception
                if (false) {
                    throw (ParseException) null;
                }
                // All operators share one precedence and fold left: a op1 b op2 c becomes
                // OperatorQuery(OperatorQuery(a, op1, b), op2, c).
                while (true) {
                    JsonQuery.Operator operator = (JsonQuery.Operator) Combinators.keepLeft(operators, whitespace).invoke(state);
                    JsonQuery right = (JsonQuery) new PathResolverRef(parser).invoke(state);
                    query = new JsonQuery.OperatorQuery(query, operator, right);
                }
            } catch (ParseException e) {
                return query;
            }
        }
    }

    private static final class PathReference extends FunctionReferenceImpl implements Function1 {
        public PathReference(JsonPathParser receiver0) {
            super(1, receiver0, JsonPathParser.class, "path", "path(Lcom/allevan/parsimonious/Context;)Lcom/allevan/core/json/JsonQuery;", 0);
        }

        @Override
        public final Object invoke(Object p0) {

            return parsePath((JsonPathParser)receiver, (ParserState)p0);
        }
    }
}
