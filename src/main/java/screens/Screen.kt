package screens

/** A screen as analytics names it: its content name and the kind of screen (screen_name, screen_class). */
data class Screen(@JvmField val name: String, @JvmField val className: String) {

    companion object {
        fun named(name: String, className: String) = Screen(name, className)

        fun create(name: String, type: String) = Screen(name, type)
    }
}
