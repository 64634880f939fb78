package app;

import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

/**
 * Same as the popup listener, but for the float styles, stored in portFloat or landFloat and
 * reported to landPopupListener.
 */
class SecondaryDrawableListener
    implements OnTypeFinishListener
{
    final DefaultInputDataManager controller;

    SecondaryDrawableListener(DefaultInputDataManager defaultinputdatamanager)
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
        // With no listener the result is dropped and nothing is stored.
        if(controller.landPopupListener != null)
        {
            if(colorstyle == null)
            {
                controller.landPopupListener.onFinish(i, flag, null);
            } else
            {
                int j = controller.keyboardStatus.getLayoutType();
                int k = controller.keyboardStatus.getLanguage();
                ResData resdata = controller.dataProvider.getSkin().getMatchRes(flag, k, controller.keyboardStatus.getKeyboardType(), j);
                ComposingGrid cloudresult;
                // Without a matched resource, all ratios are 1.0 and the current screen width is
                // used.
                if(resdata == null)
                    cloudresult = colorstyle.buildGrid(controller.context, 1.0F, 1.0F, DisplayUtils.getScreenWidth(controller.context), 1.0F, 1.0F, 1.0F, flag, controller.dataProvider.getSkin());
                else
                    cloudresult = colorstyle.buildGrid(controller.context, resdata.matched_ratio_x, resdata.matched_ratio_y, resdata.screen_width, resdata.macthed_ratio_drawable, 1.0F, 1.0F, flag, controller.dataProvider.getSkin());
                // A true flag stores the port result and false the land result.
                if(flag)
                    controller.portFloat = cloudresult;
                else
                    controller.landFloat = cloudresult;
                controller.landPopupListener.onFinish(i, flag, cloudresult);
            }
        }
    }
}
