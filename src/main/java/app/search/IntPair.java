/*
 * Holds two ints; the constructor stores start in second and end in first, so getFirst returns end
 * and getSecond returns start.
 */
package app.search;

public final class IntPair {

    int second;
    int first;

    public IntPair(int start, int end) {
        this.second = start;
        this.first = end;
    }

    public final int getSecond() {
        return this.second;
    }

    public final int getFirst() {
        return this.first;
    }
}
