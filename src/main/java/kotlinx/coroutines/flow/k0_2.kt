package kotlinx.coroutines.flow

/** Stands for the flow that kotlinx.coroutines.flow.combine(vararg flows, transform) builds. */
class k0_2<R>(flows: Array<out Flow<*>>, transform: suspend (Array<Any?>) -> R) :
    Flow<R> by combine(flows.map { @Suppress("UNCHECKED_CAST") (it as Flow<Any?>) }, transform)
