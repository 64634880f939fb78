/*
 * Handles a translation dialog whose items are firstItems followed by optional secondItems. A pick
 * from the second group splits its label on a fixed separator. If that yields two parts, it
 * launches a mini app with the two detected languages, then logs the tab. A pick from the first
 * group logs and stores the translate mode, sets the language pair and, if the pair changed,
 * resends key -1053.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.share.weixinshare.WXMiniAppManager;

import java.util.HashMap;
import java.util.Map;

class TranslateModeListener implements DialogInterface.OnClickListener {
    final CharSequence[] firstItems;
    final CharSequence[] secondItems;
    final InputFilter2 owner;

    TranslateModeListener(InputFilter2 owner, CharSequence[] firstItems, CharSequence[] secondItems) {
        this.owner = owner;
        this.firstItems = firstItems;
        this.secondItems = secondItems;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String newCode;
        if (which >= this.firstItems.length && this.secondItems != null) {
            // The index is shifted past the first group; for example, with 4 first items, which =
            // 5 gives index 1. An out-of-range index skips the launch and the log but still
            // dismisses.
            int index = which - this.firstItems.length;
            if (index >= 0 && index < this.secondItems.length) {
                newCode = this.secondItems[index].toString();
                String[] code = newCode.split("\u8bd1");
                // A label that does not split into exactly two parts is still logged, but no mini
                // app is launched.
                if (code.length == 2) {
                    WXMiniAppManager.launchWeChartMiniApp(this.owner.detectLanguage(code[0]), this.owner.detectLanguage(code[1]), false);
                }
                Map<String, String> logArgs = new HashMap<>();
                logArgs.put("d_tab", newCode);
                LogAgent.collectOpLog("FT11002", logArgs, "oplog_settle");
            }
            dialog.dismiss();
            return;
        }
        // The logged value swaps modes 3 and 4
        int Translation_Mode_Temp_num = which + 1;
        if (Translation_Mode_Temp_num == 4) {
            Translation_Mode_Temp_num = 3;
        } else if (Translation_Mode_Temp_num == 3) {
            Translation_Mode_Temp_num = 4;
        }
        newCode = "";
        OpLogUtils.collectOpLog("FT71003", "d_switch", newCode + Translation_Mode_Temp_num);
        Settings.setTranslateMode(which);
        // The helper is fetched from the input view and registered with the view manager only
        // once, then reused on later clicks.
        if (this.owner.translateHelper == null) {
            this.owner.translateHelper = this.owner.inputView.getCandidates();
            this.owner.viewManager.setTranslateModeManager(this.owner.translateHelper);
        }
        boolean refresh = this.owner.translateHelper.setLanguagePair(which);
        dialog.dismiss();
        // The refresh key event is sent after dismissal, and only when setLanguagePair reports a
        // change.
        if (refresh) {
            this.owner.handleKey(KeyTouchData.obtain(3, -1053));
        }
    }
}
