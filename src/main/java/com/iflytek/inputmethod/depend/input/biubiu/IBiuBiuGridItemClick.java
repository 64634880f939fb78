/*
 * Callback from the biubiu grid for a clicked item's content and tag, a second category needing
 * unlock, and popup requests.
 */
package com.iflytek.inputmethod.depend.input.biubiu;

public abstract interface IBiuBiuGridItemClick
{
  public abstract void dismissPopupWindow();

  public abstract void onGridItemClick(String content, String tag);

  public abstract void onGridItemContentFinish();

  public abstract void onGridItemNeedUnLock(BiuBiuSecordCategory category);

  public abstract void showPopupWindow();
}
