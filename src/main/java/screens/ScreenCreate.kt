package screens

/** The screen [name] of the kind [type] (as Screen.create). */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun Screen.Companion.create(name: String, type: String): Screen = Screen(name, type)
