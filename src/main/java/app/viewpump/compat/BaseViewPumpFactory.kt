package app.viewpump.compat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatDelegate

/** A delegate that installs its own layout inflater factory and creates the views itself, through [baseDelegate]. */
abstract class BaseViewPumpFactory(
    val baseDelegate: AppCompatDelegate,
    private val contextWrapper: ((Context) -> Context)?,
) : ViewPumpContext(baseDelegate), ViewPumpFactory {

    abstract val contextFactory: ((Context) -> Context)?

    abstract fun installFactory()

    abstract override fun createView(parent: View?, name: String, context: Context, attrs: AttributeSet): View?

    override fun installViewFactory() = installFactory()

    override fun wrapContext(context: Context): Context = (contextFactory ?: contextWrapper)?.invoke(context) ?: context
}
