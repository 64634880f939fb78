/*
 * Settings page listing keyboard layouts as preferences. The constructor binds the main and assist
 * process services, and each connect callback calls refreshLayouts, which starts the loader once
 * both are bound. The loader reports layouts one at a time through onSkinDataLoaded, which posts
 * message 1 so titles update on the main thread. Clicking the enabled layout opens the layout
 * shop. Clicking another enables it, shows a progress dialog and waits for message 2 from
 * LayoutSkinListener to open the shop.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.preference.Preference;
import com.iflytek.inputmethod.setting.container.SysPreferenceActivity;
import androidx.preference.PreferenceScreen;
import android.view.View;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.input.skin.entities.BaseSkinData;
import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

import java.util.ArrayList;

/**
 * 键盘布局设置页。
 */

public class SkinLayoutPage extends BaseAssistDialog implements Preference.OnPreferenceClickListener, SkinDataListener {

    /**
     * 键盘布局加载器。
     */
    private LayoutSkinLoadTask layoutLoader;
    /**
     * 键盘布局列表。
     */
    private ArrayList<LayoutSkinData> layoutList;
    /**
     * 主进程服务接口。
     */
    IMainProcess mainProcess;
    /**
     * 辅助进程服务接口。
     */
    AssistProcessService assistService;
    private BundleContext bundleContext;
    private Context context;
    private PreferenceScreen preferenceScreen;
    /**
     * Skin变化监听接口。
     */
    private OnSkinOperationListener skinListener;
    /**
     * Main-looper handler that routes messages 1 and 2 back to this page.
     */
    MessageHandler4 handler;
    /**
     * 主进程的服务监听者。
     */
    private BundleServiceListener mainServiceListener = new MainServiceListener6(this);
    /**
     * 辅进程的服务监听者。
     */
    private BundleServiceListener assistServiceListener = new AssistServiceListener16(this);

    /**
     * 是否正在尝试的布局。
     */
    private boolean tryingLayout;
    /**
     * 尝试布局启用过场。
     */
    private Dialog progressDialog;


    /**
     * 构造函数。
     *
     * @param c  Context
     * @param bc BundleContext
     */
    public SkinLayoutPage(Context c, BundleContext bc) {
        this.context = c;
        this.bundleContext = bc;
        // The page is passed both to the loader's constructor and as its listener.
        this.layoutLoader = new LayoutSkinLoadTask(this.context, this);
        this.layoutLoader.setListener(this);
        this.layoutList = new ArrayList<>();
        this.handler = new MessageHandler4(this);
        // The list and handler are created first because connect callbacks lead to refreshLayouts
        // and loader callbacks that use them.
        this.bundleContext.bindService(IMainProcess.class.getName(), this.mainServiceListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), this.assistServiceListener);
    }

    @Override
    public int getViewType() {
        return 3840;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public int getWidth() {
        return LayoutResIds.layout_settings;
    }

    @Override
    public int getHeight() {
        return StringRes4.setting_layout_title;
    }

    @Override
    public void onStateChanged(int type) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * The preference screen is found here, so the context must be a SysPreferenceActivity; titles
     * update only after both services are bound.
     */
    @Override
    public void onShow(Intent intent, boolean first) {
        this.preferenceScreen = (PreferenceScreen) ((SysPreferenceActivity) context).
                findPreference(context.getString(StringRes4.setting_layout_key));
        // Titles update only after both services are bound.
        if (this.mainProcess != null && this.assistService != null) {
            this.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onSkinDataLoaded(int index, BaseSkinData data) {
        // Each loaded layout is appended and message 1 is posted, so preferences appear one by
        // one.
        this.layoutList.add((LayoutSkinData) data);
        if (this.mainProcess != null && this.assistService != null) {
            this.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void setState2(int state) {

    }

    @Override
    public void onPause() {
        if (this.mainProcess == null) {
        }
    }

    @Override
    public void onDestroy() {
        // skinListener is set only after a click registered it with mainProcess.
        if (this.skinListener != null) {
            this.mainProcess.removeOnSkinOperationListener(this.skinListener);
            this.skinListener = null;
        }
        this.bundleContext.unBindService(this.assistServiceListener);
        this.bundleContext.unBindService(this.mainServiceListener);
        // Drops queued title or layout messages so none run after destroy.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * 刷新布局列表。
     */
    public void refreshLayouts() {
        if (this.mainProcess != null && this.assistService != null) {
            // Whichever connect callback comes second passes this check. Clearing first avoids
            // duplicate entries when the loader runs again.
            this.layoutList.clear();
            this.layoutLoader.setMainProcess(this.mainProcess);
            this.layoutLoader.start();
        }
    }

    /**
     * 更新布局列表的标题和状态。
     *
     * @param layoutId 当前启用的布局id
     */
    final void updatePreferenceTitles(int layoutId) {
        if (this.layoutList != null && this.layoutList.size() > 0) {
            for (int i = 0; i < this.layoutList.size(); i++) {
                Preference preference;
                // Preferences are keyed by the decimal numeric id; a layout already on screen, or
                // a duplicate id, is not added again.
                if (this.preferenceScreen.findPreference(Integer.toString(this
                        .layoutList.get(i).getNumericId())) == null) {
                    this.preferenceScreen.addPreference(this.createLayoutPreference(this.layoutList.get(i)));
                }
                if (this.layoutList.get(i).getNumericId() == layoutId) {
                    preference = this.preferenceScreen.findPreference(Integer.toString(layoutId));
                    if (preference != null) {
                        preference.setTitle(this.layoutList.get(i).getName()
                                + this.context.getString(StringRes4.layout_enabled_text));
                    }
                } else {
                    preference = this.preferenceScreen.findPreference(Integer.toString(this
                            .layoutList.get(i).getNumericId()));
                    if (preference != null) {
                        preference.setTitle(this.layoutList.get(i).getName());
                    }
                }
            }
        }
    }

    /**
     * 根据布局皮肤数据创建布局Preference。
     *
     * @param layoutData 布局皮肤数据
     * @return Preference
     */
    private Preference createLayoutPreference(LayoutSkinData layoutData) {
        // A null layout yields a null preference.
        Preference result = null;
        if (layoutData != null) {
            result = new Preference(this.context);
            result.setKey(Integer.toString(layoutData.getNumericId()));
            result.setTitle(layoutData.getName());
            result.setSummary(layoutData.getDesc());
            // Clicks come back to onPreferenceClick.
            result.setOnPreferenceClickListener(this);
        }
        return result;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Parses back the numeric id stored as the key in createLayoutPreference.
        int id = Integer.valueOf(preference.getKey());
        // Clicking the layout that is already enabled opens the shop instead of re-enabling it.
        if (id == this.mainProcess.getInt(4118)) {
            this.openLayoutShop();
        } else {
            // Registered lazily, once, and removed in onDestroy.
            if (this.skinListener == null) {
                this.skinListener = new LayoutSkinListener(this);
                this.mainProcess.addOnSkinOperationListener(this.skinListener);
            }
            this.mainProcess.enableLayout(id);
            this.showTryingDialog();
            // Marks that the next layout-enabled event came from this click.
            this.tryingLayout = true;
        }
        // Returning false reports the click as not handled to the preference framework.
        return false;
    }

    /**
     * 打开设置页并试用布局类型皮肤。
     */
    private void openLayoutShop() {
        Bundle extra = new Bundle();
        // The extra tells the launched settings page to try a layout-type skin.
        extra.putString("try_skin_type", "try_skin_type_layout");
        SettingLauncher.launch(this.context, extra, 8960);
    }

    /**
     * 键盘布局改变。
     */
    protected void onLayoutEnabledChanged(int layoutId) {
        // Only an enable started by a click dismisses the dialog and opens the shop; other enable
        // events just refresh titles.
        if (this.tryingLayout) {
            this.dismissTryingDialog();
            this.openLayoutShop();
            this.tryingLayout = false;
        }
        this.updatePreferenceTitles(layoutId);
    }

    /**
     * 显示尝试启用Layout过程中的中间过场效果。
     */
    private void showTryingDialog() {
        // The dialog is created once and reused on later clicks.
        if (this.progressDialog == null) {
            this.progressDialog = DialogUtils.createIndeterminateProgressDlg(this.context,
                    this.context.getString(StringRes4.layout_try)
                    , this.context.getString(StringRes4.setting_layoutshop_waiting_text)
                    , null, this.context.getString(StringRes4.button_text_cancel));
        }
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    /**
     * 隐藏尝试启用Layout过程中的中间过场效果。
     */
    private void dismissTryingDialog() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            // The flag is cleared here only when a dialog exists.
            this.tryingLayout = false;
        }
    }
}
