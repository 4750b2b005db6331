/*
 * Every call goes to the calling thread's ThreadLocalRandom, re-fetched each time, so no Random
 * instance is kept or shared between threads.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import y3.AbstractPlatformRandom

class ThreadLocalRandomSource : AbstractPlatformRandom() {
    override val impl: Random
        get() = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    /**
     * The result lies in from until exclusive; for example, (5, 5) throws
     * IllegalArgumentException.
     */
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)

    }
    override fun nextLong(from: Long, until: Long): Long  {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
