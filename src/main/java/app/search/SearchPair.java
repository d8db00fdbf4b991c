/*
 * Extends TypedItem with a top string and a bottom string; subclasses add their own fields.
 */
package app.search;

/**
 * a pair of two strings (top and bottom), the type field specifies its type
 * @noinspection unused
 */
public class SearchPair extends TypedItem {
    /**
     * Changes type and bottom in one call; top stays as it was.
     */
    public final void update(int type, String bottom) {
        super.setType(type);
        this.bottom = bottom;
    }

    /**
     * Leaves out top.
     */
    @Override
    public String toString() {
        return "SearchPair{type=" + super.getType() + "bottom=" + this.bottom + "}";
    }

    public SearchPair(int type, String top, String bottom) {
        super(type);
        this.top = top;
        this.bottom = bottom;
    }

    /**
     * top stays null.
     */
    public SearchPair(int type, String bottom) {
        super(type);
        this.bottom = bottom;
    }

    public SearchPair(int type) {
        super(type);
    }

    public final String getBottom() {
        return this.bottom;
    }

    public final String getTop() {
        return this.top;
    }

    public final void setBottom(String bottom) {
        this.bottom = bottom;
    }

    public final void setTop(String top) {
        this.top = top;
    }

    private String top, bottom;
}
