/*
 * Responds to the share popup: after a share it dismisses the dialog and the whole panel, reports
 * true to the optional callback and logs the share type, while a dismissal reports false.
 */
package app;

import com.iflytek.inputmethod.common.view.window.SharePopupWindow;
import com.iflytek.inputmethod.common.view.window.SharePopupWindow$IShareListener;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.HashMap;

class ShareListenerAdapter2 implements SharePopupWindow$IShareListener {
    final BooleanCallback callback;
    final SharePanelView owner;

    ShareListenerAdapter2(SharePanelView owner, BooleanCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSharedTo(int type) {
        this.owner.shareDialog.dismiss();
        this.owner.onConfirm();
        if (this.callback != null) {
            this.callback.onChanged(true);
        }
        HashMap<String, String> extra = new HashMap();
        extra.put("opcode", "FT11604");
        // Types 1, 3 and 2 get their own labels; any other type, including 4, is logged as weibo.
        String typeDesc = "weibo";
        if (type == 1) {
            typeDesc = "QQ";
        } else if (type == 3) {
            typeDesc = "Moments";
        } else if (type == 2) {
            typeDesc = "Wechat";
        }
        extra.put("d_sharetype", typeDesc);
        LogAgent.collectOpLog(extra);
    }

    @Override
    public void onDismissed() {
        if (this.callback != null) {
            this.callback.onChanged(false);
        }
    }
}
