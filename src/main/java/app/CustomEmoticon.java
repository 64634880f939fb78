package app;

/**
 * A favourite emoticon: its text, rank and its position in the favourites list (smaller first;
 * restored items get negative positions so they come before local ones).
 */
public class CustomEmoticon extends SymbolItem {

    private int index;

    public CustomEmoticon(String word, int rank) {
        super(word, rank);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
