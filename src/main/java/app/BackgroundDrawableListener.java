package app;

import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

/**
 * Builds the candidate panel for a background style, but only for the request type currently held
 * by the panel holder.
 */
class BackgroundDrawableListener
    implements OnTypeFinishListener
{
    final DefaultInputDataManager controller;

    BackgroundDrawableListener(DefaultInputDataManager manager)
    {
        controller = manager;
    }

    @Override
    public void onFinish(int type, boolean success, Object data)
    {
        handleBackgroundResult(type, success, (KeyGridBuilder)data);
    }

    public void handleBackgroundResult(int type, boolean flag, KeyGridBuilder panelStyle)
    {
        // A result whose type no longer matches the holder is ignored, so a late reply cannot
        // replace a newer panel.
        if(controller.panelHolder != null && controller.panelHolder.type == type)
        {
            OnTypeFinishListener listener = controller.panelHolder.listener;
            if(listener != null)
            {
                if(panelStyle == null)
                {
                    listener.onFinish(type, flag, null);
                } else
                {
                    int layoutType = controller.keyboardStatus.getLayoutType();
                    int languageId = controller.keyboardStatus.getLanguage();
                    // The resource match is always requested with false here, whatever the flag
                    // says.
                    ResData matchedRes = controller.dataProvider.getSkin().getMatchRes(false, languageId, controller.keyboardStatus.getKeyboardType(), layoutType);
                    DrawableGrid panel;
                    // Without a matched resource the panel is built at scale 1.0 on both axes and
                    // for drawables.
                    if(matchedRes == null)
                        panel = controller.createCandidatePanel(panelStyle, 1.0F, 1.0F, 1.0F);
                    else
                        panel = controller.createCandidatePanel(panelStyle, matchedRes.matched_ratio_x, matchedRes.matched_ratio_y, matchedRes.macthed_ratio_drawable);
                    // The panel is stored before the listener is called, so the listener can read
                    // it back.
                    controller.setPanel(panel, flag);
                    listener.onFinish(type, flag, panel);
                }
            }
        }
    }
}
