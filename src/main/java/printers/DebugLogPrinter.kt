package printers

import android.util.Log
import logging.LogLevel

/** Prints every message to the system log (logcat), under the app's tag unless the message has one. */
class DebugLogPrinter : AppLogPrinter() {

    override fun write(level: LogLevel, message: String, tag: String?, throwable: Throwable?) {
        val priority = when (level) {
            LogLevel.VERBOSE -> Log.VERBOSE
            LogLevel.DEBUG -> Log.DEBUG
            LogLevel.INFO -> Log.INFO
            LogLevel.WARN -> Log.WARN
            LogLevel.ERROR -> Log.ERROR
        }
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        Log.println(priority, tag ?: "Kiba", text)
    }
}
