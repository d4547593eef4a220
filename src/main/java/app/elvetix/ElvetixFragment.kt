package app.elvetix

/** The Elvetix scanner screen, as the check-in coroutines name it. */
typealias ElvetixFragment = fanscanui.ElvetixLayoutFragment
