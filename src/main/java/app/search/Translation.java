/*
 * Maps conjugatedWord to Entry's name, sentence to its description without trimming, and
 * translation to meaning.
 */
package app.search;

/**
 * @noinspection unused
 */
public final class Translation extends Entry {
    public Translation(String conjugatedWord, int level, String sentence, String translation) {
        super(level, conjugatedWord, sentence);
        this.meaning = translation;
    }

    public final String getMeaning() {
        return this.meaning;
    }

    String meaning;
}
