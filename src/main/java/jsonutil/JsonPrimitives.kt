@file:JvmName("JsonPrimitives")

package jsonutil

import kotlinx.serialization.json.JsonPrimitive

/**
 * True only for unquoted content other than null, true and false, such as the number 42; a quoted
 * string gives false.
 */
fun JsonPrimitive.isNumberPrimitive() = !isString && content.let { it != "null" && it != "true" && it != "false" }
fun JsonPrimitive.isBooleanLiteral() = !isString && content.let { it == "true" || it == "false" }
