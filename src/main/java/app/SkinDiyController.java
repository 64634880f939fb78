/*
 * Page-side controller for the skin DIY screen. It forwards list loads, selections, downloads and
 * deletions to the SkinServiceManager it gets from ServiceLocator with id 41. showSkinDialog shows
 * a progress dialog and starts an async install in SkinDiyInstaller, whose result comes back
 * through handleMessage. A what-0 message carries id, itpath and LocalSkinData, which
 * enableUserSkin passes to the main process. setListener must be called before showSkinDialog or
 * handleMessage, because both use listener without a null check. release unregisters the service
 * acquired in the constructor.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinDataType;
import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

import java.util.List;

public class SkinDiyController implements Handler.Callback {
    /**
     * Package-visible so SkinEnabledListener can call tryTheme on it; it also shows and hides the
     * progress dialog.
     */
    SkinDiyPage listener;
    /**
     * Created on the first showSkinDialog and reused after that, with this controller as its
     * message callback.
     */
    private SkinDiyInstaller dialog;
    private Context context;
    private SkinServiceManager skinManager;

    public SkinDiyController(Context context) {
        this.context = context;
        // Acquired with id 41 here; release unregisters the same id, so do not use this controller
        // after release.
        skinManager = (SkinServiceManager) ServiceLocator.acquireService(context, 41);
    }

    public void setListener(SkinDiyPage listener) {
        this.listener = listener;
    }

    /**
     * 异步获取按键样式列表
     * @param callback 回调
     */
    public void loadKeyItems(ResultCallback2<List<SkinStyleItem>> callback) {
        skinManager.fetchStyles(callback);
    }

    /**
     * 异步获取字体样式列表
     * @param callback 回调
     */
    public void loadFontItems(ResultCallback2<List<SkinStyleItem>> callback) {
        skinManager.fetchCustomStyles(callback);
    }

    /**
     * 异步获取动画样式列表
     * @param callback 回调
     */
    public void loadAnimItems(ResultCallback2<List<SkinStyleItem>> callback) {
        skinManager.fetchRecommendStyles(callback);
    }

    /**
     * Logs a stat event for the current and the selected style when each exists, then shows
     * progress and installs asynchronously from the manager's config and resource loader.
     */
    public void showSkinDialog() {
        if (dialog == null) {
            dialog = new SkinDiyInstaller(context);
            dialog.setCallback(this);
        }
        SkinStyleItem buttonItem = skinManager.getConfig().getCurrentStyle();
        if (buttonItem != null) {
            LogAgent.collectStatLog("UDS_btn_" + buttonItem.getName(), 1);
        }
        final SkinStyleItem animItem = skinManager.getConfig().getSelectedStyle();
        if (animItem != null) {
            LogAgent.collectStatLog("UDS_ani_" + animItem.getName(), 1);
        }
        listener.showProgressDialog();
        // The install result arrives in handleMessage, which hides the progress dialog first for
        // every message.
        dialog.installSkinAsync(skinManager.getConfig(), skinManager.getResourceLoader());
    }

    /**
     * Message 0 means the install produced data to enable; any other what, or an enable that
     * returns false, shows the failure dialog. It returns true so each message counts as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        listener.dismissProgressDialog();
        switch (msg.what) {
            case 0:
                Bundle bundle = msg.getData();
                boolean enabled = enableUserSkin(bundle.getString("id"), bundle.getString("itpath"), (LocalSkinData) msg.obj);
                if (!enabled) {
                    showApplyFailed();
                }
                break;
            default:
                showApplyFailed();
                break;
        }
        return true;
    }
    private void showApplyFailed() {
        SkinFailureDialog.showFailureDialog(context, this.context.getString(ClassDictStrings.user_define_theme_fail), 900011, null, getAssistService());
    }
    /**
     * Returns true only when skinId and itPath are non-empty, data is non-null and the main
     * process is available. True means the enable was requested; the result itself reaches the
     * page through SkinEnabledListener.onSkinEnabled.
     */
    private boolean enableUserSkin(String skinId, String itPath, LocalSkinData data) {
        boolean success = false;
        if (!(TextUtils.isEmpty(skinId) || TextUtils.isEmpty(itPath) || data == null)) {
            IMainProcess process = this.skinManager.getMainProcess();
            if (process != null) {
                SkinEnabledListener callback = new SkinEnabledListener(this, data);
                // The listener is added before enableTheme, so it is in place when the main
                // process reports the result.
                process.addOnSkinOperationListener(callback);
                process.setString(20502, skinId);
                process.enableTheme(skinId, itPath, SkinDataType.isSubLocalAssets(data.getType()), SkinDataType.isSubLocalSougou(data.getType()));
                Bundle bundle = new Bundle();
                bundle.putString("id", skinId);
                bundle.putString("itpath", itPath);
                // Broadcasts the id and theme path under the same keys the install message bundle
                // uses.
                Intent intent = new Intent("com.iflytek.inputmethod.add.userdefine.skin");
                intent.putExtras(bundle);
                this.context.sendBroadcast(intent);
                success = true;
            }
        }
        return success;
    }

    /**
     * 选择按键样式
     * @param item 样式
     */
    public void selectKeyItem(SkinStyleItem item) {
        // The stat event name is built from the item name, so a null item throws here before
        // anything is applied.
        LogAgent.collectStatLog("UDS_btnclick_" + item.getName(), 1);
        skinManager.applyFontStyle(item);
    }

    /**
     * 记录选中的tab
     * @param tab tab
     */
    public void selectTab(int tab) {
        skinManager.setProgress(tab);
    }

    /**
     * 记录皮肤id
     * @param skinId id
     */
    public void setCurrentSkinId(String skinId) {
        skinManager.setSkinPath(skinId);
    }

    /**
     * 记录选中的图片
     * @param item item
     */
    public void setItemSelected(SkinStyleItem item) {
        skinManager.applyCustomStyle(item);
    }

    /**
     * 记录选中的图片id
     * @param id id
     */
    public void setSelectedIndex(int id) {
        skinManager.setAlpha(id);
    }

    /**
     * 记录选中的动画
     * @param item 动画
     */
    public void selectAnimItem(SkinStyleItem item) {
        LogAgent.collectStatLog("UDS_aniclick_" + item.getName(), 1);
        skinManager.applyLogoStyle(item);
    }

    /**
     * 导入自定义皮肤
     * @param path 图片路径
     * @param enabled 开关
     */
    public void enableSkin(String path, boolean enabled) {
        skinManager.applyImagePath(path, enabled);
    }

    /**
     * 下载图片
     * @param item item
     * @param callback 回调
     */
    public void downloadItem(SkinStyleItem item, SkinLoadListener callback) {
        skinManager.loadStyleResource(item, callback);
    }

    /**
     * 释放service
     */
    public void release() {
        ServiceLocator.unregisterService(context, 41);
    }

    /**
     * 删除item
     * @param item item
     */
    public void removeItem(SkinStyleItem item) {
        // Null items are ignored; the lock flag is cleared on the item before it is passed for
        // deletion.
        if (item != null) {
            item.setLocked(false);
            skinManager.deleteStyle(item);
        }
    }

    public AssistProcessService getAssistService() {
        return this.skinManager.getAssistService();
    }
}
