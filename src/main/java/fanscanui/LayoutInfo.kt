package fanscanui

import androidx.fragment.app.Fragment

/** A link that a screen ([fragment]) asks to open, e.g. the Elvetix success page's redirection. */
data class LayoutInfo(val fragment: Fragment, val link: String)
