/*
 * UI-thread task that, unless the activity is destroyed, hands a changed LanguageInfo to the
 * adapter's changeLanguageState with both boolean arguments set to true.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.input.view.language.view.LanguageManageActivity;

class UpdateLanguageTask implements Runnable{

    final LanguageManageActivityCallback owner;

    final LanguageInfo info;

    UpdateLanguageTask(LanguageManageActivityCallback owner,LanguageInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        if (!owner.activity.destroyed) {
            LanguageManageActivity.getLanguageManageAdapter(owner.activity).changeLanguageState(info,true,true);
        }
    }
}
