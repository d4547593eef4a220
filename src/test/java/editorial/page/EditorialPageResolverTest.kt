/*
 * Checks that the page resolver returns null before a base path is set, then maps a page name
 * through the translator to a file under that path. A name the translator does not know resolves
 * to its own file, and a name with no file resolves to null.
 */
package editorial.page

import app.localization.Translator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditorialPageResolverTest {
    @get:Rule val dir = TemporaryFolder()

    private val translator = object : Translator {
        // Only about.html has a translation; every other name yields null, and translateOrKey then
        // returns the key unchanged.
        override fun translate(str: String): String? = if (str == "about.html") "about_de.html" else null
        override fun translateOrKey(str: String): String = translate(str) ?: str
    }

    @Test
    fun resolvesTheLocalizedPageUnderTheBasePath() {
        val resolver = EditorialPageResolver(translator)
        assertNull(resolver.resolveUri("about.html"))
        File(dir.root, "about_de.html").writeText("<p>Hallo</p>")
        File(dir.root, "faq.html").writeText("<p>FAQ</p>")
        resolver.setBasePath(dir.root.path)
        assertEquals(File(dir.root, "about_de.html").path, resolver.resolveUri("about.html")!!.path)
        assertEquals(File(dir.root, "faq.html").path, resolver.resolveUri("faq.html")!!.path)
        assertNull(resolver.resolveUri("missing.html"))
    }
}
