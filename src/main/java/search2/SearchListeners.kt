package search2

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.allevan.lorroren.search.logic.SearchEntry
import dialogs.DialogBuilder
import geomap.getResolver
import resolution.ComponentResolver

/** A tapped result: its routeLink is opened from [fragment] (through the links and the DialogBuilder). */
class SearchEditorActionListener(private val fragment: Fragment) : (SearchEntry.ViewData) -> Unit {
    override fun invoke(entry: SearchEntry.ViewData) {
        val link = entry.routeLink ?: return
        fragment.componentResolver().get<DialogBuilder>().open(link, fragment)
    }
}

/** The keyboard's search key on [input]: the keyboard goes away (the results already follow the text). */
class SearchInputActionListener(private val input: TextView, private val root: View) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return false
        (input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(root.windowToken, 0)
        input.clearFocus()
        return true
    }
}

/** The app's components, as a screen reaches them. */
fun Fragment.componentResolver(): ComponentResolver = getResolver()

/** The component of type [T], looked up on first use. */
inline fun <reified T : Any> Fragment.service(): Lazy<T> = lazy { componentResolver().get<T>() }

fun ComponentResolver.logger() = logger

/** The screen name analytics gets. */
val com.allevan.lorroren.search.SearchData.Analytics.name: String
    get() = screenName

/** A search screen as analytics names it. */
fun screens.Screen.Companion.search(name: String) = screens.Screen(name, "search")
