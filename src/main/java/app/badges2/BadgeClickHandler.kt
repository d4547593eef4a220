package app.badges2

import badges2.BadgeViewData

/** A tap on a badge of the list: the badges screen shows it in its bottom sheet. */
class BadgeClickHandler(private val fragment: BadgesFragment) : (BadgeViewData) -> Unit {
    override fun invoke(badge: BadgeViewData) = fragment.onBadgeClick(badge)
}
