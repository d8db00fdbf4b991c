/*
 * Holds a level, a name, a description and an int flag, and is the base of TaggedEntry and
 * Translation.
 */
package app.search;

/**
 * @noinspection unused
 */
public class Entry {
    /**
     * Stores description as given; only setDescription trims it.
     */
    public Entry(int level, String name, String description) {
        this.level = level;
        this.name = name;
        this.description = description;
    }

    public Entry(int level) {
        this.level = level;
    }

    public Entry() {

    }
    public final String getDescription() {
        return description;
    }

    public final int getFlag() {
        return this.flag;
    }

    public final int getLevel() {
        return level;
    }

    public final String getName() {
        return this.name;
    }

    public final void setFlag(int flag) {
        this.flag = flag;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Trims surrounding whitespace, so "  run " is stored as "run"; null stays null.
     */
    public final void setDescription(String description) {
        this.description = description;
        if (description != null) this.description = description.trim();
    }

    protected int level;
    private int flag;
    protected String description;
    protected String name;
}
