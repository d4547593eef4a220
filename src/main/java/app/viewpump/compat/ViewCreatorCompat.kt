package app.viewpump.compat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

/** Creates a framework view by its tag name, as the inflater itself would (API 29 and up). */
object ViewCreatorCompat {
    fun createView(inflater: LayoutInflater, context: Context, name: String, attrs: AttributeSet): View? =
        inflater.onCreateView(context, null, name, attrs)
}
