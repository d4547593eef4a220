/*
 * Checks ParserState with small combinators: transact rewinds when its parser fails while run
 * keeps the consumed input, Repeat and RepeatList enforce their bounds with fixed messages, and
 * sepBy keeps item order. Each test reuses one state, so every call starts where the previous one
 * stopped.
 */
package parser

import chars.CharParsers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class ParserStateTest {
    /**
     * Returns the ParseException the block throws, or null if the block completes.
     */
    private fun fails(block: () -> Any?): ParseException? = try {
        block(); null
    } catch (e: ParseException) {
        e
    }

    private val digit = CharParsers.satisfy { c: Any? -> (c as Char).isDigit() }

    @Test
    fun transactRewindsOnFailureAndRethrows() {
        val state = ParserState.Companion.of("abx")
        val abc = KeepRight(CharParsers.character('a'), KeepRight(CharParsers.character('b'), CharParsers.character('c')))
        // On "abx", a and b match and c fails at index 2. transact rewinds the index to 0, while
        // run leaves it at 2.
        assertNotNull(fails { state.transact(abc) })
        assertEquals(0, state.index)
        assertNotNull(fails { state.run(abc) })
        assertEquals(2, state.index)
    }

    @Test
    fun repeatKeepsItsBounds() {
        val state = ParserState.Companion.of("12345x")
        assertEquals(listOf('1', '2', '3'), state.run(Repeat(2, 3, digit)))
        assertEquals(listOf('4', '5'), state.run(Repeat(0, 9, digit)))
        assertEquals("Expected at least 1, but got 0.", fails { state.run(RepeatList(1, Int.MAX_VALUE, digit)) }?.message)
        assertEquals("Expected 2 but got 0.", fails { state.run(Repeat(2, 2, digit)) }?.message)
        assertEquals(5, state.index)
    }

    @Test
    fun sepByKeepsTheOrderAndLeavesATrailingSeparator() {
        val state = ParserState.Companion.of("1,2,3,")
        assertEquals(listOf('1', '2', '3'), state.run(Parsers.sepBy(digit, CharParsers.character(','))))
        assertEquals(5, state.index)
    }
}
