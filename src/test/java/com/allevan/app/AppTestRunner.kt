package com.allevan.app

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as the phone: before the app is created, the host's Android Keystore (the stand-in in stubs/keystore,
 * which Robolectric lacks) is installed inside the test's sandbox. Tests that start the whole app use it with
 * `@Config(application = KibaApplication::class)`.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        sandbox.bootstrappedClass<Any>(Class.forName("keystore.AndroidKeyStoreStandIn")).getMethod("install").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
