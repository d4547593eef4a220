package json.parse;

import chars.CharParsers;
import codec.text.Alternatives;
import combinators.Parsers;
import app.utils.ColorResolver;
import net.lorralin.Sequences;
import parser.ActionBar;
import parser.Chars;
import parser.JoinTextAlt;
import parser.Literal;
import parser.ParserState;
import parser.Pure;
import parser.Repeat;
import parser.Result;
import parser.ThenReturn;
import sequencing.CoroutineBuilders;
import strings.StringConcat;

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
    public static final Result whitespace;
    public static final ActionBar value;

    static {
        Result result;
        whitespace = result = Chars.whileMatching(
                WhitespaceMatcher.INSTANCE
        );
    }

    static {
        Literal nullLiteral = Parsers.literal("null");
        JsonNull jsonNull = JsonNull.INSTANCE;
        ThenReturn nullParser = new ThenReturn(jsonNull, nullLiteral);
        Result booleanParser = ColorResolver.map(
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
                // Parte entera seguida de una parte decimal opcional
                String number = (String) Sequences.concat(Chars.oneOrMore(CharParsers.satisfy(DigitMatcher.INSTANCE)),
                        Alternatives.either(Sequences.concat(CharParsers.charOf('.'), Chars.oneOrMore(CharParsers.satisfy(NumericMatcher.INSTANCE))),
                                new Pure(""))).invoke(parserState);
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

        value = Alternatives.either(
                Alternatives.either(
                        Alternatives.either(
                                Alternatives.either(
                                        Alternatives.either(
                                                nullParser,
                                                ColorResolver.map(new QuotationFn(INSTANCE), PrimitiveFactory.INSTANCE)),
                                        new NumberFn(INSTANCE)),
                                booleanParser
                        ),
                        new ArrayFn(INSTANCE)),
                new ObjectFn(INSTANCE)
        );
    }

    public static String quotation(ParserState context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ActionBar quotedChar = Alternatives.either(Parsers.literal("\\\""), CharParsers.satisfy(NotQuoteMatcher.INSTANCE));
        String raw = (String) CoroutineBuilders.surroundedBy(
                ColorResolver.map(new Repeat(0, Integer.MAX_VALUE, quotedChar), JoinTextAlt.JOINER_ALT),
                CharParsers.charOf('"')).invoke(context);
        StringBuilder unescaped = new StringBuilder();
        ul.n iterator = new ul.n(raw);
        while (iterator.hasNext()) {
            char ch = iterator.b();
            if (ch == '\\') {
                ch = iterator.b();
                if (ch == 'u') {
                    StringBuilder hex = new StringBuilder();
                    for (int i = 0; i < 4; i++) {
                        hex.append(iterator.b());
                    }
                    int code = Integer.parseInt(hex.toString(), 16);
                    if (code < 0 || code > 65535) {
                        throw new IllegalArgumentException(StringConcat.concat("Invalid Char code: ", code));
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
