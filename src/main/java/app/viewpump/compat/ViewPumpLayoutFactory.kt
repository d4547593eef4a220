/*
 * Supplies the layout inflater factory that sends view inflation for an activity through a base
 * delegate with fallbacks. installFactory registers it on the activity's inflater. Both
 * onCreateView overloads then lead into createView, which tries the delegate, then compat or
 * reflective creation, and finally replaces WebView and SearchView with freshly built instances.
 */
package app.viewpump.compat

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.SearchView
import app.main.DelegatingActivity
import app.viewpump.inflater.ContextThemeInflater

class ViewPumpLayoutFactory(
    val owner: ViewPumpContext,
    baseContext: DelegatingActivity,
) : BaseViewPumpFactory(owner, null), LayoutInflater.Factory2 {

    /**
     * Kept as a Context both to find the activity's inflater and to serve as the fallback context
     * when the delegate fails.
     */
    val baseContext: Context = baseContext

    override val contextFactory: ((Context) -> Context)? = null

    override fun installFactory() {
        val layoutInflater = LayoutInflater.from(baseContext)

        // setFactory2 throws when a factory is already set, so registration happens only on an
        // inflater with no factory; an existing ViewPumpFactory is left in place without logging.
        if (layoutInflater.factory == null) {
            layoutInflater.factory2 = this
        } else if (layoutInflater.factory2 !is ViewPumpFactory) {
            Log.i(
                "AppCompatDelegate",
                "The Activity's LayoutInflater already has a Factory installed so we can not install ViewPump's"
            )
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        createView(null, name, context, attrs)

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
        createView(parent, name, context, attrs)

    override fun createView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // Falls back to the base context when the delegate fails with the given one
        val view =
            runCatching {
                // Only a null from the delegate leads to Companion.createView, and an exception
                // there yields a null view; an exception on the baseContext retry is not caught.
                baseDelegate.createView(parent, name, context, attrs)
            }
                .getOrElse {
                    baseDelegate.createView(parent, name, baseContext, attrs)
                }
                ?: runCatching { Companion.createView(context, name, attrs) }.getOrNull()

        return when {
            // These two names always get a new instance, which discards whatever the steps above
            // created; the WebView is given the owner's wrapped context.
            name == "WebView" -> WebView(owner.wrapContext(context), attrs)
            name == "SearchView" -> SearchView(context, attrs)
            else -> view
        }
    }

    companion object {
        private fun Companion.createView(context: Context, name: String, attrs: AttributeSet): View? {
            return when {
                // From API 29 on, ViewCreatorCompat creates the view; below that, ViewStub yields
                // null and other names go through a ContextThemeInflater.
                Build.VERSION.SDK_INT >= 29 -> ViewCreatorCompat.createView(LayoutInflater.from(context), context, name, attrs)
                name != "ViewStub" -> {
                    // Puts the given context into the inflater's constructor arguments before creating the view
                    val inflater = ContextThemeInflater(context).apply {
                        // Slot 0 of the inflater's constructor-argument array is replaced by
                        // reflection with the target context, so the view is constructed with that
                        // context.
                        val mConstructorArgs = ContextThemeInflater.constructorArgsField.value
                        val objArray = (mConstructorArgs.get(this) as Array<Any>).apply { set(0, context) }
                        ContextThemeInflater.constructorArgsField.value.set(this, objArray)
                    }
                    inflater.createView(name, null, attrs)
                }
                else -> null
            }
        }
    }
}
