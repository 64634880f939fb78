/*
 * Builds the About settings page: it inflates the layout, shows version and channel text, and
 * lists four rows (new features, privacy, public account, experience plan) through a two-line
 * adapter that calls back into this class for counts, titles, summaries and states. The
 * constructor binds the main-process and assist services, and their listeners fill mainProcess and
 * assistService later, so each use checks for null. The participation flag partakeEnabled is read
 * from main-process key 4120 on resume or connect, changed by row clicks and the reminder
 * checkbox, and written back on hide. Long presses toggle debug logging or throw a test exception.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.channel.ChannelUtils;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.wxapi.WXPublicAccountLauncher;
import com.iflytek.inputmethod.setting.base.list.BaseListView;

import java.util.ArrayList;

public class AboutSettingView extends BasePage implements DialogInterface.OnDismissListener, View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, TwoLineModel {

    /**
     * Used by AboutBackClickListener to leave this page.
     */
    SettingViewController navigator;
	private BundleContext bundleContext;

    private View rootView;      //布局视图
    private TextView versionText;   //版本信息
    private BaseListView listView;  //item list,包括"新版特色","隐私声明"
    private Button websiteButton;
    private Button weiboButton;
    private Button bbsButton;
    private TextView titleText;
    private ImageView backImage;
    private ViewGroup bottomLayout;
    boolean partakeEnabled; //是否参与用户改善计划

    /**
     * Long presses on the new-features row while debug logging is off; reset to 0 when a long
     * press turns logging off.
     */
    private int debugClickCount;
    /**
     * Long presses on the privacy row; the fifth resets it to 0 and throws.
     */
    private int exceptionClickCount;

    private WXPublicAccountLauncher wxLauncher;
    private NewFeatureDialogManager featureView;

    IMainProcess mainProcess;
    AssistProcessService assistService;

    //提醒框
    private Dialog reminderDialog;
    /**
     * Checkbox of the most recently shown reminder dialog; onDismiss reads it to decide the new
     * participation value.
     */
    private CheckBox partakeCheckBox;

    /**
     * The two listeners are field initializers, so they are already set when bindService runs
     * here, before onCreate has built any views.
     */
    public AboutSettingView(Context context, SettingViewController navigator, BundleContext bundleContext) {
        super(context);
        this.navigator = navigator;
        this.bundleContext = bundleContext;

        this.bundleContext.bindService(IMainProcess.class.getName(), mainServiceListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);
    }

    @Override
    public int getViewType() {
        return 5888;
    }

    @Override
    public View getView() {
        // Null until onCreate inflates the layout.
        return rootView;
    }

    /**
     * Row data in display order; adapter positions index this list directly, and it is null until
     * onCreate calls initItems.
     */
    ArrayList<AboutItem> items;

    /**
     * Type codes 1 to 4 drive onItemClick, onItemLongClick and AboutItemProvider, and they do not
     * follow list order: position 2 holds type 4 (public account) and position 3 holds type 3
     * (experience plan).
     */
    private void initItems() {
        AboutItem newFeatureItem = new AboutItem(this);
        newFeatureItem.title = context.getString(ClassDictStrings.setting_newfeature);
        newFeatureItem.type = 1;

        AboutItem privacyItem = new AboutItem(this);
        privacyItem.title = context.getString(ClassDictStrings.setting_privacy_statement_title);
        privacyItem.type = 2;

        AboutItem wechatItem = new AboutItem(this);
        wechatItem.title = context.getString(ClassDictStrings.wechat_account);
        wechatItem.summary = context.getString(ClassDictStrings.wechat_account_declaration);
        wechatItem.type = 4;

        AboutItem experienceItem = new AboutItem(this);
        experienceItem.title = context.getString(ClassDictStrings.setting_user_experience_title);
        experienceItem.summary = context.getString(ClassDictStrings.setting_user_experience_summary);
        experienceItem.type = 3;

        items = new ArrayList<AboutItem>();
        items.add(newFeatureItem);
        items.add(privacyItem);
        items.add(wechatItem);
        items.add(experienceItem);
    }


    @Override
    public void onCreate(Intent parameters) {
        // The layout must be inflated and its views found before the adapter and click listeners
        // below are attached.
        rootView = LayoutInflater.from(context)
                .inflate(LayoutRes4.activity_about_more, null);
        initViews();
        // Items must exist before setAdapter, because the adapter reads getCount and the row
        // getters on this object.
        initItems();

        listView.setDivider(new ColorDrawable(context.getResources().getColor(
                ColorRes2.setting_common_list_divider_color)));
        listView.setDividerHeight((int) context.getResources().getDimension(
                DimenResIds.setting_common_list_divider_height));

        // This page is passed as the TwoLineModel, so the adapter's rows come from getCount,
        // getTitle, getSummary and getAction below; SettingListAdapter wraps it for the list.
        TwoLineItemAdapter itemAdapter = new TwoLineItemAdapter(context, this);
        itemAdapter.setShowDivider(false);
        listView.setAdapter(new SettingListAdapter(context, itemAdapter));

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setTag("AboutSettingView");

        websiteButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        bbsButton.setOnClickListener(this);
    }

    //各个Item的初始化
    private void initViews() {
        bottomLayout = (ViewGroup) rootView.findViewById(IdRes4.activity_about_bottom_layout);
        versionText = (TextView) rootView
                .findViewById(IdRes4.activity_about_top_version);
        listView = (BaseListView) rootView
                .findViewById(IdRes4.setting_about_listview);
        websiteButton = (Button) rootView
                .findViewById(IdRes4.activity_about_bottom_website);
        weiboButton = (Button) rootView
                .findViewById(IdRes4.activity_about_bottom_weibo);
        bbsButton = (Button) rootView
                .findViewById(IdRes4.activity_about_bottom_bbs);

        // The text is V, the app version, an underscore, the second value of the channel pair, a
        // newline, then the build id string; version 3.0 on channel x starts as V3.0_x.
        String channelVersion = "V" + PackageUtils.getAppVersion(context.getPackageName(), context) + "_" + ChannelUtils.getChannel(context).second + "\n" + context.getString(ClassDictStrings.build_id);
        versionText.setText(channelVersion);
        titleText = (TextView) rootView.findViewById(IdRes4.common_title_text_view);
        backImage = (ImageView) rootView.findViewById(IdRes4.common_back_image_view);
        titleText.setText(ClassDictStrings.app_name);
        backImage.setOnClickListener(new AboutBackClickListener(this));
    }

    /**
     * The same listener instances are passed to unBindService in release.
     */
    private BundleServiceListener mainServiceListener = new MainServiceConnection2(this);

    private BundleServiceListener assistServiceListener = new AssistServiceConnection3(this);

    /**
     * Set to true in onResume; nothing in this class sets it back to false.
     */
    private boolean visible;
    @Override
    public void onResume(Intent parameters, boolean needAnimation) {
        visible = true;
        // If the main service has not connected yet this does nothing; MainServiceConnection2
        // calls refreshState again once it connects.
        refreshState();
    }

    /**
     * Re-reads participation and redraws the list so the experience row shows the new state; it
     * needs both a connected main service and a prior onResume.
     */
    final void refreshState() {
        if (mainProcess != null && visible) {
            partakeEnabled = isPartakeEnabled();
            listView.resetView(); //重置View
        }
    }

    private boolean isPartakeEnabled() {
        // Only the value 1 counts as taking part, so 0, any other number or a missing service all
        // give false.
        return mainProcess != null && mainProcess.getInt(4120) == 1;
    }

    @Override
    public void onHide() {
        // The in-memory flag is saved as 1 or 0 to the main process when connected, and to
        // AssistSettings in every case.
        int partake = partakeEnabled ? 1 : 0;
        if (mainProcess != null) {
            mainProcess.setInt(4120, partake);
        }
        AssistSettings.setInt("user_experence_for_phone",partake);

        // featureView exists only after the new-features row has been clicked once.
        if (featureView != null) {
            featureView.dismissDialog();
        }
    }

    /**
     * 页面回收，关闭提醒框并解绑服务
     */
    @Override
    public void release() {
        super.release();
        // The open reminder is closed before the services are unbound; wxLauncher, like
        // featureView, exists only after its row was clicked.
        dismissReminder();

        if (wxLauncher != null) {
            wxLauncher.release();
        }

        bundleContext.unBindService(assistServiceListener);
        bundleContext.unBindService(mainServiceListener);
    }

    /**
     * Package-visible so ExperienceLinkClickListener can close the reminder before it opens the
     * plan page.
     */
    final void dismissReminder() {
        if (reminderDialog != null) {
            reminderDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Rows are dispatched by type, not position; the cast relies on getItem returning
        // AboutItem objects.
        final int type = ((AboutItem) listView.getItemAtPosition(position)).type;
        if (type == 3) {  //参与用户体验计划
            if (!partakeEnabled) {  //尚未参与，展示对话框
                // Opting in is not set here: onDismiss takes the value from the checkbox, so
                // closing the dialog with the box unchecked leaves the flag false.
                View reminderView = LayoutInflater.from(context)
                        .inflate(LayoutRes4.reminder_layout, null);
                TextView webText = (TextView) reminderView.findViewById(IdRes4.reminder_webtext); //提示条展示
                String reminderText = context.getString(ClassDictStrings.setting_user_expersience);
                SpannableString linkText = new SpannableString(reminderText);
                // One clickable span covers the whole text from 0 to its length and opens the plan
                // page; the underline span covers the same range.
                linkText.setSpan(new ExperienceClickableSpan(this, new ExperienceLinkClickListener(this)), 0, linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                linkText.setSpan(new UnderlineSpan(), 0, linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //下划线
                webText.setText(linkText);
                webText.setMovementMethod(LinkMovementMethod.getInstance()); //可点击
                partakeCheckBox = (CheckBox) reminderView
                        .findViewById(IdRes4.UExperPartake);//复选框

                // Only a confirm button label is given; the remaining text and listener arguments
                // are null.
                reminderDialog = DialogUtils.createCustomDialog(context, context.getResources().getString(ClassDictStrings.setting_reminder), reminderView, context
                        .getResources().getString(ClassDictStrings.button_text_confirm), null, null, null);
                // This page is the dismiss listener, so every way the dialog closes, including
                // dismissReminder, ends in onDismiss.
                reminderDialog.setOnDismissListener(this);
                reminderDialog.show();
            } else {
                // Opting out applies at once with no dialog and is saved to the main process only
                // in onHide.
                partakeEnabled = false;
            }
            // Redraws so AboutItemProvider.getState reports 3 or 4 for the flag; when a dialog was
            // just shown, the flag has not changed yet.
            listView.resetView();
        } else if (type == 2) {  //隐私声明
            // With no network a toast is shown; otherwise the privacy page opens only if the
            // nonblocking lookup gave a non-empty address.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.show(context, ClassDictStrings.tip_connection_network_fail_dialog, false);
            } else {
                String url = UrlAddresses.getUrlNonblocking("privacy");
                if (!TextUtils.isEmpty(url)) {
                    CommonSettingUtils.launchMmpActivity(context, url, true, true, -1);
                }
            }

        } else if(type == 1){
            if(featureView == null){
                // Built on first click with whatever assistService holds at that moment, null if
                // the assist service has not connected yet; later clicks reuse it.
                featureView = new NewFeatureDialogManager(context, assistService);
            }
            featureView.showNewFeatureDialog();
        } else if(type == 4){
            launchWxAccount();
        }
    }

    /**
     * Builds the public-account launcher lazily with the current assistService and launches it
     * with 1 and null; release frees it.
     */
    private void launchWxAccount(){
        if(wxLauncher == null){
            wxLauncher = new WXPublicAccountLauncher(context, this.assistService);
        }
        wxLauncher.launch(1, null);
    }




    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Returning true consumes the long press; rows of type 1 and 2 always return true (or
        // throw), and any other row returns false.
        boolean isHandle = false;
        AboutItem item = (AboutItem) listView.getItemAtPosition(position);

        if (item.type == 1) {  //新版特色，开启调试功能
            // When debug logging is on, a single long press turns it off locally and in each
            // connected service, and resets the counter.
            if (Logging.isDebugLogging()) {
                Logging.setDebugLogging(false);
                if (assistService != null) {
                    assistService.setDebugLogging(false);
                }
                if (mainProcess != null) {
                    mainProcess.setDebugLogging(false);
                }
                ToastUtils.showToastTip(context, null, ClassDictStrings.setting_disabled);

                debugClickCount = 0;
                isHandle = true;
            } else {
                // Otherwise presses are counted, and from the third on each press checks config
                // value 010107 and enables debug logging everywhere only when it equals 1; while
                // it is not 1, presses 4, 5 and so on keep rechecking.
                debugClickCount++;
                if (debugClickCount >= 3) {
                    boolean isEnabled = BlcConfig.getConfigValue(
                            "010107") == 1 ? true : false;
                    if (!isEnabled) {
                        isHandle = true;
                    } else {
                        Logging.setDebugLogging(true);
                        if (assistService != null) {
                            assistService.setDebugLogging(true);
                        }
                        if (mainProcess != null) {
                            mainProcess.setDebugLogging(true);
                        }
                        ToastUtils.showToastTip(context, null, ClassDictStrings.setting_enabled);

                        isHandle = true;
                    }

                }
                isHandle = true;
            }
        } else if (item.type == 2) {    //隐私声明
            // The count lasts for the page's lifetime: presses 1 to 4 just return true, and on the
            // fifth the counter resets to 0 and a RuntimeException is thrown out of the listener.
            exceptionClickCount++;
            if (exceptionClickCount >= 5) {
                exceptionClickCount = 0;
                throw new RuntimeException(
                        "take easy! this is a test exception in normal apk");
            }
            isHandle = true;
        }
        return isHandle;
    }

    @Override
    public void onClick(View view) {
        // The three bottom buttons share this handler: the view id picks the configured address
        // (bbsaddr or websiteaddr, and weiboaddr for any other id) that becomes the data of a VIEW
        // intent.
        Intent intent = new Intent();
        if (view.getId() == IdRes4.activity_about_bottom_bbs) { //论坛
            if (Logging.isDebugLogging()) {
                Logging.d("AboutSettingView", "mBbsAddrUrl : " + UrlAddresses.getUrlNonblocking("bbsaddr"));
            }
            intent.setData(Uri.parse(UrlAddresses.getUrlNonblocking("bbsaddr")));
        } else if (view.getId() == IdRes4.activity_about_bottom_website) {  //官网
            if (Logging.isDebugLogging()) {
                Logging.d("AboutSettingView", "mWebsiteAddrUrl : " + UrlAddresses.getUrlNonblocking("websiteaddr"));
            }
            intent.setData(Uri.parse(UrlAddresses.getUrlNonblocking("websiteaddr")));
        } else {    //微博
            if (Logging.isDebugLogging()) {
                Logging.d("AboutSettingView", "mWeiboAddrUrl : " + UrlAddresses.getUrlNonblocking("weiboaddr"));
            }
            intent.setData(Uri.parse(UrlAddresses.getUrlNonblocking("weiboaddr")));
        }
        intent.setAction(Intent.ACTION_VIEW);
        // When no activity resolves the VIEW intent, the same address opens through
        // launchMmpActivity instead.
        if (IntentUtils.isExistIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            CommonSettingUtils.launchMmpActivity(context, intent.getDataString(), false, -1);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        //dialog消失，交给可以刷新RecycleView或ListView的View根据值加载
        if (partakeCheckBox != null) {
            // The checkbox is read however the dialog was closed; the list is redrawn and 1 or 0
            // is written to key 4120 straight away when the main service is connected.
            partakeEnabled = partakeCheckBox.isChecked();
            listView.resetView();  //重置View
            if (mainProcess != null) {
                if (partakeEnabled) {
                    mainProcess.setInt(4120, 1);
                } else {
                    mainProcess.setInt(4120, 0);
                }
            }
        }

    }

    //-------实现Two Line Adapter所需的一系列接口----//
    @Override
    public Object getItem(int position) {
        // Positions map straight to items, so items must be built before the list asks for rows.
        return items.get(position);
    }

    @Override
    public ActionInfo getAction(int position) {
        // A new provider each call; it reads the row type and the live partakeEnabled flag
        // whenever getState runs, so resetView picks up the current value.
        return new AboutItemProvider(this, position);
    }

    @Override
    public ItemHolder getImageInfo(int position) {
        // No row has an image.
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getTitle(int position) {
        return items.get(position).title;
    }

    @Override
    public String getSummary(int position) {
        return items.get(position).summary;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

}
