package app;

import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

/**
 * Builds the popup style result and stores it in the port or land slot chosen by the flag before
 * notifying the popup listener.
 */
class PrimaryDrawableListener
    implements OnTypeFinishListener
{
    final DefaultInputDataManager controller;

    PrimaryDrawableListener(DefaultInputDataManager defaultinputdatamanager)
    {
        controller = defaultinputdatamanager;
    }

    @Override
    public void onFinish(int type, boolean success, Object data)
    {
        handleSkinResult(type, success, (ColorStyle)data);
    }

    public void handleSkinResult(int i, boolean flag, ColorStyle colorstyle)
    {
        // With no popup listener the result is dropped and nothing is stored.
        if(controller.portPopupListener != null)
        {
            if(colorstyle == null)
            {
                controller.portPopupListener.onFinish(i, flag, null);
            } else
            {
                int j = controller.keyboardStatus.getLayoutType();
                int k = controller.keyboardStatus.getLanguage();
                ResData resdata = controller.dataProvider.getSkin().getMatchRes(flag, k, controller.keyboardStatus.getKeyboardType(), j);
                ComposingGrid cloudresult;
                // Without a matched resource, all ratios are 1.0 and the current screen width is
                // used, so the style is built at unscaled size.
                if(resdata == null)
                    cloudresult = colorstyle.buildGrid(controller.context, 1.0F, 1.0F, DisplayUtils.getScreenWidth(controller.context), 1.0F, 1.0F, 1.0F, flag, controller.dataProvider.getSkin());
                else
                    cloudresult = colorstyle.buildGrid(controller.context, resdata.matched_ratio_x, resdata.matched_ratio_y, resdata.screen_width, resdata.macthed_ratio_drawable, 1.0F, 1.0F, flag, controller.dataProvider.getSkin());
                // The flag both selects the resource match and picks which stored field holds the
                // result; true goes to port.
                if(flag)
                    controller.portPopup = cloudresult;
                else
                    controller.landPopup = cloudresult;
                controller.portPopupListener.onFinish(i, flag, cloudresult);
            }
        }
    }
}
