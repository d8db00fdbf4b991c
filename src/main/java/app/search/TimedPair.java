/*
 * Adds a long time to VocabPair; time is 0 unless the three-argument constructor or setTime sets
 * it.
 */
package app.search;

/**
 * pair with a time value
 * @noinspection unused
 */
public final class TimedPair extends VocabPair {
    public TimedPair(String english) {
        super(english);
    }

    /**
     * The time sits between the word and its meaning in the argument order.
     */
    public TimedPair(String english, long time, String meaning) {
        super(english, meaning);
        this.time = time;
    }

    public TimedPair(String key, String value) {
        super(key, value);
    }

    public final long getTime() {
        return this.time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    long time;
}
