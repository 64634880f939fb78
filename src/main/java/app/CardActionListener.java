/*
 * Receives the card item when a card changes.
 */
package app;

public interface CardActionListener {
    void onCardChanged(CardItem card);
}
