/*
 * Holds a start time and an end time in public mutable fields.
 */
package app.search;

public final class LongPair {
    public long start, end;

    public LongPair(long startTime, long endTime) {
        this.start = startTime;
        this.end = endTime;
    }
}
