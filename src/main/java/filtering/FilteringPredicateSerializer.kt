/*
 * Stores a filtering predicate in JSON as one string, writing it with toString and reading it back
 * by running the filter grammar over the whole text.
 */
package filtering

import app.filtering2.FilterGrammar
import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import parser.ParseException
import parser.ParserState

/** A [FilteringPredicate] as its expression text, parsed with [FilterGrammar.predicateParser]. */
object FilteringPredicateSerializer : KSerializer<FilteringPredicate> {
    /**
     * Declared as a string primitive, so formats see plain text rather than a structure.
     */
    override val descriptor = PrimitiveSerialDescriptor("FilteringPredicate", PrimitiveKind.STRING)

    /**
     * A value only round-trips if its toString output is text the grammar parses back to an equal
     * predicate.
     */
    override fun serialize(encoder: Encoder, value: FilteringPredicate) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): FilteringPredicate {
        val text = decoder.decodeString()
        return try {
            // The parser result is cast, so a grammar result of another type fails with
            // ClassCastException, and that failure is not wrapped.
            ParserState.Companion.of(text).run(FilterGrammar.predicateParser) as FilteringPredicate
        } catch (e: ParseException) {
            // Turns the parser's error into the serialization library's own exception, keeping the
            // bad text in the message and the parse error as its cause.
            throw SerializationException("Invalid filter expression \"$text\"", e)
        }
    }
}
