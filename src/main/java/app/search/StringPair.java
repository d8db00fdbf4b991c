/*
 * Holds two strings fixed at construction and read back through getFirst and getSecond.
 */
package app.search;

public final class StringPair {
    private String first, second;
    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final String getFirst() {
        return this.first;
    }

    public final String getSecond() {
        return this.second;
    }
}
