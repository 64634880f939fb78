/*
 * Receives collected logs: typed entries with content, a parameter map or a call count, plus
 * custom emoticon lists, error logs and forced uploads by strategy.
 */
package com.iflytek.inputmethod.service.data.interfaces;

import app.CustomEmoticon;

import com.iflytek.inputmethod.depend.datacollect.entity.ErrorLog;

import java.util.List;
import java.util.Map;

public interface OnLogCollectListener {

    void collectLog(String logType, String content, Map params);

    void collectLog(String logType, int call);

    void collectLog(String logType, Map params);

    void uploadLogForce(int strategy);

    void collectCustomEmoticon(List<CustomEmoticon> list);

    void collectErrorLog(ErrorLog errLog);
}
