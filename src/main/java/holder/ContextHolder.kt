package holder

import android.content.Context

/** Holds the app's context for code that has no other way to it. */
interface ContextHolder {
    val context: Context
}
