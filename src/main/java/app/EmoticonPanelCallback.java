/*
 * Callbacks for an emoticon panel's show, dismiss, submit and selection events.
 */
package app;

public abstract interface EmoticonPanelCallback
{
  public abstract void onDismiss();

  public abstract void onShow();

  public abstract void onSubmit(String text, String extra);

  public abstract void selectIndex(int index);
}
