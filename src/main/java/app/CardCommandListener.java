package app;

/**
 * Told by a card data source of a command a card action leads to: the action, its kind, its
 * argument and the state it puts the card in.
 */
public interface CardCommandListener {
    void onCommand(int action, int type, int arg, int state);
}
