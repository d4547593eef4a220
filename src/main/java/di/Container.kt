package di

import analytics.event.EventSink
import app.utils.applyToService
import geomap.getResolver
import resolution.ComponentResolver

/** The app's container (its root scope), from a fragment. */
fun androidx.fragment.app.Fragment.getContainer(): ComponentResolver = getResolver()

/** Sends [event] to the app's analytics. */
fun ComponentResolver.trackEvent(event: EventSink) = applyToService(event)
