/*
 * Page for editing and uploading the speech personal dictionary. The constructor binds the main
 * and assist process services; requestDictUpdate proceeds only while the page is shown and both
 * services are set, then asks the server for the stored dictionary, and downloadDict fetches the
 * returned file. Submitting the editor text shows a progress dialog and hands the text to a
 * background DictParseRunnable; uploadDict posts words, and finishUpload stores pendingWords
 * through the main process. Background work reports back through the handler: postFilePath sends
 * what 1 with a path, postResult sends what 2 with a result code.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.blc.constants.InterfaceNumber;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.DownDataInfo;
import com.iflytek.inputmethod.blc.entity.DownDataItem;
import com.iflytek.inputmethod.blc.entity.UploadFileDataInfo;
import com.iflytek.inputmethod.blc.impl.BlcUtils;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest$Builder;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The page itself is the editor's text watcher and key listener and the submit button's click
 * listener, so those callbacks below all act on this one instance.
 */
public class SpeechDictUploadPage extends BasePage implements TextWatcher, View.OnClickListener, View.OnKeyListener {
    /**
     * TAG
     */
    final static String TAG = SpeechDictUploadPage.class.getSimpleName();
    /**
     * 当前页显示的视图
     */
    private View rootView;
    /**
     * 提交按钮
     */
    private Button submitButton;
    /**
     * 词条编辑框
     */
    private EditText contentEdit;
    /**
     * 是否初始化完毕
     */
    private boolean resumed;
    /**
     * 词库对应的appconfig
     */
    private IAppConfig appConfig;
    /**
     * 获取主进程接口
     */
    IMainProcess mainProcess;
    /**
     * BundleService
     */
    AssistProcessService assistService;
    /**
     * 下载工具类
     */
    private DownloadHelper downloadHelper;
    /**
     * DownloadTaskCallBack
     */
    private DownloadTaskCallBack downloadCallback = new DictDownloadCallBack(this);
    /**
     * 下载数据对应的实体对象
     */
    DownDataItem dataItem;
    /**
     * 保存旧的词条
     */
    private String dictText;
    /**
     * 记录当前需要上传的词条
     */
    private String uploadedText;
    /**
     * 上传的加载进度框
     */
    private Dialog progressDialog;
    /**
     * 页面控制器
     */
    SettingViewController pageHost;
    /**
     * 待上传的词条
     */
    List<String> pendingWords;
    /**
     * BundleContext
     */
    private BundleContext bundleContext;

    /**
     * 消息出来类
     */
    private Handler handler;
    /**
     * 监听下载个性词库的相应
     */
    private RequestListener<DownDataInfo> downloadListener;
    /**
     * 监听上传词库的响应
     */
    private RequestListener<BasicInfo> uploadListener;
    /**
     * 获取主进程的BundleService连接监听
     */
    private BundleServiceListener mainListener = new MainServiceConnection(this);
    /**
     * 获取assis进程的BundleService连接监听
     */
    private BundleServiceListener assistListener = new AssistServiceConnection2(this);


    /**
     * Creating the page starts both service bindings at once; they stay bound until onDestroy
     * unbinds them.
     */
    public SpeechDictUploadPage(Context context, SettingViewController pageFactory, BundleContext bundleContext) {
        super(context);
        // The handler and request listeners are created before bindService, so they already exist
        // when either service connects.
        handler = new DictUploadHandler(this);
        downloadListener = new DictDataListener(this);
        uploadListener = new DictUploadListener(this);
        pageHost = pageFactory;
        this.bundleContext = bundleContext;
        this.bundleContext.bindService(IMainProcess.class.getName(), mainListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), assistListener);
    }

    /**
     * 获取当前控件的类型
     */
    @Override
    public int getViewType() {
        return 4608;
    }

    /**
     * 获取控件
     */
    @Override
    public View getView() {
        return rootView;
    }

    /**
     * 设置状态
     */
    @Override
    public void setState2(int subViewType) {
    }

    /**
     * Each new intent inflates the layout anew and wires the title bar, editor and submit button,
     * which replaces any earlier view references.
     */
    public void onNewIntent(Intent bundle) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        rootView = layoutInflater.inflate(LayoutRes4.speech_userword_upload, null);
        initTitleBar();
        initEditor();
        initSubmit();
    }

    private void initTitleBar() {
        //返回按钮
        final ImageView backBtn = (ImageView) rootView.findViewById(IdRes.common_back_image_view);
        backBtn.setOnClickListener(new ViewClickListener2(this));
        //标题
        ((TextView) rootView.findViewById(IdRes.common_title_text_view)).setText(StringRes4.setting_speech_personal_dictionary);
    }

    /**
     * 初始化词条编辑框
     */
    private void initEditor() {
        contentEdit = (EditText) rootView.findViewById(IdRes.userword_content);
        contentEdit.addTextChangedListener(this);
        contentEdit.setOnKeyListener(this);
        // The editor stays disabled until setDictContent enables it, so the user cannot type
        // before the stored dictionary has been handled.
        contentEdit.setEnabled(false);
    }

    /**
     * 初始化提交按钮
     */
    private void initSubmit() {
        submitButton = (Button) rootView.findViewById(IdRes.userword_submit);
        Drawable drawable = context.getResources().getDrawable(ResourceIds3.plugin_btn);
        submitButton.setBackground(OplusGlobalColorUtil.tintDrawable(context, drawable));
        submitButton.setOnClickListener(this);
        // Disabled until onTextChanged sees non-empty text.
        submitButton.setEnabled(false);
    }

    /**
     * Marks the page shown and retries the dictionary request, which is skipped while a service is
     * still missing.
     */
    public void onShow(Intent bundle, boolean clearMemory) {
        resumed = true;
        requestDictUpdate();
    }

    public void onPause() {
        resumed = false;
    }

    /**
     * Unbinds both services, closes any open dialog and detaches the download observer if a helper
     * was ever created.
     */
    public void onDestroy() {
        super.onDestroy();
        bundleContext.unBindService(assistListener);
        bundleContext.unBindService(mainListener);
        dismissProgress();
        if (downloadHelper != null && downloadCallback != null) {
            downloadHelper.unBindObserver(downloadCallback);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * 取消等待框
     */
    private void dismissProgress() {
        // progressDialog holds whichever dialog is open, progress, decision or alert, so this
        // closes any of them.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 开始上传词条
     *
     * @param content 需要上传的词条
     */
    void startUpload(String content) {
        // Any dialog still open is dismissed first so the field holds only the new progress
        // dialog.
        dismissProgress();
        final String title = context.getString(StringRes4.setting_speech_personal_dictionary);
        final String msg = context.getString(StringRes4.setting_speech_upload_dict_waiting_tip);
        progressDialog = DialogUtils.createIndeterminateProgressDlg(context, title, msg, null, null);
        progressDialog.show();
        // Kept so showUploadResult can adopt it as the saved text after a successful upload.
        uploadedText = content;
        // Parsing runs on AsyncExecutor rather than on the UI thread.
        AsyncExecutor.execute(new DictParseRunnable(this, content));
    }

    /**
     * @param dictText 设置当前的词条
     */
    private synchronized void setDictText(String dictText) {
        this.dictText = dictText;
    }

    /**
     * @return 获取当前的词条
     */
    private synchronized String getDictText() {
        return dictText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button follows the text: any character, even a space, enables it; an empty editor
        // disables it.
        if (s != null && s.length() > 0) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onClick(View v) {
        // The full editor text is sent as is; it is not trimmed or checked here.
        final CharSequence content = contentEdit.getText();
        if (content != null) {
            startUpload(content.toString());
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Intercepts only the back key's down event; returning true consumes it while the decision
        // dialog is shown.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            final CharSequence content = contentEdit.getText();
            if (content != null) {
                String newText = content.toString();
                String oldText = getDictText();
                // Prompts only when the text has non-blank content and differs from the saved
                // text; e.g. editing "a" to "a " prompts, while clearing it to spaces does not.
                if (newText.trim().length() > 0 && !newText.equals(oldText)) {
                    final String title = context.getString(StringRes4.setting_speech_personal_dictionary);
                    final String msg = context.getString(StringRes4.setting_speech_has_not_upload_tip);
                    // The decision dialog reuses progressDialog, so dismissProgress also closes
                    // it; confirm passes the new text to DialogConfirmListener, while the other
                    // button and cancel go to the finish listeners.
                    progressDialog = DialogUtils.createDecisionDialog(context, title,
                            msg,
                            new DialogConfirmListener(this, newText),
                            context.getString(StringRes4.button_text_confirm),
                            new FinishOnClickListener(this),
                            context.getString(StringRes4.button_text_cancel),
                            new FinishOnCancelListener(this));
                    progressDialog.show();
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * 下载或更新词库信息
     */
    final void requestDictUpdate() {
        // Returns quietly unless the page is shown and both services are set.
        if (resumed == false || mainProcess == null || assistService == null) {
            return;
        }
        // appConfig is rebuilt on every request from the assist service's current config, and
        // uploadDict relies on it.
        appConfig = new AppConfig(context, assistService.getAppConfig());
        requestDownloadDict();
    }

    /**
     * 下载词库的请求
     */
    private void requestDownloadDict() {
        // Without a user id nothing is sent, so DictDataListener gets no callback from this call.
        if (!TextUtils.isEmpty(appConfig.getUserId())) {
            final Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("type", 12);
            paramMap.put("username", appConfig.getUserName());

            final BlcXmlRequest$Builder builder = new BlcXmlRequest$Builder();
            builder.listener(downloadListener)
                    .url(BlcUtils.getUrl(80))
                    .version("2.0")
                    .oldApi(false)
                    .operionType(80)
                    .cmd(InterfaceNumber.getInterfaceNumber("downuserdata"))
                    .body(paramMap)
                    .method(NetRequest.RequestType.POST);
            RequestManager.addRequest(builder.build());//获取空间数据
        }

    }

    /**
     * 上传词库
     */
    void uploadDict(List<String> values, int count) {
        // Relies on appConfig set by requestDictUpdate; without a user id nothing is sent and no
        // result is posted from here.
        if (!TextUtils.isEmpty(appConfig.getUserId())) {
            final Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("type", 12);
            paramMap.put("username", appConfig.getUserName());
            // The mode, compression and count fields are added only when the interface reports the
            // new protocol for this operation.
            if (InterfaceNumber.isNewOsspType("upuserdata", 79)) {
                paramMap.put("upmode", 0);
                paramMap.put("compress", 1);
                paramMap.put("count", count);
            }

            final List<UploadFileDataInfo> uploadFileInfoList = new ArrayList<UploadFileDataInfo>(1);//上传文件实体List初始化
            // Each value becomes its own upload entry, so two strings give two entries.
            for (String value : values) {
                uploadFileInfoList.add(new UploadFileDataInfo(79, 0, value, 0));//获取需要上传的文件信息
            }

            final BlcXmlRequest$Builder builder = new BlcXmlRequest$Builder();
            builder.listener(uploadListener)
                    .url(BlcUtils.getUrl(79))
                    .version("2.0")
                    .oldApi(false)
                    .operionType(79)
                    .cmd(InterfaceNumber.getInterfaceNumber("upuserdata"))
                    .uploadFiles(uploadFileInfoList)
                    .body(paramMap)
                    .method(NetRequest.RequestType.POST);
            RequestManager.addRequest(builder.build());
        }
    }


    /**
     * Downloads the user dictionary file.
     */
    boolean downloadDict(int type, DownDataItem item) {
        // Needs an item with a URL and a helper; any failure falls through to loadDictFile(null),
        // so the load step still runs when nothing is downloaded.
        if (item != null && !TextUtils.isEmpty(item.mUrl)) {
            downloadHelper = obtainDownloadHelper();
            if (downloadHelper != null) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "startDownloadSpeechDict download url = " + item.mUrl + " type: " + type);
                }
                // When the download finishes, DictDownloadCallBack passes the saved file path to
                // loadDictFile.
                downloadHelper.download(type, context.getString(StringRes4.setting_acount_user_phrase_recover),
                        context.getString(StringRes4.setting_acount_user_phrase_recover_msg),
                        item.mUrl, DownloadUtils.getDownloadPath(),
                        262156, null);
                return true;
            }
        }
        loadDictFile(null);
        return false;
    }

    /**
     * 词库上传完毕后的处理
     */
    final void finishUpload() {
        // Starts as failure code 1, so missing words or a missing service report failure.
        int resultCode = 1;
        if (pendingWords != null && pendingWords.size() > 0 && mainProcess != null && assistService != null) {
            // All pending words go to the main process in one call; its boolean decides the result
            // code and whether op-log flag 1 or 0 is recorded.
            if (mainProcess.uploadUserWord(context.getString(StringRes4.setting_speech_personal_dictionary), pendingWords.toArray(new String[0]))) {
                resultCode = 0;
                TreeMap<String, String> treeMap = new TreeMap<String, String>();
                treeMap.put("opcode", "FT25005");
                treeMap.put("d_upload", "1");
                LogAgent.collectOpLog(treeMap, "oplog_rt_sec_impt");
            } else {
                TreeMap<String, String> treeMap = new TreeMap<String, String>();
                treeMap.put("opcode", "FT25005");
                treeMap.put("d_upload", "0");
                LogAgent.collectOpLog(treeMap, "oplog_rt_sec_impt");
            }
        }
        // A result is posted on every path: success, failure or skipped upload.
        postResult(resultCode);
    }

    final void loadDictFile(String fileName) {
        // A null fileName is passed along unchanged when no file was downloaded.
        AsyncExecutor.execute(new DictLoadRunnable(this, fileName));
    }

    /**
     * 保存下载好的词库文件
     */
    boolean copyDictFile(String oriFile, String destFile, boolean gzipType) {
        // For gzip sources the whole file is read into memory and unzipped; an empty read or an
        // empty result returns false and leaves the source file in place.
        if (gzipType) {
            byte[] bytes = FileUtils.readByteArrayFromFile(oriFile);
            if (bytes == null || bytes.length == 0) {
                return false;
            }
            byte[] contents = ZipUtils.unGZip(bytes);
            if (contents == null || contents.length == 0) {
                return false;
            }
            FileUtils.writeByteArrayToFile(destFile, contents, true, false);
        } else {
            FileUtils.copyFile(oriFile, destFile, true);
        }
        // The source file is deleted once it has been written or copied.
        FileUtils.deleteFile(oriFile);
        return true;
    }

    /**
     * 发送保存文件路径的消息
     */
    final void postFilePath(String filePath) {
        if (handler != null) {
            // Message what 1 carries the file path as its object.
            handler.sendMessage(handler.obtainMessage(1, filePath));
        }
    }

    /**
     * The words reached the server: they are stored and the result shown.
     */
    void onDictUploaded() {
        // finishUpload always ends by posting a result code.
        finishUpload();
    }

    /**
     * The upload failed (1 network, 2 no words to upload).
     */
    void onUploadFailed(int code) {
        postResult(code);
    }

    /**
     * 发送词条上传完毕后的消息
     */
    void postResult(int what) {
        if (handler != null) {
            // Message what 2 carries the result code in arg1; showUploadResult maps 0 to success,
            // 2 to invalid and any other code to failure.
            handler.sendMessage(handler.obtainMessage(2, what, 0));
        }
    }

    /**
     * 设置词条
     */
    final void setDictContent(String content) {
        // Stored first so the back-key check compares against this text.
        setDictText(content);
        if (contentEdit != null) {
            // A null content keeps the editor's current text but still enables it.
            if (content != null) {
                contentEdit.setText(content);
                // Puts the cursor at the end, e.g. position 5 for "hello".
                contentEdit.setSelection(content.length());
            }
            contentEdit.setEnabled(true);
        }
    }

    /**
     * 显示词条上传结果
     */
    void showUploadResult(int resultCode) {
        dismissProgress();
        String msg = null;
        if (resultCode == 0) {
            msg = context.getString(StringRes4.setting_speech_upload_dict_succeed_tip);
            // On success the uploaded text becomes the saved text, so pressing back afterwards no
            // longer prompts unless the text is edited again.
            if (!TextUtils.isEmpty(uploadedText)) {
                setDictText(uploadedText);
            }
        } else if (resultCode == 2) {
            msg = context.getString(StringRes4.setting_speech_upload_dict_invalid_tip);
        } else {
            msg = context.getString(StringRes4.setting_speech_upload_dict_failed_tip);
        }

        // The alert is kept in progressDialog so dismissProgress, and with it onDestroy, can close
        // it.
        progressDialog = DialogUtils.createAlertDialog(
                context, context.getString(StringRes4.setting_speech_personal_dictionary), msg,
                context.getString(StringRes4.setting_speech_upload_dict_confirm));
        progressDialog.show();
    }

    /**
     * 获取DownloadHelper实例
     */
    private DownloadHelper obtainDownloadHelper() {
        if (assistService != null) {
            // Created once and registered for the speech dictionary type only, which matches the
            // downloads started by the page.
            if (downloadHelper == null) {
                downloadHelper = new DownloadHelperImpl(context, assistService.getDownloadHelper());
                downloadHelper.bindObserver(ImeDownloadConstants.TYPE_SPEECH_DICT, downloadCallback);
            }
            return downloadHelper;
        }
        // Returns null until the assist service is set, which downloadDict treats as a failed
        // download.
        return null;
    }

}
