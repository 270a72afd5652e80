/*
 * Yields chars from start toward end in steps of step, and finishes once it has produced end
 * itself.
 */
package app.ranges

import java.util.NoSuchElementException

internal class CharProgressionIterator(start: Char, end: Char, private val step: Int) : CharIterator() {
    private val last: Int = end.code
    private var next = if (this.step > 0) (if (start >= end) end.code else start.code) else (if (start <= end) end.code else start.code)
    private var hasNext: Boolean = if (this.step > 0) (start.code <= end.code) else (start.code >= end.code)

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // Reaching last returns it once and ends the iteration: for 'a'..'c' with step 1 it yields
        // a, b, c, and then hasNext is false.
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
