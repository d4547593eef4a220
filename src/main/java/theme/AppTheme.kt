package theme

import colors.ColorTheme

/** The schedule's colours: the timeline's key paths, the date picker's background and the empty view's keys. */
object AppTheme {
    @JvmStatic
    val current: AppTheme
        get() = this

    val timeline: ColorTheme.Sections.Timeline
        get() = ColorTheme.Defaults.timeline

    val colors: Colors
        get() = Colors

    object Colors {
        val palette: Palette
            get() = Palette

        /** The empty schedule's key paths ("schedule" → "empty"). */
        val themeConfig = Tokens(listOf("schedule", "empty"))
    }

    object Palette {
        /** The date picker's background colour. */
        val background: Int
            get() = ColorPalette.background.resolve()
    }

    /** Key paths under [path]: tokenFor("title") is [path] + "title". */
    class Tokens(@JvmField val path: List<String>) {
        fun tokenFor(key: String): List<String> = path + key
    }
}
