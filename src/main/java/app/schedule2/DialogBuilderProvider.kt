package app.schedule2

import dialogs.DialogBuilder
import geomap.getResolver

/** The app's navigator for the schedule's click listeners, resolved on first use. */
object DialogBuilderProvider {
    @JvmField
    val dialogBuilder: Lazy<DialogBuilder> = lazy { getResolver().get<DialogBuilder>() }
}
