/*
 * Builds the JSON grammar from parser combinators once, in static initializers. whitespace
 * consumes characters accepted by WhitespaceMatcher. value chooses among null, string, number,
 * boolean, array and object parsers. Strings come from quotation, which reads the raw text between
 * double quotes and then decodes escapes. Arrays and objects run their parsers inside
 * ParserState.transact and recurse back through value for nested elements. The local
 * function-reference classes record a name and signature for reflection and delegate straight to
 * the code shown.
 */
package json.parse;

import chars.CharParsers;
import codec.text.Alternatives;
import parser.Parsers;
import mapping.ParserMaps;
import net.lorralin.Sequences;


import parser.JoinTextAlt;

import parser.ParserState;

import parser.Repeat;

import parser.ThenReturn;
import sequencing.CoroutineBuilders;
import parser.Constant;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;

public final class JsonParser
{
    public static final JsonParser INSTANCE = new JsonParser();
    public static final Function1 whitespace;
    public static final Function1 value;

    static {
        Function1 result;
        whitespace = result = Parsers.whileMatching(
                WhitespaceMatcher.INSTANCE
        );
    }

    static {
        Function1 nullLiteral = Parsers.literal("null");
        JsonNull jsonNull = JsonNull.INSTANCE;
        // ThenReturn pairs JsonNull.INSTANCE with the "null" literal parser.
        ThenReturn nullParser = new ThenReturn(jsonNull, nullLiteral);
        // The matched literal text is turned into a boolean JsonPrimitive by StringToBoolean.
        Function1 booleanParser = ParserMaps.map(
                Alternatives.either(
                        Parsers.literal("true"),
                        Parsers.literal("false")),
                StringToBoolean.INSTANCE);

        final class QuotationFn extends FunctionReferenceImpl implements Function1
        {
            public QuotationFn(JsonParser parser)
            {
                super(1, parser, JsonParser.class, "quotation",
                        "quotation(Lcom/allevan/parsimonious/Context;)Ljava/lang/String;", 0);
            }

            @Override
            public final Object invoke(Object object)
            {
                ParserState parserState = (ParserState) object;
                Intrinsics.checkNotNullParameter(parserState, "");
                return JsonParser.quotation(parserState);
            }
        }

        final class NumberFn extends FunctionReferenceImpl implements Function1
        {
            public NumberFn(JsonParser parser)
            {
                super(1, parser, JsonParser.class, "jnumber",
                        "jnumber(Lcom/allevan/parsimonious/Context;)Lkotlinx/serialization/json/JsonPrimitive;", 0);
            }

            @Override
            public final Object invoke(Object object)
            {
                ParserState parserState = (ParserState) object;
                Intrinsics.checkNotNullParameter(parserState, "");
                // Exponente opcional: e o E, signo opcional y dígitos
                Function1 exponent = Alternatives.either(Sequences.concat(Sequences.concat(Alternatives.either(CharParsers.charOf('e'), CharParsers.charOf('E')),
                        Alternatives.either(Alternatives.either(CharParsers.charOf('+'), CharParsers.charOf('-')), new Constant(""))), Parsers.oneOrMore(CharParsers.satisfy(DigitCharPredicate.INSTANCE))), new Constant(""));
                // Signo opcional, parte entera, parte decimal opcional y exponente
                String number = (String) Sequences.concat(Sequences.concat(Alternatives.either(CharParsers.charOf('-'), new Constant("")), Sequences.concat(Parsers.oneOrMore(CharParsers.satisfy(DigitCharPredicate.INSTANCE)),
                        Alternatives.either(Sequences.concat(CharParsers.charOf('.'), Parsers.oneOrMore(CharParsers.satisfy(DigitCharPredicate.INSTANCE))),
                                new Constant("")))), exponent).invoke(parserState);
                // BigDecimal keeps the written scale, so "1.50" stays 1.50 rather than 1.5.
                return JsonElementKt.JsonPrimitive(new BigDecimal(number));
            }
        }

        final class ArrayFn extends FunctionReferenceImpl implements Function1
        {
            public ArrayFn(JsonParser parser)
            {
                super(1, parser, JsonParser.class, "jarray",
                        "jarray(Lcom/allevan/parsimonious/Context;)Lkotlinx/serialization/json/JsonArray;", 0);
            }

            @Override
            public final Object invoke(Object object)
            {
                ParserState parserState = (ParserState) object;
                Intrinsics.checkNotNullParameter(parserState, "");
                return (JsonArray) parserState.transact(ArrayParser.INSTANCE);
            }
        }

        final class ObjectFn extends FunctionReferenceImpl implements Function1
        {
            public ObjectFn(JsonParser parser)
            {
                super(1, parser, JsonParser.class, "jobject",
                        "jobject(Lcom/allevan/parsimonious/Context;)Lkotlinx/serialization/json/JsonObject;", 0);
            }

            @Override
            public final Object invoke(Object object)
            {
                ParserState parserState = (ParserState) object;
                Intrinsics.checkNotNullParameter(parserState, "");
                return (JsonObject) parserState.transact(ObjectParser.INSTANCE);
            }
        }

        // Every alternative starts with a different first character ('n', '"', '-' or a digit, 't'
        // or 'f', '[', '{'), so at most one of them can match at a given position.
        value = Alternatives.either(
                Alternatives.either(
                        Alternatives.either(
                                Alternatives.either(
                                        Alternatives.either(
                                                nullParser,
                                                ParserMaps.map(new QuotationFn(INSTANCE), PrimitiveFactory.INSTANCE)),
                                        new NumberFn(INSTANCE)),
                                booleanParser
                        ),
                        new ArrayFn(INSTANCE)),
                new ObjectFn(INSTANCE)
        );
    }

    public static String quotation(ParserState context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The two-character sequences \\ and \" are listed before the any-but-quote case, so an
        // escaped quote is read as content rather than as the closing quote.
        Function1 quotedChar = Alternatives.either(Alternatives.either(Parsers.literal("\\\\"), Parsers.literal("\\\"")), CharParsers.satisfy(NotQuoteMatcher.INSTANCE));
        // raw still holds the escape sequences; they are decoded in the loop below.
        String raw = (String) CoroutineBuilders.surroundedBy(
                ParserMaps.map(new Repeat(0, Integer.MAX_VALUE, quotedChar), JoinTextAlt.JOINER_ALT),
                CharParsers.charOf('"')).invoke(context);
        StringBuilder unescaped = new StringBuilder();
        kotlin.collections.CharIterator iterator = kotlin.text.StringsKt.iterator(raw);
        while (iterator.hasNext()) {
            char ch = iterator.nextChar();
            if (ch == '\\') {
                ch = iterator.nextChar();
                if (ch == 'u') {
                    StringBuilder hex = new StringBuilder();
                    for (int i = 0; i < 4; i++) {
                        hex.append(iterator.nextChar());
                    }
                    int code = Integer.parseInt(hex.toString(), 16);
                    if (code < 0 || code > 65535) {
                        throw new IllegalArgumentException("Invalid Char code: " + code);
                    }
                    ch = (char) code;
                } else if (ch == 'n') {
                    ch = '\n';
                } else if (ch == 't') {
                    ch = '\t';
                } else if (ch == 'r') {
                    ch = '\r';
                } else if (ch == 'f') {
                    ch = '\f';
                } else if (ch == 'b') {
                    ch = '\b';
                }
            }
            unescaped.append(ch);
        }
        return unescaped.toString();
    }
}
