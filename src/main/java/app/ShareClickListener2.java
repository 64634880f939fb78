/*
 * Handles the menu's share icon: it picks a random text from the share-content array, loaded once
 * into the menu view's shareContents and also used by onGridItemNeedUnLock, shares it with the
 * default share URL and title as type 1 with no completion callback, then logs a stat event.
 * Nothing happens without a viewCallBack.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

class ShareClickListener2 implements View.OnClickListener{

    final BiuBiuMenuView menuView;

    ShareClickListener2(BiuBiuMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        if(menuView.viewCallBack != null){
            if(menuView.shareContents == null){
                menuView.shareContents = menuView.context.getResources().getStringArray(ArrayRes.biubiu_share_content);
            }
            int index = (int) (Math.random() * menuView.shareContents.length);
            String title = menuView.context.getString(StringRes3.biubiu_share_share_title);
            menuView.viewCallBack.showShare(menuView.shareContents[index],
                    UrlAddresses.getUrlNonblocking("biubiushareurl"),
                    title,
                    1,
                    menuView.context.getString(StringRes3.share_popwindow_title_share),null);
            LogAgent.collectStatLog("1460", 1);
        }
    }
}
