/*
 * Pairs a mutable string with a mutable boolean flag, both set by the constructor and replaceable
 * through setters.
 */
package app.search;

/**
 * @noinspection unused
 */
public final class FlaggedText {
    public FlaggedText(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }

    public final String getText() {
        return this.text;
    }

    public final boolean getFlag() {
        return this.flag;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final void setText(String text) {
        this.text = text;
    }

    private String text;
    private boolean flag;
}
