package printers

import logging.LogLevel
import logging.LogPrinter

/** A printer the app installs in its LoggerProvider; it writes the messages at [minLevel] and above. */
abstract class AppLogPrinter(private val minLevel: LogLevel = LogLevel.VERBOSE) : LogPrinter {

    final override fun print(level: LogLevel, tag: String?, message: String, throwable: Throwable?) {
        if (level >= minLevel) write(level, message, tag, throwable)
    }

    abstract fun write(level: LogLevel, message: String, tag: String?, throwable: Throwable?)
}
