package com.iflytek.inputmethod.depend.input.clipboard;

import java.util.List;

/**
 * Receives the clipboard entries after a read or a delete has finished.
 */
public abstract interface IClipBoardDataChangedListener
{
  /**
   * Called once the read or delete is done, with the entries held at that point.
   */
  public abstract void onFinish(List<String> items);
}
