/*
 * Checks the path language end to end: each query is parsed by JsonPathParser, resolved against
 * one shared metadata document, and compared by value or by truthiness. Keys, signed indexes,
 * quoted keys, literals, postfix symbols, filters, groups, pipes, binary operators and negation
 * are covered, and two cases expect a ParseException for malformed text.
 */
package json.parse

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import parser.ParseException

class JsonPathTest {
    /**
     * The one document every query reads; "items" holds three objects, so index -1 reaches id 3
     * and -4 falls before the start.
     */
    private val metadata = Json.parseToJsonElement(
        """{"app": {"version": 3, "name": "Kiba"}, "flag": false, "empty": [], "my key": "x",
            "items": [{"id": 1, "tag": "b"}, {"id": 5, "tag": "a"}, {"id": 3, "tag": "b"}], "nested": [[1, 2], [3], 4]}"""
    )

    private fun query(text: String): JsonElement = JsonPathParser.parse(text).resolve(metadata)

    /**
     * Judges results with isTruthy rather than comparing them to true, so operators are checked by
     * the same truthiness the last test pins down.
     */
    private fun holds(text: String) = JsonElementsKt.isTruthy(query(text))

    /**
     * Strings become string primitives, and any other argument is cast to Number, so only strings
     * and numbers may be passed.
     */
    private fun array(vararg values: Any) =
        JsonArray(values.map { if (it is String) JsonPrimitive(it) else JsonPrimitive(it as Number) })

    @Test
    fun keysIndexesAndLiterals() {
        assertEquals(JsonPrimitive("Kiba"), query(".app.name"))
        assertEquals(JsonPrimitive("x"), query("""."my key""""))
        assertEquals(JsonPrimitive(5), query(".items.1.id"))
        // A negative index counts from the end. Past the start, as with a missing key, the result
        // is JsonNull.
        assertEquals(JsonPrimitive(3), query(".items.-1.id"))
        assertEquals(JsonNull, query(".items.-4"))
        assertEquals(JsonNull, query(".app.missing"))
        assertEquals(array("b", "a", "b"), query(".items.tag"))
        assertEquals(JsonPrimitive("a\"bA\n"), query(""""a\"b\u0041\n""""))
        // An escaped backslash before the closing quote ends the string; negative and exponent numbers parse.
        assertEquals(array("a\\", "b"), query("""["a\\", "b"]"""))
        assertTrue(holds(".app.version > -1.5"))
        assertTrue(holds(".app.version > 25e-1"))
        assertTrue(holds(".app.version < 1E+1"))
        assertEquals(array(1, 2), query("[1, 2]"))
        assertEquals(metadata, query("."))
    }

    @Test
    fun symbols() {
        // As asserted: # counts, ^ sorts the tags, ~ keeps distinct tags in first-seen order, and
        // $ flattens one level while keeping the scalar 4.
        assertEquals(JsonPrimitive(3), query(".items#"))
        assertEquals(array("a", "b", "b"), query(".items.tag^"))
        assertEquals(array("b", "a"), query(".items.tag~"))
        assertEquals(array(1, 2, 3, 4), query(".nested$"))
    }

    @Test
    fun filtersGroupsAndPipes() {
        // The filter keeps the items with ids 5 and 3, and the .id after it maps over what
        // remains.
        assertEquals(array(5, 3), query(".items[.id > 2].id"))
        assertEquals(JsonPrimitive(2), query(""".items[.tag == "b"]#"""))
        assertEquals(JsonPrimitive(1), query("(.items).0.id"))
        // Each pipe stage reads the previous result: the two "b" items, then the last of them,
        // then its id 3.
        assertEquals(JsonPrimitive(3), query(""".items[.tag == "b"] | .-1 | .id"""))
        assertEquals(JsonPrimitive(3), query(".items | #"))
    }

    @Test
    fun operatorsFoldLeft() {
        assertTrue(holds(".app.version == 3"))
        assertFalse(holds(".app.version != 3"))
        assertTrue(holds(".app.version > 2"))
        assertTrue(holds(".app.version >= 3"))
        assertFalse(holds(".app.version < 3"))
        assertTrue(holds(".app.version <= 3"))
        assertTrue(holds(""".app.name =@ "other""""))
        assertTrue(holds(".app.name !=@ 1"))
        assertEquals(array(1, 5, 3), query(".items @ .id"))
        assertFalse(holds(".flag && .app"))
        assertTrue(holds(".flag || .app"))
        // (1 == 1) == true; folded to the right it would be 1 == false.
        assertTrue(holds("1 == 1 == true"))
    }

    @Test
    fun negation() {
        assertTrue(holds("!.flag"))
        assertFalse(holds("!!.flag"))
        assertTrue(holds("!.empty"))
    }

    @Test
    fun truthiness() {
        // Falsy cases: null, the empty string, integer and double zero, false, an empty array and
        // an empty object. The truthy list has a non-empty or non-zero counterpart of each kind.
        val falsy = listOf<JsonElement>(JsonNull, JsonPrimitive(""), JsonPrimitive(0), JsonPrimitive(0.0), JsonPrimitive(false), JsonArray(emptyList()), Json.parseToJsonElement("{}"))
        val truthy = listOf<JsonElement>(JsonPrimitive("a"), JsonPrimitive(2), JsonPrimitive(0.5), JsonPrimitive(true), array(0), Json.parseToJsonElement("""{"a": 0}"""))
        falsy.forEach { assertFalse(it.toString(), JsonElementsKt.isTruthy(it)) }
        truthy.forEach { assertTrue(it.toString(), JsonElementsKt.isTruthy(it)) }
    }

    @Test(expected = ParseException::class)
    fun aBareKeyCannotBeginAPath() {
        // A path must begin with a dot, so a bare key is rejected.
        JsonPathParser.parse("app.version")
    }

    @Test(expected = ParseException::class)
    fun trailingInputDoesNotParse() {
        // The whole text must be consumed, so a stray bracket after a valid path fails.
        JsonPathParser.parse(".app )")
    }
}
