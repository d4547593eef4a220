package config

import android.net.Uri
import com.allevan.lorroren.links.LinksConfigurationHolder
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.route.Route
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import logging.Logger2

/**
 * The app's links, from the links recipe: a link ("sample/second", or a deep link
 * "scheme://sample/second") names a route (routeLinks) or a feature (featureLinks). The params a
 * caller gives are added to the route's feature (or command) parameters, each value read as JSON
 * ("42" is a number, "\"42\"" a string; anything else is taken as text).
 */
class AppConfig(private val holder: LinksConfigurationHolder, private val logger: Logger2) {

    /** The route of [link], or null when the links recipe has none. The link's query ("activity?activityId=1") adds to [params]. */
    fun routeFor(link: String, params: Map<String, String>?): Route? {
        val route = holder.state.value?.routeLinks?.get(keyOf(link))
        if (route == null) {
            Logger2.warn(logger, "No route for link $link", null, arrayOf(), 0)
            return null
        }
        val query = link.substringAfter('?', "").substringBefore('#').split('&').filter { '=' in it }
            .associate { Uri.decode(it.substringBefore('=')) to Uri.decode(it.substringAfter('=')) }
        return withParams(route, query + params.orEmpty())
    }

    private fun withParams(route: Route, params: Map<String, String>): Route {
        if (params.isEmpty()) return route
        return when (route) {
            is Route.Push -> route.copy(feature = route.feature.with(params))
            is Route.Present -> route.copy(feature = route.feature.with(params))
            is Route.Execute -> route.copy(command = route.command.copy(params = route.command.params.with(params)))
            is Route.External -> route
        }
    }

    fun resolve(link: String, params: Map<String, String>?): Route? = routeFor(link, params)

    fun findRoute(link: String, params: Map<String, String>?): Route? = routeFor(link, params)

    /** The feature [id] names, or null when the links recipe has none. */
    fun featureInfo(id: String, params: Map<String, String>?): FeatureInfo? {
        val info = holder.state.value?.featureLinks?.get(keyOf(id)) ?: return null
        return if (params.isNullOrEmpty()) info else info.with(params)
    }

    private fun FeatureInfo.with(params: Map<String, String>) = copy(params = this.params.with(params))

    private fun JsonElement?.with(params: Map<String, String>): JsonObject =
        JsonObject((this as? JsonObject).orEmpty() + params.mapValues { (_, value) -> valueOf(value) })

    /** A parameter's JSON value; a bare word (a token, an id) is a string. */
    private fun valueOf(value: String): JsonElement = try {
        Json.parseToJsonElement(value).takeIf { it !is JsonPrimitive || it.isString || it is JsonNull || it.booleanOrNull != null || it.doubleOrNull != null }
            ?: JsonPrimitive(value)
    } catch (e: SerializationException) {
        JsonPrimitive(value)
    }

    /** "scheme://host/path?query" and "host/path/" both give "host/path". */
    private fun keyOf(link: String): String =
        link.substringAfter("://").substringBefore('?').substringBefore('#').trim('/')
}
