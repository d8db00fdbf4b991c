/*
 * Bundles a file, a cursor, a count and a name so a caller can carry one query result and drop its
 * cursor once the result turns out empty.
 */
package app.search;

import android.database.Cursor;

import java.io.File;

public final class CursorHolder {
    File file;
    Cursor cursor;
    int count;
    String name;

    /**
     * Returns true and leaves the cursor open when count is positive; otherwise it closes and
     * clears any cursor and returns false, so count must be set before calling, and zero or a
     * negative count both count as empty.
     */
    public final boolean closeIfEmpty() {
        if (this.count > 0) return true;
        if (this.cursor != null) {
            this.cursor.close();
            this.cursor = null;
        }
        return false;
    }

    public final int getCount() {
        return this.count;
    }

    public final Cursor getCursor() {
        return this.cursor;
    }

    public final File getFile() {
        return this.file;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public final void setFile(File file) {
        this.file = file;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
