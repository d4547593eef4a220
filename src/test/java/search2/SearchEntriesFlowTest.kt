/*
 * Runs SearchEntriesFlow over a SearchViewModel made with no providers, whose results are filled
 * by hand. Each test feeds a fixed sequence of queries and collects the titles of every emitted
 * list, one list per query, so one assertion covers a whole run.
 */
package search2

import app.search2.SearchEntriesFlow
import app.search2.SearchViewModel
import com.allevan.lorroren.search.logic.SearchEntry
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** SearchEntriesFlow: which entries a query keeps (fuzzy score of 60 or more on their best match string) and in what order. */
class SearchEntriesFlowTest {

    /**
     * Only the match strings are scored against the query. The title is what sorting by title and
     * the assertions use.
     */
    private fun entry(title: String, vararg matches: String) =
        SearchEntry(matches.toList(), SearchEntry.ViewData.TitleSubtitle(title, null, null, "x"))

    private fun titles(vararg queries: String, entries: List<SearchEntry>): List<List<String>> = runBlocking {
        // With no provider infos the model starts empty, so the entries added here are all it
        // holds.
        val model = SearchViewModel(emptyList()).apply { results.addAll(entries) }
        SearchEntriesFlow(flowOf(*queries), model).toList().map { list -> list.map { (it as SearchEntry.ViewData.TitleSubtitle).title } }
    }

    @Test
    fun aBlankQueryListsEveryEntryByTitle() {
        val entries = listOf(entry("Quiz Night", "Quiz Night"), entry("ada Lane", "ada Lane"), entry("Cloakroom", "Cloakroom"))
        // "ada Lane" comes before "Cloakroom", so title order ignores case. By plain character
        // order 'C' would come first.
        assertEquals(listOf(listOf("ada Lane", "Cloakroom", "Quiz Night")), titles("   ", entries = entries))
    }

    @Test
    fun aScoreOf60IsKeptAnd59Dropped() {
        // WeightedRatio: "abcdefghij" ~ "abcdefxyzw" = 60, ~ "abcdefghij9999999" = 90; "abcdefghijklmnopq" ~ the latter = 59.
        val entries = listOf(entry("Sixty", "abcdefxyzw"), entry("Fifty-nine", "abcdefghij9999999"))
        // Two queries give two lists. "abcdefghijklmnopq" scores at most 59 against both strings,
        // so its list is empty.
        assertEquals(listOf(listOf("Fifty-nine", "Sixty"), emptyList()), titles("abcdefghij", "abcdefghijklmnopq", entries = entries))
    }

    @Test
    fun entriesComeByScoreThenTitle() {
        // "Oak": Ben Oak and Cloakroom score 90, Opening Talk 60.
        val entries = listOf(entry("Opening Talk", "Opening Talk"), entry("Cloakroom", "Cloakroom"), entry("Ben Oak", "Ben Oak"))
        // Ben Oak and Cloakroom tie at 90 and fall back to title order.
        assertEquals(listOf(listOf("Ben Oak", "Cloakroom", "Opening Talk")), titles("Oak", entries = entries))
    }

    @Test
    fun anEntryScoresByItsBestMatchString() {
        // "Night": Opening Talk 54, Quiz Night 90.
        val entries = listOf(entry("Quiz", "Opening Talk", "Quiz Night", "Hall A"), entry("Talk", "Opening Talk"))
        // Talk's only string scores 54 and is dropped. Quiz keeps its 90 from "Quiz Night" even
        // though its other strings score lower.
        assertEquals(listOf(listOf("Quiz")), titles("Night", entries = entries))
    }
}
