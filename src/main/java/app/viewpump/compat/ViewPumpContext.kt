package app.viewpump.compat

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegateWrapper

/** An AppCompat delegate over [base]; the pump's subclasses take over view creation and may wrap the views' context. */
abstract class ViewPumpContext(base: AppCompatDelegate) : AppCompatDelegateWrapper(base) {

    /** The context a view created by the pump gets; the given one unless a subclass wraps it. */
    open fun wrapContext(context: Context): Context = context
}
