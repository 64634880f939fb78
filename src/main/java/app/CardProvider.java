package app;

/**
 * Source of the cards of a card page: loads them (from what it has, or from the network), and
 * tells its presenter the result; positions are card indexes of the loaded list.
 */
public interface CardProvider {

    void setPresenter(BaseCardPresenter presenter);

    void load(boolean requestNetwork);

    int findPosition(CardItem card);

    CardItem removeCard(int position);

    void clear();
}
