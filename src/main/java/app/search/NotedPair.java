package app.search;

/**
 * {@link VocabPair} that also holds a note and an example
 * @noinspection unused
 */
public final class NotedPair extends VocabPair {
    /**
     * Only english is set here; meaning, note and example all start null. Equality and hashing
     * work immediately because they use english.
     */
    public NotedPair(String english) {
        super(english);
    }

    public final String getNote() {
        return this.note;
    }

    public final String getExample() {
        return this.example;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setExample(String example) {
        this.example = example;
    }

    String example;
    String note;
}
