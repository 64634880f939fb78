/*
 * Handles taps on the floating susicon popup. It logs the tap with the item's resource id, then
 * acts only when a network is available: action 103 downloads the action parameter as an
 * application, and every other case builds an action item and sends it through
 * ThemeActionDispatcher with the owner's event sender and assist service. Without a network the
 * owner shows a connection toast instead.
 */
package app;

import android.view.View;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;

import java.util.TreeMap;

class SusiconClickListener implements View.OnClickListener {
    final SkinRecommendSubView owner;

    SusiconClickListener(SkinRecommendSubView skinRecommendSubView) {
        owner = skinRecommendSubView;
    }

    @Override
    public void onClick(View view) {
        // When the owner has no susicon item, the tap is ignored entirely, including the log.
        if (owner.susicon != null) {
            TreeMap<String, String> params = new TreeMap<String, String>();
            params.put("opcode", "FT13006");
            params.put("d_ear", owner.susicon.mResId);
            LogAgent.collectOpLog(params);
            if (NetworkUtils.isNetworkAvailable(owner.context)) {
                // If the download check fails for action 103, the code does not return but falls
                // through to the general dispatch below.
                if (owner.susicon.mAction == 103) {
                    // The assist service is dereferenced here, so it must already be set on the
                    // owner.
                    DownloadHelper downloadHelper = new DownloadHelperImpl(owner.context, owner.assistService.getDownloadHelper());
                    if (DownloadUtils.checkAndShowToast(owner.context)) {
                        downloadHelper.download(ImeDownloadConstants.TYPE_MMP_APPLICATION, owner.context.getString(StringRes4.downloadType_mmp_application),
                                owner.context.getString(StringRes4.downloadType_mmp_application_desc), owner.susicon.mActionParam, DownloadUtils.getDownloadPath(), 262155, null);
                        return;
                    }
                }

                // The susicon title is carried as the theme name so the dispatcher can use it.
                ActionItem3 actionItem = new ActionItem3(owner.susicon.mAction, owner.susicon.mActionParam);
                actionItem.themeName = owner.susicon.mTitle;

                ThemeActionDispatcher.dispatch(owner.context, actionItem, owner.eventSender, owner.assistService);

                if (Logging.isDebugLogging()) {
                    Logging.d("ThemeRecSub", "Susicon Click Action = " + actionItem);
                }
            } else {
                owner.showToastById(StringRes4.tip_connection_network_fail_dialog);
            }
        }
    }
}
