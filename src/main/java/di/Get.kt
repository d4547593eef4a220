package di

import geomap.getResolver

/** The app's binding of [T] under [qualifier], looked up now (the views' default arguments use it). */
inline fun <reified T : Any> get(qualifier: Any? = Unit): T = getResolver().get<T>(qualifier)
