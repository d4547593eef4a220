/*
 * Tests FilteringState built from decoded FilteringInfo: an AND operator, refusal of an unknown
 * filter type, and a JSON round trip of the chosen options. The helpers mark options on the
 * state's "kind" checkbox entry and derive the tag predicate from its filters.
 */
package app.filtering2

import app.filtering2.FilteringState.FilterEntry.CheckBoxEntry
import com.allevan.lorroren.filtering.FilteringInfo
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The content's filters: the filter's operator, its filter type, and the state a screen saves. */
class FilteringInfoTest {
    private fun info(operator: String, type: String = "checkbox") = Json.decodeFromString(FilteringInfo.serializer(), """
        {"predicate": "FILTER kind", "filters": {"kind": {"type": "$type", "label": "Kind", "operator": "$operator",
         "index": 0, "options": [{"label": "Food", "predicate": "TAG food"}, {"label": "Drinks", "predicate": "TAG drinks"}]}}}""")

    /**
     * Marks options by position, where 0 is Food and 1 is Drinks in the info JSON.
     */
    private fun FilteringState.select(vararg options: Int) = options.forEach { (filters["kind"] as CheckBoxEntry).options[it].selected = true }

    /**
     * Applies the state's predicate to its own filters. The tests only call this after selecting
     * an option, so the result is non-null.
     */
    private fun FilteringState.test() = predicate.apply(filters).predicate!!

    @Test
    fun anAndFilterNeedsTheTagsOfEverySelectedOption() {
        val state = FilteringState(info("AND")).apply { select(0, 1) }
        // With AND, the tags must include both "food" and "drinks", so "food" alone fails.
        assertTrue(state.test().test(listOf("food", "drinks")))
        assertFalse(state.test().test(listOf("food")))
    }

    @Test
    fun anUnknownFilterTypeIsRefused() {
        assertThrows(SerializationException::class.java) { info("OR", type = "slider") }
    }

    @Test
    fun theSavedFilteringInfoKeepsTheChoice() {
        val state = FilteringState(info("OR")).apply { select(1) }
        // FilteringInfo(state) carries the selection, so after encoding and decoding, the new
        // state has only Drinks selected.
        val saved = Json.encodeToString(FilteringInfo.serializer(), FilteringInfo(state))
        val restored = FilteringState(Json.decodeFromString(FilteringInfo.serializer(), saved))
        assertEquals(listOf(false, true), (restored.filters["kind"] as CheckBoxEntry).options.map { it.selected })
        assertTrue(restored.test().test(listOf("drinks")))
        assertFalse(restored.test().test(listOf("food")))
    }
}
