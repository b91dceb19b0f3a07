package coroutines.select

import java.util.concurrent.atomic.AtomicLongFieldUpdater

class SelectIdGenerator {

    /**
     * AtomicLongFieldUpdater rejects non-volatile fields, so removing this makes newUpdater throw.
     */
    @Volatile
    private var number: Long = 1

    companion object {
        // Looks up the field by name, so "number" must stay as declared above
        val numberUpdater: AtomicLongFieldUpdater<SelectIdGenerator> =
            AtomicLongFieldUpdater.newUpdater(SelectIdGenerator::class.java, "number")
    }

}
