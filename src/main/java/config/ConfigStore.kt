package config

import android.os.LocaleList
import java.util.Locale

object ConfigStore {

    /** The locales of [list] in their order of preference. */
    @JvmStatic
    fun asIterable(list: LocaleList): Iterable<Locale> = List(list.size()) { list.get(it) }

    /** The event a widget sends when it is tapped (EventName.tap). */
    @JvmStatic
    fun tapEvent(companion: analytics.event.EventName.EventNameCompanion) = analytics.event.EventName("tap")

    @JvmStatic
    fun getEventName(companion: analytics.event.EventName.EventNameCompanion) = tapEvent(companion)
}
