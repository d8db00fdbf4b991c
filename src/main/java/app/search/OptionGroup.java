/*
 * Holds a named list of SelectableItem options, an optional array of excluded indices and a done
 * mark. Callers toggle items by index, and hasSelection counts a selected item only when isAllowed
 * accepts its index, so a selected but excluded option does not count.
 */
package app.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * object that represents a group of options
 * @noinspection unused
 */
public final class OptionGroup implements Serializable {
    /**
     * Flips the selection of the item at index; throws when items is null, and an index outside
     * the list throws from List.get.
     */
    public final void toggleItem(int index) {
        if (this.items == null) {
            throw new RuntimeException("option is null, please set option");
        } else {
            SelectableItem item = (SelectableItem) this.items.get(index);
            boolean selected = !item.getSelected();
            item.setSelected(selected);
        }
    }

    /**
     * Stops at the first selected, allowed item. Example: with excludedIndices {0} and only item 0
     * selected, the result is false. Unlike toggleItem it has no null check, so items must be set.
     */
    public final boolean hasSelection() {
        boolean hasSelection = false;
        for (int i = 0; i < this.items.size(); ++i) {
            SelectableItem item = (SelectableItem) this.items.get(i);
            if (item.getSelected() && this.isAllowed(i)) {
                hasSelection = true;
                break;
            }
        }
        return hasSelection;
    }

    /**
     * Without excludedIndices (the two-argument constructor) every index is allowed.
     */
    public final boolean isAllowed(int index) {
        // Scans excludedIndices linearly; the null check sits in the loop condition.
        for (int i = 0; this.excludedIndices != null && i < this.excludedIndices.length; ++i) {
            if (this.excludedIndices[i] == index) {
                return false;
            }
        }
        return true;
    }

    public OptionGroup(String name, ArrayList items) {
        this.name = name;
        this.items = items;
    }

    public final int[] getExcludedIndices() {
        return this.excludedIndices;
    }

    public final boolean getDone() {
        return this.done;
    }

    public final List getItems() {
        return this.items;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Nothing sets done back to false.
     */
    public final void markDone() {
        this.done = true;
    }

    public final void setName(String name) {
        this.name = name;
    }

    String name;
    List items;
    int[] excludedIndices;
    boolean done;


    public OptionGroup(String name, ArrayList items, int[] excludedIndices) {
        this.name = name;
        this.items = items;
        this.excludedIndices = excludedIndices;
    }
}
