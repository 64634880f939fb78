/*
 * Dispatches emoticon panel actions by action code: tab selection, statistics, custom emoticon
 * deletion, opening the add screen, bitmap sharing and collecting an online emoticon. Theme data
 * on the ConfigProvider holds the shared state, such as selected index, share text, share apps and
 * the saved image URI. The display controller is told which item index to show. Sharing saves the
 * bitmap on a background SaveBitmapTask, which writes the file URI back into the theme data.
 */
package app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.input.view.display.expression.emoticon.entities.EmoticonAddActivity;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;
import com.iflytek.inputmethod.share.AppInfo;
import com.iflytek.inputmethod.share.ShareAppInfos;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.List;

public class EmoticonActionHandler {
    private static final String[] mimeTypes = new String[]{"text/plain"};
    private AssistProcessService assistService;
    Context context;
    ConfigProvider emoticonManager;
    CandidateView2 displayController;
    private IImeShow imeShow;
    private SaveBitmapTask saveTask;
    private int shareCount = 0;

    public EmoticonActionHandler(Context context, IImeShow show, CandidateView2 controller, ConfigProvider manager) {
        this.context = context;
        this.emoticonManager = manager;
        this.displayController = controller;
        this.imeShow = show;
    }

    /**
     * Returns true for every code, and unknown codes are ignored. The casts assume the value
     * matches the action, e.g. a Boolean for 1, a SymbolItem for 2 and a Bitmap for 6. Action 8
     * logs the given key before switching to item 11.
     */
    public boolean handleAction(int action, int type, Object value) {
        switch (action) {
            case 0:
                this.emoticonManager.getThemeData().setSelectedIndex(type);
                // Tab 10 also marks that a custom emoticon tab was used.
                if (type == 10) {
                    RunConfig.setEmoticonHasUseCustom(true);
                    break;
                }
                break;
            case 1:
                if (((Boolean) value).booleanValue()) {
                    collectStat("1192", 1);
                    break;
                }
                collectStat("1193", 1);
                break;
            case 2:
                showDeleteDialog((SymbolItem) value);
                break;
            case 3:
                collectStat("1188", 1);
                this.imeShow.launchActivity(new Intent(this.context, EmoticonAddActivity.class));
                break;
            case 5:
                this.displayController.setItemIndex(6);
                break;
            case 6:
                shareBitmap((Bitmap) value);
                break;
            case 8:
                collectStat((String) value, 1);
                this.displayController.setItemIndex(11);
                break;
            case 10:
                collectEmoticon((ContentRecord) value);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Builds a delete alert from string resources; DeleteConfirmListener receives the clicks and
     * performs the delete.
     */
    private void showDeleteDialog(SymbolItem emoticon) {
        String title = this.context.getString(StringRes3.emoticon_delete_title);
        String deleteTxt = this.context.getString(StringRes3.emoticon_delete);
        DialogInterface.OnClickListener onClick = new DeleteConfirmListener(this, emoticon);
        this.imeShow.showDialog(OplusDialogUtils.createOplusBottomAlertDialogForDelete(this.context, 0, title, deleteTxt, onClick, this.context.getString(StringRes3.emoticon_cancel), null), false);
    }

    void collectStat(String key, int value) {
        LogAgent.collectStatLog(key, value);
    }

    private void shareBitmap(Bitmap bitmap) {
        // A pending save is cancelled so the earlier task skips publishing its URI, and the URI is
        // cleared until the new save sets one.
        if (this.saveTask != null) {
            this.saveTask.cancel();
            this.saveTask = null;
        }
        this.shareCount++;
        collectStat("1191", 1);
        this.emoticonManager.getThemeData().setImageUri(null);
        if (bitmap != null) {
            this.saveTask = new SaveBitmapTask(this, bitmap);
            AsyncExecutor.execute(this.saveTask);
        }
        this.displayController.setItemIndex(6);
        // Alternates the default share text: odd counts (first, third share) use text A and even
        // counts use text B.
        if (this.shareCount % 2 == 1) {
            this.emoticonManager.getThemeData().setShareText(this.context.getString(StringRes3.emoticon_share_def_text_A));
        } else {
            this.emoticonManager.getThemeData().setShareText(this.context.getString(StringRes3.emoticon_share_def_text_B));
        }
        ShareAppInfos shareInfos = new ShareAppInfos(this.context);
        // Looks for apps that accept text/plain shares. With none, a toast is shown and the share
        // state stays set; otherwise item 11 is queried and the share text and app list are reset
        // to null.
        shareInfos.getAppInfData(mimeTypes, null, true, true);
        this.emoticonManager.getThemeData().setShareApp(shareInfos);
        List<AppInfo> allApps = shareInfos.getAllShareApps();
        if (allApps == null || allApps.size() <= 0) {
            Toast.makeText(this.context, StringRes3.setting_recommend_error_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        this.displayController.isItemEnabled(11);
        this.emoticonManager.getThemeData().setShareText(null);
        this.emoticonManager.getThemeData().setShareApp(null);
    }

    public void setAssistService(AssistProcessService service) {
        this.assistService = service;
    }

    /**
     * Hashes thumbPath when it is given and hashes to non-null; otherwise it hashes data, and
     * returns null when both are null. For example, md5Key("123", null) returns the MD5 of "123".
     */
    public static String md5Key(String data, String thumbPath) {
        String md5Key;
        if (thumbPath != null) {
            md5Key = Md5Utils.md5Encode(thumbPath);
        } else {
            md5Key = null;
        }
        if (md5Key == null) {
            return data != null ? Md5Utils.md5Encode(data) : md5Key;
        } else {
            return md5Key;
        }
    }

    private void collectEmoticon(ContentRecord record) {
        // A null manager or record does nothing; otherwise the record is saved and
        // CollectFinishListener shows the tip and logs the stat.
        if (this.emoticonManager != null && record != null) {
            OnSimpleFinishListener finishListener = new CollectFinishListener(this, record);
            this.emoticonManager.getThemeData().saveShare(record, finishListener);
        }
    }
}
