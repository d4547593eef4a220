package fragments

import android.app.Activity
import androidx.fragment.app.Fragment

/** The activity the fragment is attached to, or null when it is not attached. */
fun Fragment.hostActivityOrNull(): Activity? = activity
