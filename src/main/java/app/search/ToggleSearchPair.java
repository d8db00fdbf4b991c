package app.search;

/**
 * search pair with an index and an enabled flag that can be toggled
 * @noinspection unused
 */
public final class ToggleSearchPair extends SearchPair {
    /**
     * enabled starts true and index starts 0; each call to toggleEnabled flips enabled.
     */
    public ToggleSearchPair(int type, String bottom) {
        super(type, bottom);
    }

    public final void toggleEnabled() {
        this.enabled = !this.enabled;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    int index;
    boolean enabled = true;
}
