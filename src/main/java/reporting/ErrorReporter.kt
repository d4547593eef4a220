package reporting

import logging.Logger2
import logging.error

/** Reports a failure the user saw to crash reporting (the logger's error printers, RemoteLogPrinter among them). */
class ErrorReporter(private val logger: Logger2) {
    fun report(message: String, throwable: Throwable? = null) = logger.error(message, throwable)
}
