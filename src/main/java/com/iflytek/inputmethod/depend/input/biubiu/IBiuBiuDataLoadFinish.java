/*
 * Receives the outcome of biubiu data loading: the loaded first categories, a finished update, or
 * an error.
 */
package com.iflytek.inputmethod.depend.input.biubiu;

import java.util.List;

public abstract interface IBiuBiuDataLoadFinish
{
  public abstract void onError();

  public abstract void onFinish(List<BiuBiuFirstCategory> categories);

  public abstract void onUpdateFinish();
}
