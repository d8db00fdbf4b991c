/*
 * Base for items with a label, a start time, a duration and a level.
 */
package app.search;

public abstract class TimedItem {
    public final long getStartTime() {
        return this.startTime;
    }

    public final int getLevel() {
        return this.level;
    }

    /**
     * The long duration widens to double here, so setDuration(1500) reads back as 1500.0.
     */
    public final double getDuration() {
        return this.duration;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    String label;
    long startTime;
    long duration;
    int level;
}
