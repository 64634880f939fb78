/*
 * Decides which system notifications, settings screens and toasts to show about the input method's
 * state, with separate branches for installs on the SD card. handleNoticeCheck reads counters and
 * timestamps kept in AssistSettings and posts either a removal notice or an enable notice. Each
 * notice carries an intent to the assist service with a TAG_INTENT_SDCARD_REOMOVE code, and
 * handleIntent reads that code back to choose the follow-up. Each user-visible step also records
 * an opcode through LogAgent.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.ImeUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.notification.NotificationController;
import com.iflytek.inputmethod.common.util.ResourceLogUtil;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.Map;
import java.util.TreeMap;

public class SdcardRemoveHandler {
    private Context context;
    /**
     * Holds the most recent toast; each showRemoveToast call replaces it.
     */
    private Toast toast = null; 

    public SdcardRemoveHandler(Context cxt) {
        context = cxt.getApplicationContext();
    }

    /**
     * 异常通知Notificaion
     * 
     * @param intent
     *            通知传递的intent
     */
    public void handleIntent(Intent intent) {
        // Stays -1 when the intent, its extras or the key is missing, and -1 falls into the
        // default branch, which behaves like code 0.
        int intentId = -1;
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
            if (bundle != null) {
                intentId = bundle.getInt("TAG_INTENT_SDCARD_REOMOVE", -1);
            }
        }
        if(Logging.isDebugLogging()){
            Logging.d("SdcardRemoveHandler", "handleIntent intentId : " + intentId);
        }
        // The codes match those set by buildRemoveIntent (1) and buildEnableIntent (2 for the
        // persistent message, 3 for the other).
        switch (intentId) {
            case 0:
                handleNoticeCheck();
                break;
            case 1:
                showSdcardRemoveTip();
                break;
            case 2:
                launchSettingsWithTip(bundle, true);
                break;
            case 3:
                launchSettingsWithTip(bundle, false);
                break;
            default:
                handleNoticeCheck();
                break;
        }
    }

    /**
     * 由于SD中App被移除时发送到焦点和离开焦点的消息，入口为SettingActivity
     * 
     * @param bundle
     * @param isPerMessage
     *            发送消息是否为常驻消息
     */
    private void launchSettingsWithTip(Bundle bundle, boolean isPerMessage) {
        boolean isInstallInSdcard = false;
        Intent intent = new Intent();
        intent.setClassName(context, "com.iflytek.inputmethod.FlyImeSettingsActivity");
        // tipCount is the removal-notice count that buildEnableIntent stored when the notice was
        // posted.
        int tipCount = bundle.getInt("TAG_INTENT_TIP_COUNT", 0);
        if(Logging.isDebugLogging()){
            Logging.d("SdcardRemoveHandler", "INTEN_ENABLE_MSG tipCount : " + tipCount 
                    + "IsPerMessage : " + isPerMessage);
        }
        if (bundle != null) {
            isInstallInSdcard = bundle.getBoolean("TAG_IS_INSTALL_IN_SDCARD");
        }
        // The persistent message sends 4 or 6 and the other sends 5 or 7, taking the lower number
        // of each pair once tipCount is 3 or more. For example, persistent with a count of 3 sends
        // 4.
        if (isPerMessage) {
            if (tipCount >= 3) {
                intent.putExtra("TAG_IS_PER_ENABLE_MSG", 4);
            } else {
                intent.putExtra("TAG_IS_PER_ENABLE_MSG", 6);
            }
            if (isInstallInSdcard) {
                // d_scene is 1 for an install on the SD card and 2 otherwise, and the same split
                // is used for every scene log in this class.
                logOpcodeWithScene("FT62004", "d_scene", "1");
            } else {
                logOpcodeWithScene("FT62004", "d_scene", "2");
            }
        } else {
            if (tipCount >= 3) {
                intent.putExtra("TAG_IS_PER_ENABLE_MSG", 5);
            } else {
                intent.putExtra("TAG_IS_PER_ENABLE_MSG", 7);
            }
            if (isInstallInSdcard) {
                logOpcodeWithScene("FT62006", "d_scene", "1");
            } else {
                logOpcodeWithScene("FT62006", "d_scene", "2");
            }
        }
        // NEW_TASK is needed because the application context is not an Activity; SINGLE_TOP
        // together with CLEAR_TOP reuses a settings activity that is already on the stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 处理sdcard状态改变通知
     */
    public void handleNoticeCheck() {
        int currentIme = ImeUtils.getOurInputMethodState(context);
        if(Logging.isDebugLogging()){
            Logging.d("SdcardRemoveHandler", "Ime State = " + currentIme);
        }
        // No other state value leads to any action.
        if (currentIme == 0) {
            if (PackageUtils.checkInstalledInSdcard(context)) {
                long now = System.currentTimeMillis();
                int lastNoticeTipCount = AssistSettings.getLastNoticeTipCnt();
                if(Logging.isDebugLogging()){
                    Logging.d("SdcardRemoveHandler", "Tag = IsMessageExist : " + AssistSettings.getIsMessageExists() 
                            + "; LastNoticeTipCount : " + lastNoticeTipCount);
                }
                // While the count is 0 to 2, a removal notice is posted at most once every 24
                // hours and the count is then raised. After the third notice the count reaches 3
                // and the enable path takes over. A negative count matches neither branch and does
                // nothing.
                if (lastNoticeTipCount >= 0 && lastNoticeTipCount < 3) {
                    if (isIntervalExpired(now, AssistSettings.getLastNoticeTime(), 86400000L)) {
                        if(Logging.isDebugLogging()){
                            Logging.d("SdcardRemoveHandler", "Tag1 = Remove");
                        }
                        AssistSettings.setIsMessageExists(true);
                        if(Logging.isDebugLogging()){
                            Logging.d("SdcardRemoveHandler", "Tagset = IsMessageExist : " + AssistSettings.getIsMessageExists());
                        }
                        showRemoveNotice(context);
                        // The time and count are saved after posting, so the next 24-hour window
                        // starts from this notice.
                        AssistSettings.setLastNoticeTime(System.currentTimeMillis());
                        AssistSettings.setLastNoticeTipCnt(AssistSettings.getLastNoticeTipCnt() + 1);
                    }
                } else if (lastNoticeTipCount >= 3) {
                    if(Logging.isDebugLogging()){
                        Logging.d("SdcardRemoveHandler", "Tag2 = Enable");
                    }
                    handleEnableNotice(context, now, true);
                }
            } else {
                // When the app is not installed on the SD card, the removal notices are skipped
                // and the enable path runs with isInstallInSdcard false.
                long now = System.currentTimeMillis();
                if(Logging.isDebugLogging()){
                    Logging.d("SdcardRemoveHandler", "Tag3 = Enable");
                }
                handleEnableNotice(context, now, false);
            }
        }
    }

    private Intent buildRemoveIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.iflytek.inputmethod.remote.assist.AssistAppService");
        intent.setAction("ACTION_SHOW_SDCARD_REOMOVE");
        // Code 1 is the value handleIntent maps to showSdcardRemoveTip.
        intent.putExtra("TAG_INTENT_SDCARD_REOMOVE", 1);
        return intent;
    }

    private Intent buildEnableIntent(Context context, boolean isPerMessage, boolean isInstallInSdcard) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.iflytek.inputmethod.remote.assist.AssistAppService");
        // The count is captured when the intent is built, and launchSettingsWithTip later reads it
        // back as tipCount.
        intent.putExtra("TAG_INTENT_TIP_COUNT", AssistSettings.getLastNoticeTipCnt());
        intent.putExtra("TAG_IS_INSTALL_IN_SDCARD", isInstallInSdcard);
        if (isPerMessage) {
            intent.setAction("ACTION_SHOW_PER_ENABLE_MSG");
            intent.putExtra("TAG_INTENT_SDCARD_REOMOVE", 2);
        } else {
            intent.setAction("ACTION_SHOW_NOT_PER_ENABLE_MSG");
            intent.putExtra("TAG_INTENT_SDCARD_REOMOVE", 3);
        }
        return intent;
    }

    private boolean isIntervalExpired(long curTime, long lastNoticeTime, long interval) {
        long elapseTime = curTime - lastNoticeTime;
        // A negative elapsed time, such as last 1000 and now 500 giving -500, also counts as
        // expired, so a clock that moved backwards does not block notices. An elapsed time exactly
        // equal to the interval does not count as expired.
        if (elapseTime > interval || elapseTime < 0) {
            if(Logging.isDebugLogging()){
                Logging.d("SdcardRemoveHandler", "lastTime : " + lastNoticeTime + " curTime : " 
                            + curTime + " interval : " + elapseTime);
            }
            return true;
        }
        return false;
    }

    private void showRemoveNotice(Context context) {
        if(Logging.isDebugLogging()){
            Logging.d("SdcardRemoveHandler", "showRemoveNotice");
        }
        Intent intent = buildRemoveIntent(context);
        NotificationController controler = NotificationController.newInstance(context);
        // Both ids under this tag are cancelled before id 2 is posted, so a notice from an earlier
        // round is replaced rather than stacked.
        controler.cancelNotification(NoticeNotifyTag.class.getSimpleName(), 1L);
        controler.cancelNotification(NoticeNotifyTag.class.getSimpleName(), 2L);
        controler.postNotificationForService(NoticeNotifyTag.class.getSimpleName(), 2L, context,
                DrawableRes.app_icon, intent, null,
                context.getString(StringRes.setting_sdcard_install_guide_title),
                context.getString(StringRes.setting_sdcard_install_tip), true);
        logOpcode("FT62001");
    }

    private void showEnableNotice(Context context, boolean isPerMessage, boolean isInstallInSdcard) {
        // Stamps the current time as the last notice time, which restarts the 24-hour or 7-day
        // waits in handleEnableNotice. It also sets the message flag back to false after the
        // caller has set it to true.
        resetNoticeState();
        if(Logging.isDebugLogging()){
            Logging.d("SdcardRemoveHandler", "showEnableNotice");
        }
        Intent intent = buildEnableIntent(context, isPerMessage, isInstallInSdcard);
        NotificationController controller = NotificationController.newInstance(context);
        controller.cancelNotification(NoticeNotifyTag.class.getSimpleName(), 1L);
        controller.cancelNotification(NoticeNotifyTag.class.getSimpleName(), 2L);
        try {
            controller.postNotificationForService(
                    NoticeNotifyTag.class.getSimpleName(),
                    2L,
                    context,
                    DrawableRes.app_icon,
                    intent,
                    null,
                    context.getString(StringRes.setting_not_used_tip),
                    context.getString(StringRes.setting_used_tip_msg),
                    isPerMessage);
        } catch (Exception e) {
            // A failure to post is rethrown as a RuntimeException whose message carries the asset
            // paths, the application object and runtime logs.
            throw new RuntimeException(ResourceLogUtil.obtainCurrentAssetPaths(context.getResources().getAssets())
                    + ", Application:" + context.getApplicationContext()
                    + ResourceLogUtil.obtainRuntimeExceptionLogs());
        }
    }

    private void handleEnableNotice(Context context, long now, boolean isInstallInSdcard) {
        boolean isPerMessageTip = AssistSettings.isPermanentMessageTip();
        if(Logging.isDebugLogging()){
            Logging.d("SdcardRemoveHandler", "TagEnable = IsPerMessTip : " + isPerMessageTip + 
                    " IsMessageExist : " + AssistSettings.getIsMessageExists());
        }
        // The first enable notice comes at least 24 hours after the last notice, is persistent,
        // and sets the persistent flag. From then on the else branch waits 7 days (604800000 ms)
        // between notices and posts them as non-persistent.
        if (!isPerMessageTip) {
            if (isIntervalExpired(now, AssistSettings.getLastNoticeTime(), 86400000L)) {
                AssistSettings.setPermanentMessageTip(true);
                AssistSettings.setIsMessageExists(true);
                if(Logging.isDebugLogging()){
                    Logging.d("SdcardRemoveHandler", "TagStillNotice, IsMessageExist : " 
                                + AssistSettings.getIsMessageExists());
                }
                showEnableNotice(context, true, isInstallInSdcard);
                if (isInstallInSdcard) {
                    logOpcodeWithScene("FT62003", "d_scene", "1");
                } else {
                    logOpcodeWithScene("FT62003", "d_scene", "2");
                }
            }
        } else {
            if (isIntervalExpired(now, AssistSettings.getLastNoticeTime(), 604800000L)) {
                AssistSettings.setIsMessageExists(true);
                if(Logging.isDebugLogging()){
                    Logging.d("SdcardRemoveHandler", "TagNotStillNotice, IsMessageExist : " 
                                + AssistSettings.getIsMessageExists());
                }
                showEnableNotice(context, false, isInstallInSdcard);
                if (isInstallInSdcard) {
                    logOpcodeWithScene("FT62005", "d_scene", "1");
                } else {
                    logOpcodeWithScene("FT62005", "d_scene", "2");
                }
            }
        }
    }

    public void showSdcardRemoveTip() {
        // 取消异常通知信息
        NotificationController controler = NotificationController.newInstance(context);
        // Only id 2 is cancelled here; removal and enable notices are both posted under that id.
        controler.cancelNotification(NoticeNotifyTag.class.getSimpleName(), 2L);
        AssistSettings.setIsMessageExists(false);
        if(Logging.isDebugLogging()){
            Logging.d("SdcardRemoveHandler", "showSdcardRemoveTip, IsMessageExist = " 
                            + AssistSettings.getIsMessageExists());
        }
        // The settings page opens first, and the toast is then shown over it.
        openAppDetails();
        showRemoveToast();
        logOpcode("FT62002");
    }

    private void showRemoveToast() {
        LayoutInflater inflate = LayoutInflater.from(context);
        // Inflated with a null parent because a toast view has no container to attach to.
        View view = inflate.inflate(LayoutRes.sdcard_remove_tip_dialog, null);
        TextView tipText = (TextView) view.findViewById(IdRes.sdcard_remove_tip);
        tipText.setText(StringRes.setting_sdcard_install_tip_normal);
        toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    /**
     * 打开应用详细信息
     */
    private void openAppDetails() {
        try {
            String packageName = context.getPackageName();
            Intent intent = new Intent();
            int version = PhoneInfoUtils.getTelephoneSDKVersionInt();
            String appPackageName = "com.android.settings.ApplicationPkgName";
            // API 9 and above use the app-details action with a package URI. Older levels open
            // InstalledAppDetails directly and pass the package under "pkg" on level 8, or under
            // the longer key before that.
            if (version >= 9) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", packageName, null);
                intent.setData(uri);
            } else {
                if (version == 8) {
                    appPackageName = "pkg";
                }
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings",
                        "com.android.settings.InstalledAppDetails");
                intent.putExtra(appPackageName, packageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any failure to start the activity is swallowed, so showSdcardRemoveTip still goes on
            // to show the toast and log.
            context.startActivity(intent);
        } catch (Exception e) {
            // 忽略异常
        }
    }

    public void resetNoticeState() {

        AssistSettings.setIsMessageExists(false);
        AssistSettings.setLastNoticeTime(System.currentTimeMillis());
        if(Logging.isDebugLogging()){
            Logging.d("SdcardRemoveHandler", 
                    "IsMessageExist = " + AssistSettings.getIsMessageExists() 
                    + " LastNoticeTime: " + AssistSettings.getLastNoticeTime());
        }
    }
    
    public void logOpcode(String opCode)
    {
        // Each opcode log is a map with the key "opcode", sent to the oplog_rt_sec_impt log type.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("opcode", opCode);
        LogAgent.collectOpLog(map, "oplog_rt_sec_impt");
    }
    
    private void logOpcodeWithScene(String opCode, String scene, String value)
    {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("opcode", opCode);
        // Adds one extra key to the map; for example, FT62004 with d_scene set to 1.
        map.put(scene, value);
        LogAgent.collectOpLog(map, "oplog_rt_sec_impt");
    }
}
