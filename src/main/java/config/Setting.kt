package config

import app.install.UrlSubstituter
import geomap.getResolver
import registration.RegistrationStore

/** A setting of the applied content: its [key] and its value (null when the content names none). */
class Setting(val key: String, private val read: () -> String?) {
    fun entry() = this

    fun value(): String? = read()
}

fun settingOf(setting: Setting) = setting

/** The Pelvalia badges path, from the content's Pelvalia configuration. */
val UrlSubstituter.badges: Setting
    get() = Setting("badges") { getResolver().get<RegistrationStore>().configuration.value?.badges }
