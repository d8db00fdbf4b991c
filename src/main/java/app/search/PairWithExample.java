package app.search;

/**
 * pair with 3 strings, first two are english-meaning style, 3rd one is example/sentence
 * @noinspection unused
 */
public final class PairWithExample extends VocabPair {
    /**
     * Equality and hashing come from VocabPair and ignore the example.
     */
    public PairWithExample(String english, String translation, String example) {
        super(english, translation);
        this.example = example;
    }

    public final String getExample() {
        return this.example;
    }

    String example;
}
