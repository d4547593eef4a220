/*
 * Kotlin shortcuts over Logger2.log: each extension fixes a level, passes a null tag and no format
 * arguments, so its message never goes through String.format. The tagged log at the end prefixes
 * the tag and goes through the INFO helper with its args.
 */
package logging

// The logger's calls as Kotlin files write them: one level each, an optional throwable.

fun Logger2.log(message: String, throwable: Throwable? = null) = log(LogLevel.INFO, message, null, throwable)

/**
 * Only this extension lets the caller choose the level.
 */
fun Logger2.log(level: LogLevel, message: String, throwable: Throwable? = null) = log(level, message, null, throwable)

/**
 * logMessage logs at DEBUG, while log without a level logs at INFO.
 */
fun Logger2.logMessage(message: String, throwable: Throwable? = null) = log(LogLevel.DEBUG, message, null, throwable)

fun Logger2.debug(message: String, throwable: Throwable? = null) = log(LogLevel.DEBUG, message, null, throwable)

fun Logger2.info(message: String, throwable: Throwable? = null) = log(LogLevel.INFO, message, null, throwable)

fun Logger2.logInfo(message: String, throwable: Throwable? = null) = log(LogLevel.INFO, message, null, throwable)

fun Logger2.i(message: String, throwable: Throwable? = null) = log(LogLevel.INFO, message, null, throwable)

fun Logger2.warn(message: String, throwable: Throwable? = null) = log(LogLevel.WARN, message, null, throwable)

fun Logger2.error(message: String, throwable: Throwable? = null) = log(LogLevel.ERROR, message, null, throwable)

fun Logger2.logError(message: String, throwable: Throwable? = null) = log(LogLevel.ERROR, message, null, throwable)

fun Logger2.e(message: String, throwable: Throwable? = null) = log(LogLevel.ERROR, message, null, throwable)

/**
 * Same as error, except that the throwable is required and the logger is an ordinary parameter.
 */
fun logException(logger: Logger2, message: String, throwable: Throwable) = logger.log(LogLevel.ERROR, message, null, throwable)

/** Logs [message] under [tag] through the app's logger. */
fun log(tag: String, message: String, throwable: Throwable?, args: Array<Any?>, mask: Int) =
    Logger2.info(geomap.getResolver().logger, "$tag: $message", throwable, args, mask)
