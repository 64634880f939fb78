/*
 * Declares biubiu data access; loading and update checks report back through an
 * IBiuBiuDataLoadFinish listener, while the selected index, unlocking, online data and the assist
 * service are set directly.
 */
package com.iflytek.inputmethod.depend.input.biubiu;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

public abstract interface IBiuBiuDataManager
{
  public abstract void checkUpdate(IBiuBiuDataLoadFinish listener);

  public abstract void getAllData(IBiuBiuDataLoadFinish listener);

  public abstract int getSelectIndex();

  public abstract void installOnlineData(String data);

  public abstract void setAssistService(AssistProcessService service);

  public abstract void setSelectIndex(int index, BiuBiuFirstCategory category);

  public abstract void unLockValue(int value);
}
