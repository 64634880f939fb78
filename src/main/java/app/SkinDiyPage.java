/*
 * Drives the skin DIY screen: it binds four tab panels to their tab buttons, routes panel
 * selections to the controller, and launches the image picker, cropper and video recorder, whose
 * results come back through handleActivityResult. The host supplies the root view, the context and
 * the activity calls, and the constructor registers the page as the controller's listener before
 * it builds views and load callbacks. The share popup, download dialog and progress dialog are
 * each created on first use and reused after that. Once a theme-try activity has started, the next
 * resume sets RESULT_OK and finishes the host.
 */
package app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.dialog.DownloadKuyinDialog;
import com.iflytek.inputmethod.common.view.window.SharePopupWindow;
import com.iflytek.inputmethod.common.view.window.SharePopupWindow$IShareListener;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.input.skin.constants.ThemeConstants;
import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.crop.CropActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkinDiyPage implements FontSelectListener, AnimSelectListener, MediaChooseListener, StyleSelectListener {
    private View rootView;

    private TitleBarView navigationBar;
    private View loadingView;

    private MediaChooseHolder bgPanel;
    /**
     * Package-private so the load callbacks can push lists into these panels.
     */
    StyleHolder stylePanel;
    FontHolder fontPanel;
    AnimHolder animPanel;

    private View bgButton, styleButton, fontButton, animButton;
    /**
     * Parallel arrays: index i of each belongs to the same tab (0 background, 1 style, 2 font, 3
     * animation), and TabClickListener relies on that order.
     */
    TabPanel[] panels;
    View[] tabButtons;

    /**
     * Set only by tryTheme after a try-theme activity starts; resume does nothing while
     * it is false.
     */
    private boolean skinApplied = false;

    private View.OnClickListener tabClickListener;
    SharePopupWindow sharePopup;
    DownloadKuyinDialog downloadDialog;
    /**
     * Created by the first showProgressDialog call and kept for later calls.
     */
    private Dialog progressDialog;

    Context context;
    SkinDiyController presenter;

    /**
     * Provides the root view and context at construction, and later starts child activities, sets
     * the result and finishes the screen.
     */
    SkinActivityHost host;

    public SkinDiyPage(SkinActivityHost host, SkinDiyController controller) {
        this.host = host;
        this.rootView = host.getContentView();
        this.context = host.getHostContext();
        this.presenter = controller;
        // The page registers itself as the controller's listener before init, so views and
        // callbacks are built only after this link exists.
        this.presenter.setListener(this);
        init();
    }

    public void init() {
        // Views come first because each callback writes to a panel and to the loading view.
        initViews();
        createCallbacks();
    }

    /**
     * One callback per list type; TabClickListener passes these to the controller's load calls.
     */
    ResultCallback2<List<SkinStyleItem>> styleCallback;
    ResultCallback2<List<SkinStyleItem>> fontCallback;
    ResultCallback2<List<SkinStyleItem>> animCallback;

    private void createCallbacks() {
        styleCallback = new StyleCallback(this);
        animCallback = new AnimCallback(this);
        fontCallback = new FontCallback(this);
    }

    private void initViews() {
        // Every findView searches the host's root view, so these ids must exist in the host
        // layout.
        loadingView = findView(IdRes4.sub_layout_loading);

        bgButton = findView(IdRes4.btn_choose_bg);
        styleButton = findView(IdRes4.btn_choose_style);
        fontButton = findView(IdRes4.btn_choose_font);
        animButton = findView(IdRes4.btn_choose_anim);

        View bgRoot = findView(IdRes4.layout_choose_bg);
        bgPanel = new MediaChooseHolder(bgRoot);
        bgPanel.setListener(this);


        View styleRoot = findView(IdRes4.layout_choose_style);
        stylePanel = new StyleHolder(styleRoot, this);

        View animRoot = findView(IdRes4.layout_choose_anim);
        animPanel = new AnimHolder(animRoot, this);

        View fontRoot = findView(IdRes4.layout_choose_font);
        fontPanel = new FontHolder(fontRoot, this);

        panels = new TabPanel[] { bgPanel, stylePanel, fontPanel, animPanel };
        tabButtons = new View[] { bgButton, styleButton, fontButton, animButton };

        // The background tab starts selected; panel visibility stays as laid out until a tab is
        // clicked.
        tabButtons[0].setSelected(true);

        tabClickListener = new TabClickListener(this);

        // One shared listener serves all four buttons and tells them apart by reference.
        bgButton.setOnClickListener(tabClickListener);
        styleButton.setOnClickListener(tabClickListener);
        animButton.setOnClickListener(tabClickListener);
        fontButton.setOnClickListener(tabClickListener);

        navigationBar = new TitleBarView(findView(IdRes4.navigation_bar));
        // Back and manager buttons show cancel and finish text in the themed color instead of a
        // back image, and the reload button is hidden.
        navigationBar.setTitle(ClassDictStrings.skin_diy_page_title)
                .setBackTextVisible(true).setBackImageVisible(false)
                .setBackText(ClassDictStrings.button_text_cancel)
                .setBackTextColor(context.getResources().getColor(ColorRes2.oplus_color))
                .setManagerVisible(true)
                .setReloadVisible(false)
                .setManagerText(ClassDictStrings.button_text_finish)
                .setManagerTextColor(context.getResources().getColor(ColorRes2.oplus_color))
                .setManagerClickListener(new ManagerClickListener(this))
                .setBackClickListener(new BackClickListener6(this));
    }

    public void showProgressDialog() {
        // Built once with no button listeners; later calls reuse it and show it only if it is not
        // already showing, so repeated calls do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = DialogUtils.createIndeterminateProgressDlg(
                    context,
                    context.getString(ClassDictStrings.theme_generate),
                    context.getString(ClassDictStrings.setting_themegenerate_waiting_text),
                    null,
                    null);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog was ever created or when it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setLoadingVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden loading view frees its layout space.
        int loadingVisible = visible ? View.VISIBLE : View.GONE;
        loadingView.setVisibility(loadingVisible);
    }

    private View findView(int id) {
        return rootView.findViewById(id);
    }

    private void createSharePopup() {
        sharePopup = new SharePopupWindow(context);
        // Uses the root view's measured size, so the popup should be built after layout has run;
        // before that both values are 0.
        int width = rootView.getMeasuredWidth();
        int height = rootView.getMeasuredHeight();
        sharePopup.setOutsideTouchable(true);
        sharePopup.size(width, height)
                .popupWindowTitle(context.getString(ClassDictStrings.skin_diy_share_dialog_title))
                .enableWeibo(true);
        sharePopup.shareDataProvider(new ShareDataProvider2(this));
    }

    private void createDownloadDialog() {
        // Touching outside does not close it; it closes through the delegate on install or
        // failure, or in stop.
        downloadDialog = new DownloadKuyinDialog(context, new DownloadDelegate(this));
        downloadDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onStyleSelected(SkinStyleItem item) {
        // These listener callbacks only forward to the controller; the page keeps no selection
        // state of its own.
        presenter.selectKeyItem(item);
    }

    @Override
    public void onAlphaChanged(int alpha) {
        presenter.selectTab(alpha);
    }

    @Override
    public void onTextChanged(String text) {
        presenter.setCurrentSkinId(text);
    }


    @Override
    public void onAnimSelected(SkinStyleItem item) {
        presenter.selectAnimItem(item);
    }


    @Override
    public void onFontSelected(SkinStyleItem item) {
        presenter.setItemSelected(item);
    }

    @Override
    public void onBrightnessChanged(int index) {
        presenter.setSelectedIndex(index);
    }

    @Override
    public void onPhotoClick() {
        pickImage();
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The picked image comes back through handleActivityResult with request code 2.
        host.startActivityForResult(intent, 2);
    }

    @Override
    public void onVideoClick() {
        final int screenWidth = DisplayUtils.getScreenWidth(context);
        Intent intent = new Intent();
        StringBuilder builder = new StringBuilder();
        // Builds a record URI for a screen-wide clip whose height is width times 0.7638889,
        // truncated, and whose duration is 10000 ms; a 1080-pixel-wide screen gives height 825.
        builder.append("kymv_diy://record")
               .append("?width=")
               .append(screenWidth)
               .append("&height=")
               .append((int)(screenWidth * 0.7638889f))
               .append("&duration=")
               .append(10 * 1000);
        intent.setData(Uri.parse(builder.toString()));
        try {
            // If no activity handles the record URI, the start call throws and the page shows the
            // download dialog instead, building it once.
            host.startActivityForResult(intent, 1);
        } catch (Exception e) {
            if (downloadDialog == null) {
                createDownloadDialog();
            }
            downloadDialog.show();
        }
    }

    // Request codes: 1 = recorded video, 2 = picked image, 4 = cropped image
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent ends handling for every request code, so a picker cancel with no
        // intent shows no toast.
        if (data == null) return;
        if (requestCode == 1) {
            String path = data.getStringExtra("video_path");
            // Empty or missing paths are ignored; enableSkin gets true for a video here and false
            // for the cropped image below.
            if (!TextUtils.isEmpty(path)) {
                presenter.enableSkin(path, true);
                SkinDiyUtils.logDebug("user take video = " + path);
            }
        } else if (requestCode == 2) {
            Uri dataIntent = null;
            // Only RESULT_OK with a URI goes on to cropping; a non-OK result or a missing URI
            // shows the album-unavailable toast.
            if (resultCode == Activity.RESULT_OK) {
                dataIntent = data != null ? data.getData() : null;
                if (dataIntent != null) {
                    startCrop(dataIntent);
                } else {
                    showToast(context.getString(ClassDictStrings.cannot_use_systemAlbum));
                }
            } else {
                showToast(context.getString(ClassDictStrings.cannot_use_systemAlbum));
            }
            SkinDiyUtils.logDebug("user select image = " + (dataIntent == null ? "null" : dataIntent.getPath()));
        } else if (requestCode == 4) {
            String userdefImageName = data.getStringExtra("userdefined_theme_pic_id");
            // The crop activity returns only a file name, which is joined to the user-defined
            // image directory.
            String themeImageFile = ThemeConstants.getSdcardUserDefImagePath() + File.separator + userdefImageName;
            SkinDiyUtils.logDebug("handled image = " + themeImageFile);
            presenter.enableSkin(themeImageFile, false);
        }
    }

    private void startCrop(Uri uri) {
        Intent intent = new Intent(context, CropActivity.class);
        Bundle bundle = new Bundle();
        // Width is the full absolute screen width and height is 45% of the absolute screen height,
        // used both as aspect ratio and as output size; a 1080 × 2400 screen gives 1080 × 1080.
        int width = DisplayUtils.getAbsScreenWidth(context);
        int height = (int) (DisplayUtils.getAbsScreenHeight(context) * 0.45);
        bundle.putInt("aspectX", width);
        bundle.putInt("aspectY", height);
        bundle.putInt("outputX", width);
        bundle.putInt("outputY", height);
        bundle.putBoolean("scale", true);
        bundle.putBoolean("noFaceDetection", true);
        intent.setData(uri);
        intent.putExtra("extras", bundle);
        intent.putExtra("image", "cropimage");
        try {
            // The crop result returns with request code 4; if the activity cannot start, a toast
            // is shown instead.
            host.startActivityForResult(intent, 4);
        } catch (Exception e) {
            showToast(context.getString(ClassDictStrings.open_crop_activity_fail));
        }
    }

    public void stop() {
        // Only the download dialog is closed on stop; the share popup and progress dialog are left
        // as they are.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    public void destroy() {
        presenter.release();
    }

    public void resume() {
        // Returning here reports success and closes the page only after tryTheme has started the
        // try activity.
        if (skinApplied && host != null) {
            host.setResult(Activity.RESULT_OK);
            finishPage();
        }
    }

    @Override
    public void loadStyle(SkinStyleItem item, SkinLoadListener listener) {
        presenter.downloadItem(item, listener);
    }

    @Override
    public boolean canShareStyle(SkinStyleItem item, SharePopupWindow$IShareListener shareListener) {
        // The popup is built once and reused; each call replaces its share listener with one bound
        // to the current item.
        if (sharePopup == null) {
            createSharePopup();
        }
        sharePopup.shareListener(new ShareListener(this, item, shareListener));
        sharePopup.showAtLocation(rootView, Gravity.TOP | Gravity.LEFT, 0, 0);
        LogAgent.collectOpLog("FT57012");
        // Returns false after the page has opened the share popup itself.
        return false;
    }

    void logShareType(String typeName) {
        // Logged under opcode FT57013 with the platform name that ShareListener picks.
        Map<String, String> map = new HashMap<>();
        map.put("opcode", "FT57013");
        map.put("d_sharetype", typeName);
        LogAgent.collectOpLog(map);
    }

    private void showToast(String message) {
        ToastUtils.show(context, message, false).show();
    }

    public void finishPage() {
        if (host != null) {
            host.finish();
        }
    }

    public void tryTheme(String themeId, boolean b, LocalSkinData data) {
        final Bundle uriBundle = new Bundle();
        uriBundle.putString("try_skin_type", "try_skin_type_theme");

        // The nested bundle gets this class's loader, so the parcelable skin data is unmarshalled
        // with it.
        ClassLoader cl = this.getClass().getClassLoader();
        Bundle bundle = new Bundle(cl);
        bundle.putParcelable("theme_try_intent_curent_theme_info", data);
        uriBundle.putBundle("theme_try_intent_curent_theme_info_bundle", bundle);

        // SettingLauncher may return null; then nothing starts and skinApplied stays false, so
        // resume will not finish the page.
        Intent themeTryIntent = SettingLauncher.getIntent(context, uriBundle, 8960);
        if (themeTryIntent != null) {
            themeTryIntent.putExtra("launch_view_type", 8960);
            context.startActivity(themeTryIntent);
            skinApplied = true;
        }
    }
}
