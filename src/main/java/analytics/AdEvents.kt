package analytics

import analytics.event.EventName

/** The event a card ad sends each time it is shown. */
val adImpression: EventName
    get() = EventName("ad_impression")
