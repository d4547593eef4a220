// Stand-in for crash reporting (GUIDE §7): it only logs the warnings and errors it is given, as reported.
package reporting

import android.util.Log
import logging.LogLevel
import printers.AppLogPrinter

class RemoteLogPrinter : AppLogPrinter(LogLevel.WARN) {

    override fun write(level: LogLevel, message: String, tag: String?, throwable: Throwable?) {
        Log.println(Log.WARN, "CrashReport", "$level ${tag.orEmpty()}$message" + (throwable?.let { " | $it" } ?: ""))
    }
}
