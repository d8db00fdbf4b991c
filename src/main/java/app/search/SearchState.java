/*
 * Serializable holder of four lists, each created empty, and two int counters, all of them public.
 */
package app.search;

import java.io.Serializable;
import java.util.ArrayList;

public final class SearchState implements Serializable {
    public ArrayList firstList = new ArrayList<>();
    public int total;
    public ArrayList secondList = new ArrayList<>();
    public ArrayList thirdList = new ArrayList<>();
    public int found;
    public ArrayList fourthList = new ArrayList<>();
}
