package injection

/** The arguments a lookup hands on to the factory of a binding. */
class ParametersHolder(@JvmField vararg val values: Any?)

typealias Parameters = ParametersHolder
