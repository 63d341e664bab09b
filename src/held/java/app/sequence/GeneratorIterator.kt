package app.sequence

import app.collections.throwIndexOverflow
import app.iterators.ApiRequest
import app.sequences.FormEvent
import app.streams.MappedSequence
import java.util.ConcurrentModificationException

/**
 * One iterator for three sources, picked by [kind]:
 * 0 walks the keys of a linked map, 1 pulls values from a generator,
 * 2 passes each item of a sequence through an indexed transform.
 */
@Suppress("UNCHECKED_CAST")
class GeneratorIterator : Iterator<Any?> {
    private val kind: Int
    private val source: Any

    /**
     * Kind 0: the next key; kind 1: the last generated value; kind 2: the inner iterator.
     */
    private var current: Any?

    /**
     * Kind 0 and 2: the index of the next item; kind 1: -2 before the first value,
     * -1 when the next value is still to be computed, 0 when done, 1 when a value is ready.
     */
    private var state: Int = 0

    constructor(map: Map<*, *>, current: Any?) {
        this.kind = 0
        this.current = current
        this.source = map
    }

    constructor(generator: FormEvent) {
        this.kind = 2
        this.source = generator
        current = ApiRequest(generator.firstArg as MappedSequence)
    }

    /**
     * The byte argument is never read; it only separates this overload from the kind 2
     * constructor.
     */
    constructor(sequence: FormEvent, mode: Byte) {
        this.kind = 1
        this.source = sequence
        current = null
        // Setting -2 makes the first computeNext call the seed function and not the step function.
        this.state = -2
    }

    /**
     * A null result ends the sequence, so the generator can never yield null as a value.
     */
    fun computeNext() {
        val generator = source as FormEvent
        val value = if (state == -2) {
            (generator.firstArg as Function0<Any?>).invoke()
        } else {
            (generator.secondArg as Function1<Any, Any?>).invoke(current!!)
        }
        current = value
        state = if (value == null) 0 else 1
    }

    override fun hasNext(): Boolean = when (kind) {
        // Kind 0 stops after as many keys as the map holds; it never checks whether the next key
        // is null.
        0 -> state < (source as Map<Any?, Any?>).size
        1 -> {
            // The value is computed lazily here, so calling hasNext more than once does not
            // advance the generator.
            if (state < 0) computeNext()
            state == 1
        }
        else -> (current as Iterator<*>).hasNext()
    }

    override fun next(): Any? {
        return when (kind) {
            0 -> {
                if (!hasNext()) throw NoSuchElementException()
                val key = current
                state++
                val links = (source as Map<Any?, Any?>)[key]
                    ?: throw ConcurrentModificationException(
                        "Hash code of an element ($key) has changed after it was added " +
                                "to the persistent set."
                    )
                // Each entry links to the next key, so iteration follows insertion order and not
                // the map's own order.
                this.current = (links as ExamFlowEvent).next
                key
            }
            1 -> {
                if (state < 0) computeNext()
                if (state == 0) throw NoSuchElementException()
                val result = current
                // Setting -1 makes the next call compute a value from this one, and not reseed.
                state = -1
                result
            }
            else -> {
                val transform = (source as FormEvent).secondArg as Function2<Int, Any?, Any?>
                val index = state
                state = index + 1
                // The index was already incremented, so an overflow past Int.MAX_VALUE shows up as
                // a negative value and throws before the transform runs.
                if (index < 0) throwIndexOverflow()
                transform.invoke(index, (current as Iterator<*>).next())
            }
        }
    }
}
