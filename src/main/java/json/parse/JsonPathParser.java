/*
 * Builds a combinator grammar for JSON path queries and parses text into JsonQuery trees. An
 * expression is logic terms separated by '|'. A logic term is paths joined left to right by
 * operators. A path is either '!' followed by a path, or a first segment followed by further
 * segments. The static initializer wires the rules in dependency order, and reference objects such
 * as LogicReference and PathResolver let rules recurse into static fields that are read only when
 * invoked.
 */
package json.parse;

import chars.CharParsers;
import codec.text.Alternatives;
import sequencing.CoroutineBuilders;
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
import net.lorralin.Sequences;
import parser.ParserConstants;
import parser.ParserState;
import parser.Parsers;
import parser.RepeatList;
import parser.ThenReturn;


public final class JsonPathParser {

    public static final JsonPathParser instance = new JsonPathParser();

    /**
     * Matches zero or more whitespace characters, so it also succeeds where there is no
     * whitespace.
     */
    public static final MapResult whitespace = Parsers.zeroOrMore(WhitespaceCharPredicate.INSTANCE);

    /**
     * The operators are listed from NOTYPEQ first to OR last, with GTE and LTE before GT and LT.
     * If one operator symbol starts with another, the longer one must keep its earlier place.
     */
    public static final OrElse operators = Alternatives.or(Alternatives.or(Alternatives.or(Alternatives.or(Alternatives.or(Alternatives.or(Alternatives.or(Alternatives.or(Alternatives.or(Alternatives.or(PathChars.operatorParser(JsonQuery.Operator.NOTYPEQ), PathChars.operatorParser(JsonQuery.Operator.TYPEQ)), PathChars.operatorParser(JsonQuery.Operator.EQ)), PathChars.operatorParser(JsonQuery.Operator.NE)), PathChars.operatorParser(JsonQuery.Operator.GTE)), PathChars.operatorParser(JsonQuery.Operator.LTE)), PathChars.operatorParser(JsonQuery.Operator.GT)), PathChars.operatorParser(JsonQuery.Operator.LT)), PathChars.operatorParser(JsonQuery.Operator.MAP)), PathChars.operatorParser(JsonQuery.Operator.AND)), PathChars.operatorParser(JsonQuery.Operator.OR));

    /**
     * Top-level rule: one logic term plus any '|'-separated terms, collected into a PathQuery.
     */
    public static final MapResult expression;

    /**
     * Tries a negated path before a plain root path. Both fields are read at call time, which lets
     * PathReference and PathResolver recurse into them.
     */
    public static final JsonQuery parsePath(JsonPathParser receiver, ParserState c) {

        return (JsonQuery) Alternatives.or(negatedPath, rootPath).invoke(c);
    }

    public static final MapResult rootPath;

    public static final MapResult negatedPath;

    public static JsonQuery parse(String input) {

        ParserState state = ParserState.Companion.of(input);

        // Whitespace after the expression is skipped before the rest is matched against
        // ParserConstants.EMPTY.
        return (JsonQuery) CoroutineBuilders.keepLeftStrict(CoroutineBuilders.keepLeft(expression, whitespace), ParserConstants.EMPTY).invoke(state);
    }

    static {

        // Keys start with one or more letters, '_' or '-', so a bare key cannot begin with a
        // digit.
        MapResult keyStart = Parsers.oneOrMore(CharParsers.satisfy(KeyAlphaCharPredicate.INSTANCE));
        // After the start, digits and key characters may mix, so "item_2" is one key name.
        Function1 keyName = Sequences.concat(keyStart, Parsers.zeroOrMore(new OrPredicate(DigitCharPredicate.INSTANCE, KeyAlphaCharPredicate.INSTANCE)));
        JsonParser valueParser = JsonParser.INSTANCE;
        MapResult key = ParserMaps.map(Alternatives.or(new QuotationReference(valueParser), keyName), ToStringQuery.INSTANCE);
        // An optional '-' (the Constant supplies "" when it is absent) is joined to the digits and
        // parsed as an int, so "-3" gives IndexQuery(-3).
        MapResult index = ParserMaps.map(Sequences.concat(Alternatives.or(CharParsers.ch('-'), new Constant("")), Parsers.oneOrMore(CharParsers.satisfy(DigitCharPredicate.INSTANCE))), ParseIndexFunction.INSTANCE);

        ThenReturn hash = new ThenReturn(JsonQuery.CountQuery.instance, CharParsers.ch('#'));
        ThenReturn caret = new ThenReturn(JsonQuery.SortQuery.instance, CharParsers.ch('^'));
        ThenReturn tilde = new ThenReturn(JsonQuery.UniqueQuery.instance, CharParsers.ch('~'));
        ThenReturn dollar = new ThenReturn(JsonQuery.FlattenQuery.instance, CharParsers.ch('$'));
        // Single-character segments: '#' gives CountQuery, '^' SortQuery, '~' UniqueQuery and '$'
        // FlattenQuery.
        OrElse symbols = Alternatives.or(Alternatives.or(Alternatives.or(hash, caret), tilde), dollar);

        // logic ('|' logic)*
        LogicReference logic = new LogicReference(instance);
        Function1 nextLogic = CoroutineBuilders.keepRight(CoroutineBuilders.keepLeft(CharParsers.ch('|'), whitespace), logic);
        RepeatList moreLogic = new RepeatList(0, Integer.MAX_VALUE, nextLogic);
        // This must be assigned before grouped and filter below, because they read the current
        // value of expression while being built. Moving it later would embed null.
        expression = ParserMaps.map(new AppendAllAtomic(logic, moreLogic), ListQueryFactory.INSTANCE);

        // A parenthesised sub-expression such as "(a|b)" yields the inner query. Whitespace before
        // ')' is allowed.
        Function1 grouped = CoroutineBuilders.keepLeftStrict(CoroutineBuilders.keepRight(CharParsers.ch('('), CoroutineBuilders.keepLeft(expression, whitespace)), CharParsers.ch(')'));
        ThenReturn dot = new ThenReturn(JsonQuery.CurrentQuery.instance, CharParsers.ch('.'));
        MapResult literal = ParserMaps.map(JsonParser.value, ToFieldQuery.INSTANCE);
        // A bracketed expression such as "[a]" becomes a FilterQuery.
        MapResult filter = ParserMaps.map(
                CoroutineBuilders.keepLeftStrict(
                        CoroutineBuilders.keepRight(CharParsers.ch('['), CoroutineBuilders.keepLeft(expression, whitespace)),
                        CharParsers.ch(']')),
                ToIndexQuery.INSTANCE);
        // Index is listed before key, which matters for text like "-3": it also fits a key name,
        // because keys may start with '-'.
        OrElse indexOrKey = Alternatives.or(index, key);
        OrElse symbolic = Alternatives.or(Alternatives.or(symbols, grouped), dot);
        // The first segment may be a literal, a symbol, a group or '.', but not a bare key, an
        // index or a filter.
        OrElse firstChoice = Alternatives.or(literal, symbolic);
        // Later segments add keys, indexes and filters to the symbolic forms, but exclude
        // literals.
        OrElse nextChoice = Alternatives.or(Alternatives.or(indexOrKey, filter), symbolic);
        Function1 firstSegment = CoroutineBuilders.keepLeftStrict(firstChoice, whitespace);
        OrElse nextSegments = ParserFactory.trailing(nextChoice, whitespace);
        rootPath = ParserMaps.map(new AppendAllAtomic(firstSegment, (Function1) nextSegments), ListQueryFactory.INSTANCE);

        // Matches '!' followed by a recursive path, wrapped in NotQuery, so "!!a" nests two
        // NotQuery layers.
        negatedPath = ParserMaps.map(
            CoroutineBuilders.keepRight(
                    CharParsers.ch('!'),
                    new PathReference(instance)
            ),
            WrapQuery.INSTANCE);
    }

    /**
     * Adapts JsonParser.quotation to Function1 so that a quoted string can serve as a key.
     */
    private static final class QuotationReference extends FunctionReferenceImpl implements Function1 {
        public QuotationReference(JsonParser receiver0) {
            super(1, receiver0, JsonParser.class, "quotation", "quotation(Lcom/allevan/parsimonious/Context;)Ljava/lang/String;", 0);
        }

        @Override
        public final Object invoke(Object p0) {

            return JsonParser.quotation((ParserState)p0);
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
            // The first path is parsed outside the try, so its failure propagates to the caller
            // instead of ending the term.
            JsonQuery query = (JsonQuery) new PathResolver(parser).invoke(state);
            try {
                // keeps the catch clause legal when ParseException is a checked exception
                if (false) {
                    throw (ParseException) null;
                }
                while (true) {
                    // Only whitespace after the operator is skipped here.
                    JsonQuery.Operator operator = (JsonQuery.Operator) CoroutineBuilders.keepLeft(operators, whitespace).invoke(state);
                    JsonQuery right = (JsonQuery) new PathResolver(parser).invoke(state);
                    // Left fold: a EQ b AND c becomes LogicQuery(LogicQuery(a, EQ, b), AND, c),
                    // with no precedence between operators.
                    query = new JsonQuery.LogicQuery(query, operator, right);
                }
            } catch (ParseException e) {
                // A ParseException from either the operator or the right-hand path ends the loop
                // and returns what has been folded so far. A term with no operator comes back as
                // the bare path.
                return query;
            }
        }
    }

    /**
     * Lets negatedPath recurse into parsePath while negatedPath itself is still being built.
     */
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
