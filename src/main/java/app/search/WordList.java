/*
 * A TypedItem of type 19 that carries a list of words, keeping the list that was passed in.
 */
package app.search;

import java.util.ArrayList;
import java.util.List;

public final class WordList extends TypedItem {
    public WordList(ArrayList words) {
        super(19);
        this.words = words;
    }

    public final List getWords() {
        return this.words;
    }

    List words;
}
