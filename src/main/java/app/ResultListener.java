/*
 * Callback contract receiving a key to handle, a candidate result or a symbol result.
 */
package app;

public interface ResultListener {

    boolean handleKey(KeyTouchData key);

    void onCandidate(InputViewHandler3 result);

    void onSymbol(ExpressionPanelController result);
}
