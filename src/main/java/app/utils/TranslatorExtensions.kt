package app.utils

import android.content.Context
import app.localization.Translator
import geomap.getResolver

/** The text of [key] in the user's language, else [key] itself: ProjectSwitchingMapper.localize as Kotlin calls it. */
fun Translator.localize(key: String): String = translate(key) ?: key

/** [key] localized by the app's Translator. */
fun Context.localize(key: String): String = getResolver().get<Translator>().localize(key)
