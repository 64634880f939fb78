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

    BackgroundDrawableListener(DefaultInputDataManager defaultinputdatamanager)
    {
        controller = defaultinputdatamanager;
    }

    @Override
    public void onFinish(int i, boolean flag, Object obj)
    {
        // obj is cast to KeyGridBuilder without a check, so any other type throws
        // ClassCastException.
        handleBackgroundResult(i, flag, (KeyGridBuilder)obj);
    }

    public void handleBackgroundResult(int i, boolean flag, KeyGridBuilder mainstyle)
    {
        // A result whose type no longer matches the holder is ignored, so a late reply cannot
        // replace a newer panel.
        if(controller.panelHolder != null && controller.panelHolder.type == i)
        {
            // The listener is read once and used for the rest of this result.
            OnTypeFinishListener ontypefinishlistener = controller.panelHolder.listener;
            if(ontypefinishlistener != null)
            {
                // A null style still reaches the listener with a null panel, so every matching
                // result is reported.
                if(mainstyle == null)
                {
                    ontypefinishlistener.onFinish(i, flag, null);
                } else
                {
                    // Layout type and language, together with the keyboard type, choose which skin
                    // resource matches.
                    int j = controller.keyboardStatus.getLayoutType();
                    int k = controller.keyboardStatus.getLanguage();
                    // The resource match is always requested with false here, whatever the flag
                    // says.
                    ResData resdata = controller.dataProvider.getSkin().getMatchRes(false, k, controller.keyboardStatus.getKeyboardType(), j);
                    DrawableGrid drawablegrid;
                    // Without a matched resource the panel is built at scale 1.0 on both axes and
                    // for drawables.
                    if(resdata == null)
                        drawablegrid = controller.createCandidatePanel(mainstyle, 1.0F, 1.0F, 1.0F);
                    else
                        drawablegrid = controller.createCandidatePanel(mainstyle, resdata.matched_ratio_x, resdata.matched_ratio_y, resdata.macthed_ratio_drawable);
                    // The panel is stored before the listener is called, so the listener can read
                    // it back.
                    controller.setPanel(drawablegrid, flag);
                    ontypefinishlistener.onFinish(i, flag, drawablegrid);
                }
            }
        }
    }
}
