/*
 * Holds one test result that the constructor sets and the getters read back; duration is a public
 * field with no getter, and it is the only field open to change from outside the package.
 */
package app.search;

/**
 * @noinspection unused
 */
public final class DetailList {
    /**
     * Argument names differ from field names: testNumber becomes id, score becomes point, testName
     * becomes name and testDuration becomes duration.
     */
    public DetailList(int level, int score, int totalWord, int foundWord,
                      long testNumber, long date, String testName, String testDuration,
                      String tag) {
        this.id = testNumber;
        this.level = level;
        this.totalWord = totalWord;
        this.point = score;
        this.name = testName;
        this.date = date;
        this.duration = testDuration;
        this.foundWord = foundWord;
        this.tag = tag;
    }

    public final long getDate() {
        return this.date;
    }

    public final int getFoundWord() {
        return this.foundWord;
    }

    public final long getId() {
        return this.id;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getName() {
        return this.name;
    }

    public final int getPoint() {
        return this.point;
    }

    public final String getTag() {
        return this.tag;
    }

    public final int getTotalWord() {
        return this.totalWord;
    }

    /**
     * Leaves out level and tag.
     */
    @Override
    public final String toString() {
        return "DetailList{Date=" + this.date + ", name='" + this.name + "', point=" + this.point + ", id=" + this.id + ", duration='" + this.duration + "', totalWord=" + this.totalWord + ", foundWord=" + this.foundWord + "}";
    }

    long date, id;
    int totalWord, point, foundWord;
    String name;
    public String duration;
    int level;
    private final String tag;
}
