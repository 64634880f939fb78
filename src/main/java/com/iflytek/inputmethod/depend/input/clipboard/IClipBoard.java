/*
 * Declares the clipboard feature as the input method sees it: a view built around a callback, an
 * int status, entry deletion, its data manager, and a listener that is started and stopped.
 */
package com.iflytek.inputmethod.depend.input.clipboard;

import android.view.View;

public abstract interface IClipBoard
{
  public abstract void deleteAllData();

  public abstract void deleteLatestData();

  public abstract IClipBoardDataManager getClipBoardDataManager();

  public abstract int getClipBoardStatus();

  public abstract View getClipBoardView(IClipBoardViewCallBack callBack);

  public abstract void setClipBoardStatus(int status);

  public abstract void startClipBoardListener();

  public abstract void stopClipBoardListener();
}
