package com.iflytek.inputmethod.depend.input.clipboard;

import android.app.Dialog;

/**
 * What the clipboard view needs from the keyboard: its size, night mode, committing an entry,
 * closing the panels, the first-show flag, and showing a dialog without closing the popup.
 */
public abstract interface IClipBoardViewCallBack
{
  public abstract int getDisplayHeight();

  public abstract int getInputWidth();

  public abstract boolean isNightModeEnable();

  public abstract void commitClipBoardContent(String content);

  public abstract void dismissAll();

  public abstract boolean isClipboardFirstShow();

  public abstract void setClipBoardViewFirstShow();

  /**
   * Use this instead of a plain show so the clipboard popup stays open while the dialog is shown.
   */
  public abstract void showDialogNotDismissPopWindow(Dialog dialog);
}
