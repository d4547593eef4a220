package logging

/** Writes out what the logger is given. */
interface LogPrinter {
    fun print(level: LogLevel, tag: String?, message: String, throwable: Throwable?)
}
