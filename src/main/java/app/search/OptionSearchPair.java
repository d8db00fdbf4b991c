/*
 * Attaches an OptionGroup to a SearchPair of type 1004 and tracks whether it was answered.
 */
package app.search;

/**
 * search pair that supports multiple option
 * @noinspection unused
 */
public final class OptionSearchPair extends SearchPair {
    public OptionSearchPair() {
        super(1004);
    }

    /**
     * Replacing the option clears answered, so a new group always starts unanswered.
     */
    public final void setOption(OptionGroup option) {
        this.option = option;
        this.answered = false;
    }

    public final OptionGroup getOption() {
        return option;
    }

    public final boolean getAnswered() {
        return this.answered;
    }

    public final void markAnswered() {
        this.answered = true;
    }

    OptionGroup option;
    boolean answered;
}
