/*
 * Declares access to custom candidate data. load and update deliver a CustomCandList through an
 * OnSimpleFinishListener, and update also returns a boolean. Further calls query support, plugin
 * visibility by package, validity by position, matched resources and a greetings drawable.
 */
package com.iflytek.inputmethod.service.data.interfaces;

import app.CustomCandNoticeManager;
import app.CustomCandList;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.service.data.entity.ResData;

public interface ICustomCand {

    void setAssistService(AssistProcessService service);

    void load(OnSimpleFinishListener<CustomCandList> listener);

    boolean update(CustomCandList custom, OnSimpleFinishListener<CustomCandList> listener);

    boolean isSupportCustom();

    CustomCandNoticeManager getCustomCandHelper();

    boolean isPluginCustonShow(String pkgName);

    ResData getMatchRes(boolean refresh);

    void deleteUnValid();

    AbsDrawable getGreetingsDrawableInTools();

    boolean isValidCustom(int pos);

}
