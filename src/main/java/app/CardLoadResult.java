package app;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The cards of one load of a card page, in display order; empty until setCards.
 */
public class CardLoadResult<M> implements Iterable<M> {

    private List<M> cards = new ArrayList<M>();

    public void setCards(List<M> cards) {
        // A null list becomes an empty one, so size, get and iteration never meet null. The given
        // list is kept, not copied, so later changes to it show here.
        this.cards = cards == null ? new ArrayList<M>() : cards;
    }

    public List<M> getCards() {
        return cards;
    }

    public M get(int index) {
        return cards.get(index);
    }

    public int indexOf(M card) {
        return cards.indexOf(card);
    }

    public int size() {
        return cards.size();
    }

    @Override
    public Iterator<M> iterator() {
        return cards.iterator();
    }

    @Override
    public String toString() {
        return "CardLoadResult{" + cards.size() + " cards}";
    }
}
