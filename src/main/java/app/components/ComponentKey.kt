package app.components

import kotlin.reflect.KClass

/** A binding's key: its type and its qualifier (Unit when unqualified). */
data class ComponentKey(@JvmField val type: KClass<*>, @JvmField val qualifier: Any?)
