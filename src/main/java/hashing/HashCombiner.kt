package hashing

/** One step of a 31-based hash: adds [value]'s hash to [hash], then multiplies by [multiplier]. */
object HashCombiner {
    @JvmStatic
    fun combine(value: Any?, hash: Int, multiplier: Int): Int = (hash + (value?.hashCode() ?: 0)) * multiplier
}
