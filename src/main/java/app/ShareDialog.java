/*
 * Shows a bottom share panel in a popup anchored to a toolbar, dims the host activity while it is
 * open, and records operation logs. showSharePanel builds the popup once, inflates a fresh layout
 * on every call, and gives one click listener, holding all the share arguments, to the four share
 * buttons. unlockTheme marks a theme as unlocked in Settings, and only on that first unlock does
 * logShareSuccess record which share target was used. The targetActivity field is the fallback
 * activity name for that logging.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.share.ShareHelper;

import java.util.Map;
import java.util.TreeMap;

public class ShareDialog {
    Context context;
    String targetActivity;
    /**
     * Created on the first showSharePanel call and reused after that; only its content view
     * changes between calls.
     */
    FixedPopupWindow popupWindow;

    public ShareDialog(Context context) {
        this.context = context;
    }

    public void showSharePanel(View toolbar, ShareHelper shareHelper, String name, String subTitle, String shareTitle, String title, String thumbnailUrl, boolean canLog, String id) {
        if (popupWindow == null) {
            this.popupWindow = new FixedPopupWindow(this.context);
            this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.popupWindow.setFocusable(true);
            this.popupWindow.setTouchable(true);
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.setBackgroundDrawable(new ColorDrawable(-1));
            this.popupWindow.setAnimationStyle(StyleRes.ThemeSharePopupAnimation);
        }
        // A new layout is inflated on every call, so the title text and click listeners below
        // always apply to the views being shown.
        View shareLayout = LayoutInflater.from(this.context).inflate(LayoutRes4.theme_bottom_share_layout, null);
        // With canLog set, the title shows the share-to-unlock tip and an event is logged with the
        // theme name.
        if (canLog) {
            ((TextView) shareLayout.findViewById(IdRes.title_tv)).setText(StringRes4.theme_bottom_share2unlock_tip);
            logOpEvent("FT96002", "d_name", name);
        }
        this.popupWindow.setContentView(shareLayout);
        shareLayout.setFocusable(true);
        int[] position = new int[2];
        // Fills position with the toolbar's window location for bottom-left gravity; only the
        // vertical offset, position[1], places the popup.
        WindowUtils.getWindowLocation(toolbar, position, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        this.popupWindow.showAtLocation(toolbar, Gravity.BOTTOM | Gravity.LEFT, 0, position[1]);
        this.popupWindow.setOnDismissListener(new ShareDismissListener(this, name));
        // Dims the host activity to 60% opacity behind the panel.
        setWindowAlpha(0.6f);
        ShareClickListener4 shareListener = new ShareClickListener4(this, shareTitle, title, canLog, name, id, subTitle, thumbnailUrl, shareHelper);
        shareLayout.findViewById(IdRes.setting_qq_share).setOnClickListener(shareListener);
        shareLayout.findViewById(IdRes.setting_weibo_share).setOnClickListener(shareListener);
        shareLayout.findViewById(IdRes.setting_weixin_share).setOnClickListener(shareListener);
        shareLayout.findViewById(IdRes.setting_friend_share).setOnClickListener(shareListener);
    }

    /**
     * A TreeMap keeps the keys in sorted order. The extra pair is added only when both its name
     * and value are non-null; otherwise only the opcode is sent.
     */
    final void logOpEvent(String opcode, String argName, String argVal) {
        Map<String, String> logMap = new TreeMap<>();
        logMap.put("opcode", opcode);
        if (argName != null && argVal != null) {
            logMap.put(argName, argVal);
        }
        LogAgent.collectOpLogAndAbTestCopy(logMap);
    }

    /**
     * Logs opcode FT96003 with a d_state made from themeIsPay plus a suffix for each target. For
     * example, themeIsPay "1" with the second package and the ShareImgUI activity gives
     * "1_wxf_suc". Packages or activities that match none of these cases log nothing.
     */
    void logShareSuccess(String targetPkg, String targetActivity, String themeIsPay) {
        if ("com.tencent.mobileqq".equals(targetPkg)) {
            Map<String, String> logMap = new TreeMap<>();
            logMap.put("d_state", themeIsPay + "_QQ_suc");
            logMap.put("opcode", "FT96003");
            LogAgent.collectOpLogAndAbTestCopy(logMap);
        } else if ("com.tencent.mm".equals(targetPkg)) {
            String targetActivityName = targetActivity;
            // A null or empty activity argument falls back to the stored targetActivity field.
            if (TextUtils.isEmpty(targetActivityName)) {
                targetActivityName = this.targetActivity;
            }
            if ("com.tencent.mm.ui.tools.ShareImgUI".equals(targetActivityName)) {
                Map<String, String> logMap = new TreeMap<>();
                logMap.put("d_state", themeIsPay + "_wxf_suc");
                logMap.put("opcode", "FT96003");
                LogAgent.collectOpLogAndAbTestCopy(logMap);
            } else if ("com.tencent.mm.ui.tools.ShareToTimeLineUI".equals(targetActivityName)) {
                Map<String, String> logMap2 = new TreeMap<>();
                logMap2.put("d_state", themeIsPay + "_wxm_suc");
                logMap2.put("opcode", "FT96003");
                LogAgent.collectOpLogAndAbTestCopy(logMap2);
            }
        }
    }
    final void unlockTheme(String targetPkg, String targetActivity, String named, String themeIsPay) {
        // A theme that is already unlocked is not added again, and its share success is not logged
        // again.
        if (!Settings.isUnlockedTheme(named)) {
            Settings.addUnlockedThemeId(named);
            logShareSuccess(targetPkg, targetActivity, themeIsPay);
        }
    }

    final void setWindowAlpha(float alpha) {
        // Without an Activity there is no window to dim, so the call does nothing; an activity
        // that is finishing is skipped too.
        if (!(this.context instanceof Activity)) {
            return;
        }
        if (!((Activity) this.context).isFinishing()) {
            Window window = ((Activity) this.context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }
}
