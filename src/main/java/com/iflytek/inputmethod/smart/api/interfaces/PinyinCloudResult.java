/*
 * Exposes cloud pinyin results by int index alongside their count, lets one be chosen by index,
 * and reports the CloudRequestStatus; an InputLogger can also be set.
 */
package com.iflytek.inputmethod.smart.api.interfaces;

import com.iflytek.inputmethod.depend.datacollect.InputLogger;
import com.iflytek.inputmethod.smart.api.entity.CloudRequestStatus;

public abstract interface PinyinCloudResult
{
  public abstract int getCloudResultsCount();

  public abstract ICandidateWord getCloudResult(int index);

  public abstract void chooseCloudResult(int index);

  public abstract CloudRequestStatus getCloudRequestStatus();

  public abstract void setInputLoggerWarpper(InputLogger inputLogger);
}
