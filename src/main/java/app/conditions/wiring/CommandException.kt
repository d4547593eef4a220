package app.conditions.wiring

/** A command's params could not be read; [code] tells which step failed (1: decoding the params). */
class CommandException(message: String, @JvmField val code: Int) : RuntimeException(message)
