/*
 * Adds a number and two lists to SearchPair; both lists stay null until their setters run.
 */
package app.search;

import java.util.ArrayList;
import java.util.List;

/**
 * @noinspection unused
 */
public final class NumberedSearchPair extends SearchPair {
    /**
     * Shows number and bottom only, leaving out the lists and top.
     */
    @Override
    public final String toString() {
        return "NumberedSearchPair{number=" + this.number + "bottom=" + this.getBottom() + "}";
    }

    public NumberedSearchPair(int type, String title, String text) {
        super(type, title, text);
    }

    public final List getListB() {
        return this.listB;
    }

    public final int getNumber() {
        return this.number;
    }

    public final List getListA() {
        return this.listA;
    }

    /**
     * Keeps the given list itself, so later changes the caller makes show through getListB;
     * setListA works the same way.
     */
    public final void setListB(ArrayList listB) {
        this.listB = listB;
    }

    public final void setNumber(int number) {
        this.number = number;
    }

    public final void setListA(ArrayList listA) {
        this.listA = listA;
    }

    List listA, listB;
    int number;
}
