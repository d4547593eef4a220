package util

import appearance.Appearance
import resolution.ComponentResolver

/** [Appearance.current], as the timeline calls it. */
fun currentAppearance(): ComponentResolver = Appearance.current()
