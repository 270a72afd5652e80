package app.ranges

/**
 * A range of values that includes its [start] and [endInclusive] endpoints.
 *
 * Comparisons between values are performed with the [Comparable.compareTo] function of [T].
 * Note that empty ranges (ranges with [start] > [endInclusive]) are allowed.
 */
public interface ClosedRange<T : Comparable<T>> {
    
    /** The lower endpoint of the range. */
    public val start: T

    /** The upper endpoint of the range, inclusive. */
    public val endInclusive: T

    /**
     * Checks whether the specified [value] belongs to the range.
     */
    public operator fun contains(value: T): Boolean = value >= start && value <= endInclusive

    /**
     * Checks whether the range is empty.
     * The range is empty if its start value is greater than the end value.
     */
    public fun isEmpty(): Boolean = start > endInclusive
}
