package com.allevan.lorroren.filtering

import app.filtering2.FilteringState
import filtering.FilteringPredicateSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A filter expression over an item's tags, as content writes it ("FILTER stage AND TAG club", see
 * app.filtering2.FilterGrammar): `FILTER id` stands for the options selected in the filter `id`,
 * `TAG t` holds when the item has the tag t.
 */
@Serializable(with = FilteringPredicateSerializer::class)
sealed class FilteringPredicate {

    /** Resolves every `FILTER id` against the filters' selected options (see [Composite]). */
    fun apply(filters: Map<String, FilteringState.FilterEntry>): Composite = Composite(resolve(filters))

    /**
     * This predicate with each `FILTER id` replaced by the predicate of that filter's selected
     * options. A filter with nothing selected (or unknown) drops out, so it restricts nothing;
     * null when nothing restricts.
     */
    abstract fun resolve(filters: Map<String, FilteringState.FilterEntry>): FilteringPredicate?

    /** Whether an item with these tags passes; only for resolved predicates. */
    abstract fun matches(tags: List<String>): Boolean

    enum class Operator { AND, OR }

    data class Logic(
        val left: FilteringPredicate,
        val operator: Operator,
        val right: FilteringPredicate,
    ) : FilteringPredicate() {
        override fun resolve(filters: Map<String, FilteringState.FilterEntry>): FilteringPredicate? {
            val l = left.resolve(filters)
            val r = right.resolve(filters)
            return if (l == null) r else if (r == null) l else Logic(l, operator, r)
        }

        override fun matches(tags: List<String>): Boolean = when (operator) {
            Operator.AND -> left.matches(tags) && right.matches(tags)
            Operator.OR -> left.matches(tags) || right.matches(tags)
        }

        override fun toString(): String =
            "$left $operator " + if (right is Logic) "($right)" else "$right"
    }

    /** `FILTER id`: the selected options of the filter `id`. */
    data class Filter(val id: String) : FilteringPredicate() {
        override fun resolve(filters: Map<String, FilteringState.FilterEntry>): FilteringPredicate? =
            filters[id]?.toPredicate()?.resolve(filters - id)

        override fun matches(tags: List<String>): Boolean =
            throw IllegalStateException("FILTER $id is not resolved")

        override fun toString(): String = "FILTER $id"
    }

    /** `TAG value`: the item has the tag. */
    data class Tag(val value: String) : FilteringPredicate() {
        override fun resolve(filters: Map<String, FilteringState.FilterEntry>): FilteringPredicate = this

        override fun matches(tags: List<String>): Boolean = value in tags

        override fun toString(): String = "TAG $value"
    }

    /** What a list filters its items with. */
    interface Predicate {
        /** A test on an item's tags; null when no filter restricts the items. */
        val predicate: java.util.function.Predicate<List<String>>?
    }

    /**
     * A filtering predicate with its filters' selections applied: a new one at each push, so that a list hears every
     * push (a mode change too) even when the selections read the same.
     */
    class Composite(val resolved: FilteringPredicate?) : Predicate {
        override val predicate: java.util.function.Predicate<List<String>>?
            get() = resolved?.let { r -> java.util.function.Predicate { tags -> r.matches(tags) } }
    }

    /** "AND" or "OR", in any case. */
    object OperatorSerializer : KSerializer<Operator> {
        override val descriptor = PrimitiveSerialDescriptor("FilteringPredicate.Operator", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: Operator) = encoder.encodeString(value.name)

        override fun deserialize(decoder: Decoder): Operator {
            val text = decoder.decodeString()
            return Operator.entries.firstOrNull { it.name.equals(text, ignoreCase = true) }
                ?: throw SerializationException("Unknown filter operator \"$text\"")
        }
    }
}
