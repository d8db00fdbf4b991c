/*
 * Holds a label with a count and an optional offset.
 */
package app.search;

/**
 * @noinspection unused
 */
public final class LabeledCount {
    public LabeledCount(String label, int count) {
        this.label = label;
        this.count = count;
    }

    /**
     * Delegates to the two-argument constructor; the shorter form leaves offset at 0.
     */
    public LabeledCount(String label, int count, int offset) {
        this(label, count);
        this.offset = offset;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final String getLabel() {
        return this.label;
    }

    int count;
    String label;
    int offset;
}
