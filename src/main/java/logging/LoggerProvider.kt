package logging

/** Holds the printers; its logger hands every message to each of them. */
class LoggerProvider {
    val printers: MutableList<LogPrinter> = ArrayList()

    private val logger by lazy { Logger2(this) }

    fun logger(): Logger2 = logger

    fun snapshot(): List<LogPrinter> = synchronized(printers) { printers.toList() }
}
