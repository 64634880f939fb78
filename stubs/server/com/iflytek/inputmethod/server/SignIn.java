// Stand-in for the account sign-in (the login web page and its account server, out of reach): signs in the account a
// test names, by leaving what a finished login leaves, the user's id and account name in the assist settings and the
// main process's signed-in flag (8210). Only a test's own call signs in; no run does by default.
package com.iflytek.inputmethod.server;

import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.assist.settings.AssistSettingsConstants;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public final class SignIn {

    private SignIn() {
    }

    public static void signIn(String userId, String account) {
        AssistSettings.setUserId(userId);
        AssistSettings.setString(AssistSettingsConstants.USER_ACCOUNT_KEY, account);
        ((IMainProcess) FIGI.getBundleContext().getServiceSync(IMainProcess.class.getName())).setBoolean(8210, true);
    }
}
