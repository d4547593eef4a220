package backstack

import androidx.fragment.app.Fragment

/** The fragment a back-stack-aware replace starts from (the one shown before it). */
typealias BackStackOrigin = Fragment
