/*
 * Base pair of an English word and its meaning, with a three-state active flag. Equality and
 * hashing use only the word, ignoring case, and subclasses inherit that identity.
 */
package app.search;

/**
 * @noinspection unused
 */
public class VocabPair {
    /**
     * Needs the same runtime class on both sides, so a NotedPair never equals a TimedPair with the
     * same word; english must be non-null.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            VocabPair pair = (VocabPair) other;
            return this.english.equalsIgnoreCase(pair.english);
        } else {
            return false;
        }
    }

    /**
     * Every constructor leaves activeFlag at -1 until this runs, which sets it to 1 or 0; isActive
     * is true only for 1.
     */
    public final void setActive(boolean active) {
        if (active) {
            this.activeFlag = 1;
        } else {
            this.activeFlag = 0;
        }
    }

    public VocabPair(String english) {
        this.activeFlag = -1;
        this.english = english;
    }

    public VocabPair(String english, String meaning) {

        this.activeFlag = -1;
        this.english = english;
        this.meaning = meaning;
    }

    public VocabPair() {
        this.activeFlag = -1;
    }

    public final String getEnglish() {
        return this.english;
    }

    public final byte getActiveFlag() {
        return this.activeFlag;
    }

    public final String getMeaning() {
        return this.meaning;
    }

    public final boolean isActive() {
        return this.activeFlag == 1;
    }

    public final void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    @Override
    public final int hashCode() {
        // case-insensitive, consistent with equals
        int hash = 0;
        for (int i = 0; i < this.english.length(); i++) {
            // Maps each char through upper case and then lower case, so letters that
            // equalsIgnoreCase treats alike also hash alike: "Ab" and "aB" both give 31*97+98 =
            // 3105.
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(this.english.charAt(i)));
        }
        return hash;
    }

    @Override
    public String toString() {
        return "Pair{english='" + this.english + "', meaning=" + this.meaning + "}";
    }

    protected byte activeFlag;
    protected String english, meaning;
}
