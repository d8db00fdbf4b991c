/*
 * Holds counts of total, correct and wrong answers with a name, a timestamp text and a count that
 * is set later.
 */
package app.search;

/**
 * @noinspection unused
 */
public final class ProgressInfo {
    /**
     * timeStamp is stored as description, which getDescription returns; count is not set here and
     * stays 0 until setCount runs.
     */
    public ProgressInfo(int total, int correct, int wrong, String progressName, String timeStamp) {
        this.name = progressName;
        this.description = timeStamp;
        this.total = total;
        this.correct = correct;
        this.wrong = wrong;
    }

    public final String getName() {
        return name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getCorrect() {
        return this.correct;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getTotal() {
        return this.total;
    }

    public final int getWrong() {
        return this.wrong;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    String name;
    int correct;
    int total;
    String description;
    int wrong;
    int count = 0;
}
