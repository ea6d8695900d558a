package util.random

import java.util.Random

/**
 * Thread local random number generator.
 *
 * Uses [Random] as a source of randomness.
 */
class ThreadLocalRandomSource : RandomBase() {

    /**
     * Each thread gets its own java.util.Random, created on its first get() in that thread.
     */
    private val randomStorage = RandomStorage()
    override fun getRandom(): Random = randomStorage.get()

    class RandomStorage internal constructor() : ThreadLocal<Random>() {
        public override fun initialValue(): Random = Random()
    }
}
