package filtering

/** What a filtering bar shows besides the filters: its favourites button, in its two states. */
sealed class FilteringBarItem {

    /** One state of the favourites button: its icon, title and accessibility label. */
    sealed class Button(
        @JvmField val icon: String?,
        @JvmField val title: String,
        @JvmField val accessibilityLabel: String,
    ) : FilteringBarItem() {

        /** The button while only favourites are listed. */
        class Primary(icon: String?, title: String, accessibilityLabel: String) : Button(icon, title, accessibilityLabel)

        /** The button while every item is listed. */
        class Secondary(icon: String?, title: String, accessibilityLabel: String) : Button(icon, title, accessibilityLabel)
    }
}
