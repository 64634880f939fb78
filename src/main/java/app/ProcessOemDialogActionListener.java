/*
 * Consent dialog listener whose confirm stores the accepted settings and then runs the supplied
 * process handler. Cancel clears the no-prompt flag. A link tap closes the checker's open dialog
 * and opens the privacy or agreement page.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.liboem.IHandleProcess;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.liboem.OnOemDialogActionListener;

/**
 * 对话框交互
 */
public class ProcessOemDialogActionListener implements OnOemDialogActionListener {
    final ImeOemChecker checker;
    final IHandleProcess process;
    final Context context;

    public ProcessOemDialogActionListener(ImeOemChecker checker,IHandleProcess process,Context context){
        this.checker = checker;
        this.process = process;
        this.context = context;
    }

    @Override
    public void onConfirm() {
        AssistSettings.setBlcBackground(true);
        AssistSettings.setBoolean("oem_is_not_show_prompt", true);
        Settings.setPinyinCloud(3);
        // Runs last, after all three settings writes; the cancel path never reaches it.
        process.handleProcess();
    }

    @Override
    public void onCancel() {
        AssistSettings.setBoolean("oem_is_not_show_prompt", false);
    }

    @Override
    public void onWebtextClick(int index) {
        if(checker.mDialog !=null&&checker.mDialog.isShowing()){
            checker.mDialog.dismiss();
        }
        // 0 is the privacy page and 1 the user agreement. Other indexes only dismiss the dialog.
        if (index == 0) {
            checker.showPrivacyPage(context, true);
        } else if (index == 1) {
            checker.showUserAgreement(context,true);
        }
    }
}
