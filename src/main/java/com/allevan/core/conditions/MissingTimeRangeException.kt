package com.allevan.core.conditions

/** A LorroRen.Time condition with neither a readable `from` nor a readable `to` bound. */
internal object MissingTimeRangeException : IllegalArgumentException("A time condition needs a from or a to date")
