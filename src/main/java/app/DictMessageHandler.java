/*
 * Turns the results of the background dictionary tasks into UI on the handler's thread. It
 * dismisses the progress dialog and shows an alert with the message string carried in obj, titled
 * according to the what code. The owner is held weakly, so a pending message does not keep it
 * alive, and messages that arrive after it is collected are dropped.
 */
package app;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/*package*/ class DictMessageHandler extends Handler {
    private WeakReference<UserDictManager> ownerRef;

    /*package*/ DictMessageHandler(UserDictManager owner) {
        this.ownerRef = new WeakReference<UserDictManager>(owner);
    }

    @Override
    public void handleMessage(Message msg) {

        final UserDictManager owner = this.ownerRef.get();
        if (null == owner) return;

        // Each known code dismisses the progress dialog before showing its alert. Unknown codes
        // are ignored, and the arg1/arg2 values set by senders are not read here.
        switch (msg.what) {
            case 1: // 备份
                owner.dismissProgressDialog();
                owner.showAlertDialog(owner.context.getString(StringRes.setting_dictionary_local_backup), (String) msg.obj);
                break;
            case 2: // 恢复
                owner.dismissProgressDialog();
                owner.showAlertDialog(owner.context.getString(StringRes.setting_dictionary_recover_local_title), (String) msg.obj);
                break;
            case 3: // 删除联系人
                owner.dismissProgressDialog();
                owner.showAlertDialog(owner.context.getString(StringRes.setting_delete_contacts_title), (String) msg.obj);
                break;
            case 4: // 删除用户词
                owner.dismissProgressDialog();
                owner.showAlertDialog(owner.context.getString(StringRes.setting_delete_self_dict_title), (String) msg.obj);
                break;
            case 5: // 导入其他输入法词库
                owner.dismissProgressDialog();
                owner.showAlertDialog(owner.context.getString(StringRes.message_import_other_input_dict_title), (String) msg.obj);
                break;
            default:
                break;
        }
    }
}
