package app.viewpump.inflater

import android.content.Context
import android.view.LayoutInflater
import java.lang.reflect.Field

/** A plain inflater over [context]; older platforms let its constructor arguments be set through [constructorArgsField]. */
class ContextThemeInflater(context: Context) : LayoutInflater(context) {

    override fun cloneInContext(newContext: Context): LayoutInflater = ContextThemeInflater(newContext)

    companion object {
        val constructorArgsField: Lazy<Field> = lazy {
            LayoutInflater::class.java.getDeclaredField("mConstructorArgs").apply { isAccessible = true }
        }
    }
}
