/*
 * Adds a tag string to Entry; it is null until setTag runs.
 */
package app.search;

/**
 * @noinspection unused
 */
public final class TaggedEntry extends Entry {
    public final String getTag() {
        return this.tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    String tag;
}
