/*
 * Holds a long time, a title, a status and a body; the two constructors fill these fields with
 * different kinds of values.
 */
package app.search;

/**
 * @noinspection unused
 */
public final class RecordInfo {
    /**
     * seekPosition goes to time, filePath to title and est to body, and status is 0.
     */
    public RecordInfo(long seekPosition, String filePath, String est) {
        this.time = seekPosition;
        this.title = filePath;
        this.status = 0;
        this.body = est;
    }

    /**
     * byteCount goes to time, name to title and created to status; body stays null.
     */
    public RecordInfo(int created, String name, long byteCount) {
        this.time = byteCount;
        this.title = name;
        this.status = created;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getBody() {
        return this.body;
    }

    public final long getTime() {
        return this.time;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    private long time;
    private String body;
    private String title;
    private int status;
}
