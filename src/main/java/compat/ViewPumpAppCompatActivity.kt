package compat

import androidx.appcompat.app.AppCompatActivity
import app.viewpump.compat.ViewPumpContext

/** An AppCompat activity whose delegate is a [ViewPumpContext] over AppCompat's own. */
abstract class ViewPumpAppCompatActivity(contentLayoutId: Int) : AppCompatActivity(contentLayoutId) {

    private var pumpDelegate: ViewPumpContext? = null

    override fun getDelegate(): ViewPumpContext =
        pumpDelegate ?: object : ViewPumpContext(super.getDelegate()) {}.also { pumpDelegate = it }
}
