/*
 * Adds an int score and a learned mark to VocabPair; once markLearned runs, learned stays true
 * because nothing resets it.
 */
package app.search;

/**
 * @noinspection unused
 */
public final class LearnablePair extends VocabPair {

    public LearnablePair(String english) {
        super(english);
    }

    public final int getScore() {
        return this.score;
    }

    public final boolean getLearned() {
        return learned;
    }

    public final void markLearned() {
        this.learned = true;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    private boolean learned;
    int score;
}
