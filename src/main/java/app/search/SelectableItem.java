/*
 * A named option with a selected mark; it equals and hashes like another item by name only.
 */
package app.search;

import java.io.Serializable;

/**
 * @noinspection unused
 */
public final class SelectableItem implements Serializable {
    /**
     * Compares names only, so two items with the same name but different selection are equal; name
     * must be non-null.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && SelectableItem.class == other.getClass()) {
            SelectableItem item = (SelectableItem) other;
            return this.name.equals(item.name);
        } else {
            return false;
        }
    }

    public SelectableItem(String name) {
        this.name = name;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final String getName() {
        return this.name;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Renaming changes hashCode, so an item should not be renamed while it sits in a hash-based
     * collection.
     */
    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    boolean selected;
    String name;

    public SelectableItem(String name, int ignored) {
        this.selected = false;
        this.name = name;
    }
}
