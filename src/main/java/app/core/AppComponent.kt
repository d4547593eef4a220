package app.core

import geomap.getResolver
import resolution.ComponentResolver

/** The app's root scope (its logger, its bindings), as the schedule's collectors name it. */
fun appComponent(): ComponentResolver = getResolver()
