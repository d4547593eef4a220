package metrics

import android.os.Build
import buildconfig.BuildConfigProvider

/** The device and OS as android.os.Build gives them. */
class MetricsImpl : BuildConfigProvider {
    override val sdkInt: Int get() = Build.VERSION.SDK_INT
    override val manufacturer: String get() = Build.MANUFACTURER
    override val model: String get() = Build.MODEL
    override val osVersion: String get() = Build.VERSION.RELEASE
}
