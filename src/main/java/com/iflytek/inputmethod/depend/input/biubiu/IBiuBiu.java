/*
 * Declares what the input method needs from the biubiu feature: a view built around a
 * caller-supplied callback, an int status, and hooks for online data and the assist service.
 */
package com.iflytek.inputmethod.depend.input.biubiu;

import android.view.View;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

public abstract interface IBiuBiu
{
  public abstract int getBiuBiuStatus();

  public abstract View getBiuBiuView(IBiuBiuViewCallBack callBack);

  public abstract void installOnlineData(String data);

  public abstract void setAssistService(AssistProcessService service);

  public abstract void setBiuBiuStatus(int status);
}
