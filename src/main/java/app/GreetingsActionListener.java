/*
 * Callbacks for a greetings panel: close, refresh, tap or long press on an item, and submitted
 * text or a number.
 */
package app;

public abstract interface GreetingsActionListener
{
  public abstract void onClose();

  public abstract void onItemAction(int position, String text);

  public abstract void onItemLongAction(int position, String text);

  public abstract void onNumberAction(String text, int number);

  public abstract void onRefresh();

  public abstract void onTextAction(String text, String... args);
}
