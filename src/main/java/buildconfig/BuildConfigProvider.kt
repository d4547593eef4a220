package buildconfig

/** What the app knows of the device and OS it runs on. */
interface BuildConfigProvider {
    val sdkInt: Int
    val manufacturer: String
    val model: String
    val osVersion: String

    fun sdkInt(): Int = sdkInt

    fun sdkVersion(): Int = sdkInt

    fun get(): BuildConfigProvider = this
}
