/*
 * Share button that updates a task counter and logs the click. It then checks that the target
 * package and its share activity exist, and sends the picture through an image handler, or shows a
 * toast when they are missing.
 */
package app;

import android.view.View;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.emoji.send.EmojiQQMMHandlerFactory;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.share.ShareUtils;

class WeChatShareListener implements View.OnClickListener {

    final ExpPictureDetailView presenter;

    WeChatShareListener(ExpPictureDetailView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        IntegralManager.updateTask(FIGI.getBundleContext(), 3, 1);
        LogAgent.collectOpLog("FT53010");
        if (!ShareUtils.isAppExisted(presenter.context,
                "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")) {
            ToastUtils.show(presenter.context,
                    R.string.setting_recommend_app_uninstalled_error_toast, true);
        } else {
            // Uses the preview URL and falls back to the local path when it is null.
            String data = presenter.expManager.getPreUrlById(presenter.pictureData);
            if (data == null) {
                data = presenter.localPath;
            }
            // The handler is created on first use and kept on the detail page, so later clicks
            // reuse it.
            if (presenter.qqmmHandler == null) {
                presenter.qqmmHandler =
                        EmojiQQMMHandlerFactory.createMMHandler(null, presenter.context);
            }
            presenter.qqmmHandler.sendImageToQQMM(data);
        }
    }
}
