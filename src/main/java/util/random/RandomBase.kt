package util.random

import kotlin.random.Random

/**
 * A [Random] that takes its values from a [java.util.Random] source.
 */
abstract class RandomBase : Random() {
    /**
     * This is final, so subclasses change the source only through getRandom().
     */
    final override fun nextInt(): Int = getRandom().nextInt()

    abstract fun getRandom(): java.util.Random
}
