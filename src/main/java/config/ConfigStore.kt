package config

import android.os.LocaleList
import java.util.Locale

object ConfigStore {

    /** The locales of [list] in their order of preference. */
    @JvmStatic
    fun asIterable(list: LocaleList): Iterable<Locale> = List(list.size()) { list.get(it) }
}
