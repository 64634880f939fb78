/*
 * Lets the biubiu view reach its host: committing text, closing everything, reading sizes and the
 * input view, and asking for a share whose outcome returns through IShareCallback.
 */
package com.iflytek.inputmethod.depend.input.biubiu;

import android.view.View;

public abstract interface IBiuBiuViewCallBack
{
  public abstract void commitBiuBiuContent(String content);

  public abstract void dismissAll();

  public abstract int getDisplayHeight();

  public abstract View getInputView();

  public abstract int getInputWidth();

  public abstract void showShare(String title, String text, String link, int shareType, String extra, IShareCallback callback);

  /**
   * Told whether the share asked for by showShare went through.
   */
  public static abstract interface IShareCallback
  {
    public abstract void onShared(boolean success);
  }
}
