/*
 * Extends SearchPair with its own label, name, note, hint, count and flag, each changed only
 * through the plain setters here.
 */
package app.search;

/**
 * @noinspection unused
 */
public final class DetailedSearchPair extends SearchPair {
    /**
     * label and meaning go to SearchPair as top and bottom, not into this class's label field,
     * which stays null until setLabel runs.
     */
    public DetailedSearchPair(int type, String label, String meaning) {
        super(type, label, meaning);
    }

    /**
     * Uses type 4 and leaves top and bottom null.
     */
    public DetailedSearchPair() {
        super(4);
    }

    public final String getNote() {
        return this.note;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getName() {
        return this.name;
    }

    public final String getHint() {
        return this.hint;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean getFlag() {
        return this.flag;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setHint(String hint) {
        this.hint = hint;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    String name;
    String note = null;
    String hint = null;
    int count;
    String label;
    boolean flag = false;
}
