/*
 * Attaches a File to the label, start time, duration and level fields of TimedItem.
 */
package app.search;

import java.io.File;

public final class FileItem extends TimedItem {
    public FileItem(File file) {
        this.file = file;
    }

    public final File getFile() {
        return this.file;
    }

    File file;
}
