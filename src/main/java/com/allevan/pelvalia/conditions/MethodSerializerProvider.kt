/*
 * Exposes the generated serializer for CustomAnswerCondition.Method as a no-argument function
 * object.
 */
package com.allevan.pelvalia.conditions

import kotlinx.serialization.KSerializer

internal object MethodSerializerProvider : Function0<KSerializer<CustomAnswerCondition.Method>> {
  override fun invoke() = CustomAnswerCondition.Method.serializer()
}
