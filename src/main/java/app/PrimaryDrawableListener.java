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

    PrimaryDrawableListener(DefaultInputDataManager defaultInputDataManager)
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
        // With no popup listener the result is dropped and nothing is stored.
        if(controller.portPopupListener != null)
        {
            if(style == null)
            {
                controller.portPopupListener.onFinish(type, flag, null);
            } else
            {
                int layoutType = controller.keyboardStatus.getLayoutType();
                int language = controller.keyboardStatus.getLanguage();
                ResData resData = controller.dataProvider.getSkin().getMatchRes(flag, language, controller.keyboardStatus.getKeyboardType(), layoutType);
                ComposingGrid grid;
                // Without a matched resource, all ratios are 1.0 and the current screen width is
                // used, so the style is built at unscaled size.
                if(resData == null)
                    grid = style.buildGrid(controller.context, 1.0F, 1.0F, DisplayUtils.getScreenWidth(controller.context), 1.0F, 1.0F, 1.0F, flag, controller.dataProvider.getSkin());
                else
                    grid = style.buildGrid(controller.context, resData.matched_ratio_x, resData.matched_ratio_y, resData.screen_width, resData.macthed_ratio_drawable, 1.0F, 1.0F, flag, controller.dataProvider.getSkin());
                // The flag both selects the resource match and picks which stored field holds the
                // result; true goes to port.
                if(flag)
                    controller.portPopup = grid;
                else
                    controller.landPopup = grid;
                controller.portPopupListener.onFinish(type, flag, grid);
            }
        }
    }
}
