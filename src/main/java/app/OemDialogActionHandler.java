/*
 * Reacts to the three actions of a prompt dialog, writing settings and, for links, replacing the
 * checker's dialog with a document page.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.liboem.IshowWordDialog;
import com.iflytek.inputmethod.liboem.OnOemDialogActionListener;

public class OemDialogActionHandler implements OnOemDialogActionListener {
    final ImeOemChecker checker;
    final IshowWordDialog dialog;
    final String message;
    final boolean showFlag;
    final Context context;
    public OemDialogActionHandler(ImeOemChecker checker, IshowWordDialog dialog,String message, boolean showFlag, Context context) {
        this.checker = checker;
        this.dialog = dialog;
        this.message = message;
        this.showFlag = showFlag;
        this.context = context;
    }
    @Override
    public void onConfirm() {
        // Confirming stores the prompt flag as true along with two other settings, then shows the
        // word dialog with the message and flag given at construction.
        AssistSettings.setBlcBackground(true);
        AssistSettings.setBoolean("oem_is_not_show_prompt", true);
        Settings.setPinyinCloud(3);
        dialog.showWordDialog(message, showFlag);
    }

    @Override
    public void onCancel() {
        // Cancelling only stores the prompt flag as false; no dialog is shown.
        AssistSettings.setBoolean("oem_is_not_show_prompt", false);
    }

    @Override
    public void onWebtextClick(int type) {//0隐私政策1用户协议
        // The checker's open dialog is dismissed first, so any other type value just closes it
        // without opening a page.
        if(checker.mDialog!=null && checker.mDialog.isShowing()){
            checker.mDialog.dismiss();
        }
        if(type==0){
            checker.showPrivacyPage(context, true);
        }else if(type ==1){
            checker.showUserAgreement(context, true);
        }

    }
}
