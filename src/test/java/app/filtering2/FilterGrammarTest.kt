/*
 * Tests FilterGrammar.predicateParser, which reads TAG and FILTER terms joined by AND and OR. It
 * folds left, nests in parentheses and must consume the whole input. It also drives
 * FilteringState, where a FILTER term stands for the selected options of a named filter. A further
 * check is that a predicate's toString parses back to an equal value.
 */
package app.filtering2

import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.filtering.FilteringPredicate
import com.allevan.lorroren.filtering.FilteringPredicate.Filter
import com.allevan.lorroren.filtering.FilteringPredicate.Logic
import com.allevan.lorroren.filtering.FilteringPredicate.Operator.AND
import com.allevan.lorroren.filtering.FilteringPredicate.Operator.OR
import com.allevan.lorroren.filtering.FilteringPredicate.Tag
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import parser.ParseException
import parser.ParserState

class FilterGrammarTest {
    private fun parse(text: String) = ParserState.Companion.of(text).run(FilterGrammar.predicateParser)

    @Test
    fun contentFilterOptionsFilterByTheirSelection() {
        val info = Json.decodeFromString(FilteringInfo.serializer(), """
            {"predicate": "FILTER stage",
             "filters": {"stage": {"type": "checkbox", "label": "Stage", "operator": "OR", "index": 0, "options": [
                {"label": "Main", "predicate": "TAG main"}, {"label": "Club", "predicate": "TAG club"}]}}}""")
        val state = FilteringState(info)
        // No option is selected yet, so applying the filters yields no predicate at all.
        assertNull(state.predicate.apply(state.filters).predicate)
        val stage = state.filters["stage"] as FilteringState.FilterEntry.CheckBoxEntry
        stage.options[0].selected = true
        val test = state.predicate.apply(state.filters).predicate!!
        // With Main selected, a tag list containing main passes and one with only club fails.
        assertTrue(test.test(listOf("main", "outdoor")))
        assertFalse(test.test(listOf("club")))
        stage.options[1].selected = true
        // The filter's operator is OR, so with both options selected a list holding either tag
        // passes.
        val both = state.predicate.apply(state.filters).predicate!!
        assertTrue(both.test(listOf("club")) && both.test(listOf("main")))
    }

    @Test
    fun foldsLeftAndNestsInParentheses() {
        assertEquals(Logic(Logic(Tag("a"), OR, Tag("b-2")), AND, Filter("x")), parse("TAG a OR TAG b-2 AND FILTER x"))
        assertEquals(Logic(Filter("stage"), AND, Logic(Tag("main"), OR, Tag("club"))),
            parse("FILTER stage AND (TAG main OR TAG club )"))
    }

    @Test
    fun takesTheWholeInputOrFails() {
        assertEquals(Tag("main"), parse("TAG main  "))
        // Each text fails: a trailing word, a dangling AND, a filter name starting with a digit,
        // no space after TAG, and an unclosed parenthesis.
        for (text in listOf("TAG main x", "TAG main AND", "FILTER 2x", "TAGmain", "(TAG a"))
            assertTrue(text, try { parse(text); false } catch (e: ParseException) { true })
    }

    @Test
    fun serializesAsExpressionText() {
        val predicate: FilteringPredicate = Logic(Filter("stage"), AND, Logic(Tag("main"), OR, Tag("club")))
        assertEquals(predicate, parse(predicate.toString()))
    }
}
