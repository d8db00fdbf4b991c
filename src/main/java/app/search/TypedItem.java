/*
 * Base that tags an item with an int type chosen in the constructor and changeable through
 * setType.
 */
package app.search;

public class TypedItem {
    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public TypedItem(int type) {
        this.type = type;
    }

    private int type;
}
