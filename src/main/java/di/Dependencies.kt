package di

import geomap.getResolver
import resolution.ComponentResolver

/** The app's root scope, from which screens resolve what they use. */
fun dependencies(): ComponentResolver = getResolver()

/** The app's root scope (as the detail screens name it). */
fun serviceScope(): ComponentResolver = getResolver()
