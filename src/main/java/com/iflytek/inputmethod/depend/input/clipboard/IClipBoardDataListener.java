package com.iflytek.inputmethod.depend.input.clipboard;

/**
 * Told of each new text the system clipboard receives.
 */
public abstract interface IClipBoardDataListener
{
  /**
   * Called for each clipboard change with the new text only, not the history.
   */
  public abstract void onDataChanged(String text);
}
