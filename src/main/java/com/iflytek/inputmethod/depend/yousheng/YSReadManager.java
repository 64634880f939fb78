/*
 * Starts and stops text-to-speech reading in an external reader package and tracks its progress.
 * The constructor registers a YSReceiver for the reader's state-change broadcasts. startRead
 * checks the network, the reader's version and whether its content provider answers. It then
 * either hands off to realStartYS, which sends an explicit broadcast or launches a URI as a
 * service, or opens a download page. Callbacks from the receiver (onReading, onStop) and stopRead
 * drive mIsWorking and forward loading, reading and stopped states to the StateChangeListener;
 * recycle unregisters the receiver.
 */
package com.iflytek.inputmethod.depend.yousheng;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import app.AppResources.DynamicPermissionStrings;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;

public class YSReadManager implements YSReceiver.ReadStateCallback{
    private static final String TAG = "YSReadManager";
    //启动有声的权限
    private static final String YOUSHENG_START_PERMISSION = "app.custom.permission.START_TTS";
    private static final String START_TTS_ACTION = "app.custom.permission.START_TTS";

    private static final int START_DELAY_BOUNDARY = 3 * 1000;

    public static final String ACTION_FROM = "from";
    private static final String READ_ASSIST_PKG = "com.iflytek.readassistant";
    private static final String READ_ASSIST_START_CLS =
            "com.iflytek.readassistant.biz.common.TtsReceiver";
    private static final String READ_ASSIST_ACTION = "action";
    private static final String READ_ASSIST_CONTENT_KEY = "ttsContent";
    private static final String READ_ASSIST_VERSION = "version";
    private static final String READ_ASSIST_CONTENT_TYPE = "contentType";
    private static final String READ_ASSIST_RECEIVE_ACTION =
            "com.iflytek.readassistant.state.change";

    private static final String BG_YS_SERVICE = "com.iflytek.readassistant" +
            ".dependency.mutiprocess.BackgroundService";
    /**
     * Reader builds with a versionCode strictly above this can be started directly: 2999
     * qualifies, 2998 does not.
     */
    private static final int YS_VERSION_CODE = 2998;

    private static final String PKGNAME_ANDROID_NATIVE_APP = "com.android";

    public static final String[] AUTHORIZED_PKGS = {"com.iflytek.readassist"};

    private Context mContext;
    public StateChangeListener mStateListener;
    /**
     * Set on every realStartYS call, even when a session is already running.
     */
    public long mStartTime;
    public long mReadTime;
    public YSReceiver mReceiver;
    /**
     * Set after a start request and cleared by stopRead or onStop; it blocks duplicate start
     * requests and makes stopRead a no-op when idle.
     */
    public boolean mIsWorking;

    public YSReadManager(Context context, StateChangeListener stateListener) {
        mContext = context;
        mStateListener = stateListener;
        // The receiver gets this instance as its ReadStateCallback, so its state broadcasts come
        // back through onReading and onStop.
        mReceiver = new YSReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(READ_ASSIST_RECEIVE_ACTION);
        // If registration throws, construction still completes; start and stop requests are still
        // sent, but no state callbacks reach this instance.
        try {
            mContext.registerReceiver(mReceiver, filter);
        } catch (Exception e) {
        }
    }

    //检查是否可以用provider
    private boolean checkUseProvider() {
        // Probes the reader's provider, whose authority is the reader package plus
        // ".tts.provider", with the "status" method. A non-null Bundle means the provider exists;
        // any Throwable, such as a missing provider, yields false.
        boolean use = false;
        Uri proiderUri = Uri.parse("content://"+READ_ASSIST_PKG+".tts.provider");
        try {
            Bundle bundle =null;
            bundle = mContext.getContentResolver().call(proiderUri, "status", null, null);
            if (bundle != null) {
                use = true;
            }
        } catch (Throwable throwable){
            if(Logging.isDebugLogging()){
                Logging.e(TAG, throwable.toString());
            }
        }
        return use;
    }

    /**
     * 启动有声
     */
    public boolean startRead(String content, int contentType) {
        // Starts as true, so empty content and the no-network case (toast only) both return true;
        // it turns false only where the download page is opened.
        boolean hasStart = true;
        if (!TextUtils.isEmpty(content)) {
            //如果当前网络不可用，给出提示信息
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                ToastUtils.show(mContext, DynamicPermissionStrings.ys_net_err,false).show();
            }else {
                boolean canStart = false;
                try {
                    PackageManager pkgManger = mContext.getPackageManager();
                    // An uninstalled reader makes getPackageInfo throw, which lands in the catch
                    // below and opens the download page.
                    PackageInfo packageInfo =
                            pkgManger.getPackageInfo(READ_ASSIST_PKG, PackageManager.GET_GIDS);
                    if (null == packageInfo) {
                        canStart = false;
                    } else if (packageInfo.versionCode > YS_VERSION_CODE)//版本号大于YS_VERSION_CODE时支持直接拉起
                    {
                        canStart = true;
                    }
                    // With the provider present, reading starts by broadcast and the hint shows
                    // only for new versions. Without it, a new version starts through the service
                    // URI with a hint, and an old version gets the download page.
                    if(checkUseProvider()){
                        hasStart = realStartYS(content, contentType, canStart,false);
                    } else {
                        if (canStart) {
                            //支持直接拉起但是没有Provider
                            hasStart = realStartYS(content, contentType, true,true);
                        } else {
                            //进到有声的下载库
                            CommonSettingUtils.launchMmpActivity(mContext,UrlAddresses.getUrlNonblocking("readassist"),
                                    content, -1);
                            hasStart = false;
                        }
                    }
                } catch (Throwable e) {
                    //进到有声的下载库
                    CommonSettingUtils.launchMmpActivity(mContext,UrlAddresses.getUrlNonblocking("readassist"),
                            content, -1);
                    // Covers any failure in the checks above, including a missing package, by
                    // sending the user to the download page.
                    hasStart = false;
                }
            }
        }
        return hasStart;
    }

    /**
     * Always returns true, even when a session was already active and nothing new was sent.
     */
    private boolean realStartYS(String content, int contentType, boolean showHint, boolean useService) {
        mStartTime = SystemClock.uptimeMillis();
        if (!mIsWorking) {
            if (showHint) {
                ToastUtils.show(mContext,
                        DynamicPermissionStrings.ys_start_broadcast_hint, true);
            }
            if(useService){
                // Encodes action 0, the code the broadcast path also uses for starting, plus the
                // content type and text, as query parameters for launchYSInService.
                Uri.Builder builder = Uri.parse("xfys://read/player").buildUpon();
                builder.appendQueryParameter("action","0");
                builder.appendQueryParameter("contentType",contentType+"");
                builder.appendQueryParameter("ttsContent",content);
                //拉起服务
                CommonSettingUtils.launchYSInService(mContext,builder.build());
            } else {
                // An explicit component means only the named receiver class gets this broadcast;
                // it also carries this app's version code.
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(READ_ASSIST_PKG, READ_ASSIST_START_CLS));
                intent.setAction(START_TTS_ACTION);
                //pkgname
                intent.putExtra(ACTION_FROM, "com.iflytek.inputmethod");
                //内容
                intent.putExtra(READ_ASSIST_CONTENT_KEY, content);
                //内容类型
                intent.putExtra(READ_ASSIST_CONTENT_TYPE, contentType);
                //action
                intent.putExtra(READ_ASSIST_ACTION, 0);
                //发送输入法版本号
                intent.putExtra(
                        READ_ASSIST_VERSION,
                        PackageUtils.getAppVersionCode(mContext.getPackageName(), mContext));
                //发送广播
                mContext.sendBroadcast(intent);
            }
            // Reports loading now; the reading state follows only when the reader's broadcast
            // reaches onReading.
            if (mStateListener != null) {
                mStateListener.onBtnLoading();
            }
            mIsWorking = true;
        }
        return true;
    }

    /**
     * Uses the same component and action as a start request but sends action 3 with content type 0
     * and the caller's package. It touches no instance state or listener.
     */
    public static void sendClipTextBroadcast(Context context, String content){
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(READ_ASSIST_PKG, READ_ASSIST_START_CLS));
        intent.setAction(START_TTS_ACTION);
        //pkgname
        intent.putExtra(ACTION_FROM, context.getPackageName());
        //内容
        intent.putExtra(READ_ASSIST_CONTENT_KEY, content);
        //内容类型
        intent.putExtra(READ_ASSIST_CONTENT_TYPE, 0);
        //action
        intent.putExtra("action", 3);
        //发送输入法版本号
        intent.putExtra(
                READ_ASSIST_VERSION,
                PackageUtils.getAppVersionCode(context.getPackageName(), context));
        //发送广播
        context.sendBroadcast(intent);
    }

    /**
     * 有声停止朗读
     */
    public void stopRead(int contentType) {
        // Always stops by broadcast (action 1, empty content), even if reading started through the
        // service URI. mIsWorking is cleared at once, without waiting for onStop.
        if (mIsWorking) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(READ_ASSIST_PKG, READ_ASSIST_START_CLS));
            intent.setAction(START_TTS_ACTION);
            //pkgname
            intent.putExtra(ACTION_FROM, "com.iflytek.inputmethod");
            //内容
            intent.putExtra(READ_ASSIST_CONTENT_KEY, "");
            intent.putExtra(READ_ASSIST_CONTENT_TYPE, contentType);
            //action
            intent.putExtra(READ_ASSIST_ACTION, 1);
            //发送广播
            mContext.sendBroadcast(intent);
            mIsWorking = false;
        }
    }

    /**
     * The exception is ignored so that calling this twice, or after a failed registration, does
     * not crash.
     */
    public void recycle() {
        if (mReceiver != null && mContext != null) {
            try {
                mContext.unregisterReceiver(mReceiver);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onReading() {
        // Records when the reader reported playback had begun; the start request time is in
        // mStartTime.
        mReadTime  = SystemClock.uptimeMillis();
        if(mStateListener != null)
        {
            mStateListener.onBtnReading();
        }
    }

    @Override
    public void onStop() {
        if(mStateListener != null){
            mStateListener.onBtnStop();
        }
        // Clearing this lets the next startRead send a new request.
        mIsWorking = false;
    }

    /**
     * 状态回调.
     */
    public interface StateChangeListener {
        /**
         * Called after a start request is sent, before the reader confirms playback.
         */
        void onBtnLoading();

        void onBtnReading();

        void onBtnStop();
    }
}
