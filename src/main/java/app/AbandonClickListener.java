/*
 * Records an operation log entry marking the compose as abandoned, then dismisses the dialog and
 * finishes the compose activity it was built with, whichever button index is passed.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.input.view.display.greetings.GreetingsVariblessComposeActivity;

import java.util.HashMap;

public class AbandonClickListener implements DialogInterface.OnClickListener {
    final GreetingsVariblessComposeActivity activity;

    public AbandonClickListener(GreetingsVariblessComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HashMap<String, String> extras = new HashMap();
        extras.put("opcode", "FT11605");
        extras.put("d_act", "abandon");
        LogAgent.collectOpLog(extras);
        // The dialog is closed before its owning activity is finished, so it is not left showing
        // on a finishing window.
        dialog.dismiss();
        this.activity.finish();
    }
}
