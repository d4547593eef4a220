package util.generator

/**
 * A sequence whose first value comes from [initialSeed] and each following value from
 * [nextValue] applied to the previous one. The sequence ends at the first null value.
 */
class GeneratorSequence<T : Any>(
    private val initialSeed: () -> T?,
    private val nextValue: (T) -> T?,
) : Sequence<T> {

    /**
     * Each iterator restarts from initialSeed, so the sequence can be iterated more than once.
     */
    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            // -2: first value not computed yet, -1: next value not computed yet, 0: no more values, 1: value ready
            var state: Int = -2
            var current: T? = null

            fun computeNext() {
                if (state == -2)
                    current = initialSeed()
                else
                    current = nextValue(current!!)

                // Once state is 0, nextValue is never called again. With seed 1 and a step giving
                // it+1 below 3, else null, the values are 1, 2, 3.
                state = if (current == null) 0 else 1
            }

            override fun hasNext(): Boolean {
                // Repeated hasNext calls compute nothing more, because state is left at 1 or 0.
                if (state < 0)
                    computeNext()
                return state == 1
            }

            override fun next(): T {
                if (state < 0)
                    computeNext()
                if (state == 0)
                    throw NoSuchElementException()
                val result = current as T
                state = -1
                return result
            }
        }
    }
}
