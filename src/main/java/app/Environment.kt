package app

import injection.Injection
import services.ServiceScope

/** The app's root scope (its logger, locale and components). */
val environment: ServiceScope get() = Injection.scope()
