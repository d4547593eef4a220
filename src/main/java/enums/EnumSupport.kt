package enums

/**
 * Enum entries unboxed to ints (as a shrinker writes a small enum): entry values are 1..count, so an
 * entry's ordinal is its value minus one.
 */
object EnumSupport {

    /** The values of an enum of [count] entries, in declaration order. */
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }

    /** The ordinal of the entry [value]. */
    @JvmStatic
    fun ordinal(value: Int): Int {
        require(value > 0) { "no enum entry $value" }
        return value - 1
    }
}
