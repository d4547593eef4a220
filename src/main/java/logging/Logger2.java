/*
 * Each call builds one text and hands it, with level, tag and throwable, to every printer in a
 * copy of the provider's list. The static helpers fix the level and always pass a null tag; they
 * differ only in that level and in whether arguments or a throwable go along.
 */
package logging;

/**
 * The app's logger: hands each message to the printers of its LoggerProvider. The static helpers are the
 * calls the files make, one level each; their trailing int is a default-argument mask and is not read.
 */
public class Logger2 {
    private final LoggerProvider provider;

    public Logger2(LoggerProvider provider) {
        this.provider = provider;
    }

    public final void log(LogLevel level, String message, String tag, Throwable throwable, Object... args) {
        // With args, String.format turns "%d items" and [3] into "3 items"; a pattern that does
        // not fit its args throws before any printer runs.
        String text = args == null || args.length == 0 ? message : String.format(message, args);
        // Looping over a snapshot keeps a printer that is added or removed meanwhile from
        // disturbing this call.
        for (LogPrinter printer : provider.snapshot()) {
            printer.print(level, tag, text, throwable);
        }
    }

    public static void log(Logger2 logger, String message) {
        logger.log(LogLevel.INFO, message, null, null);
    }

    /**
     * This overload logs at ERROR, while the two-argument log above logs at INFO.
     */
    public static void log(Logger2 logger, String message, Throwable t, Object[] args, int mask) {
        logger.log(LogLevel.ERROR, message, null, t, args);
    }

    public static void error(Logger2 logger, String message, Throwable t, Object[] args, int mask) {
        logger.log(LogLevel.ERROR, message, null, t, args);
    }

    public static void logError(Logger2 logger, String message, Throwable t, Object[] args, int mask) {
        logger.log(LogLevel.ERROR, message, null, t, args);
    }

    /**
     * No args are passed, so the message skips String.format and a literal percent sign is kept.
     */
    public static void logError(Logger2 logger, String message, Throwable t) {
        logger.log(LogLevel.ERROR, message, null, t);
    }

    public static void warn(Logger2 logger, String message, Throwable t, Object[] args, int mask) {
        logger.log(LogLevel.WARN, message, null, t, args);
    }

    public static void logWarning(Logger2 logger, String message, Throwable t, Object[] args, int mask) {
        logger.log(LogLevel.WARN, message, null, t, args);
    }

    public static void info(Logger2 logger, String message, Throwable t, Object[] args, int mask) {
        logger.log(LogLevel.INFO, message, null, t, args);
    }

    public static void info(Logger2 logger, String message, Object[] args) {
        logger.log(LogLevel.INFO, message, null, null, args);
    }

    public static void infos(Logger2 logger, String message, Throwable t, Object[] args, int mask) {
        logger.log(LogLevel.INFO, message, null, t, args);
    }

    public static void i(Logger2 logger, String message, Throwable t) {
        logger.log(LogLevel.INFO, message, null, t);
    }

    public static void debug(Logger2 logger, String message, Throwable t, Object[] args, int mask) {
        logger.log(LogLevel.DEBUG, message, null, t, args);
    }
}
