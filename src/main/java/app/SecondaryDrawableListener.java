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

    SecondaryDrawableListener(DefaultInputDataManager defaultInputDataManager)
    {
        controller = defaultInputDataManager;
    }

    @Override
    public void onFinish(int type, boolean success, Object data)
    {
        handleSkinResult(type, success, (ColorStyle)data);
    }

    public void handleSkinResult(int type, boolean flag, ColorStyle style)
    {
        // With no listener the result is dropped and nothing is stored.
        if(controller.landPopupListener != null)
        {
            if(style == null)
            {
                controller.landPopupListener.onFinish(type, flag, null);
            } else
            {
                int layoutType = controller.keyboardStatus.getLayoutType();
                int language = controller.keyboardStatus.getLanguage();
                ResData resData = controller.dataProvider.getSkin().getMatchRes(flag, language, controller.keyboardStatus.getKeyboardType(), layoutType);
                ComposingGrid grid;
                // Without a matched resource, all ratios are 1.0 and the current screen width is
                // used.
                if(resData == null)
                    grid = style.buildGrid(controller.context, 1.0F, 1.0F, DisplayUtils.getScreenWidth(controller.context), 1.0F, 1.0F, 1.0F, flag, controller.dataProvider.getSkin());
                else
                    grid = style.buildGrid(controller.context, resData.matched_ratio_x, resData.matched_ratio_y, resData.screen_width, resData.macthed_ratio_drawable, 1.0F, 1.0F, flag, controller.dataProvider.getSkin());
                // A true flag stores the port result and false the land result.
                if(flag)
                    controller.portFloat = grid;
                else
                    controller.landFloat = grid;
                controller.landPopupListener.onFinish(type, flag, grid);
            }
        }
    }
}
