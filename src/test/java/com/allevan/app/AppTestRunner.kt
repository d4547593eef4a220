package com.allevan.app

import java.lang.reflect.Method
import java.util.TimeZone
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.pluginapi.config.GlobalConfigProvider
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as the phone: before the app is created, the host's Android Keystore (the stand-in in stubs/keystore,
 * which Robolectric lacks) is installed inside the test's sandbox, and the phone's clock is set to the time of day,
 * in the sample festival's zone (Europe/Paris; the host's zone comes back after the test). Tests that start the whole app use it with
 * `@Config(application = KibaApplication::class)`. Google Play services' stand-ins come in as the shadows that
 * robolectric.properties names (PlayServicesShadows.kt), for every Robolectric test. The start command's -Dapp.qualifiers
 * (e.g. fr-rFR-night) is the phone's configuration, as `@Config(qualifiers = ...)` gives it, from before the app is created.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass, defaultInjector().bind(GlobalConfigProvider::class.java,
    GlobalConfigProvider { Config.Builder().setQualifiers(System.getProperty("app.qualifiers", "")).build() }).build()) {
    private val hostZone = TimeZone.getDefault()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
        sandbox.bootstrappedClass<Any>(Class.forName("keystore.AndroidKeyStoreStandIn")).getMethod("install").invoke(null)
        sandbox.bootstrappedClass<Any>(Class.forName("android.os.SystemClock")).getMethod("setCurrentTimeMillis", Long::class.java)
            .invoke(null, System.currentTimeMillis())
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        super.afterTest(method, bootstrappedMethod)
        TimeZone.setDefault(hostZone)
    }
}
