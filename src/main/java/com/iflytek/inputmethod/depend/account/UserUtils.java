package com.iflytek.inputmethod.depend.account;

import com.iflytek.inputmethod.depend.assist.settings.AssistSettingsConstants;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;

/**
 * Whether the user counts as new.
 */
public class UserUtils {

    /**
     * New as the server decided for this device at anonymous login.
     *
     * @param def the answer while the server has not decided yet
     */
    public static boolean isNewUserByDid(boolean def) {
        // def is returned until the server's answer has been stored.
        return AssistSettings.getBoolean(AssistSettingsConstants.TERMINAL_NEWUSER, def);
    }

    /**
     * New when the app was opened for the first time after install.
     */
    public static boolean isNewUserByFirstOpen() {
        // This returns false until the first-open flag has been stored.
        return AssistSettings.getBoolean(AssistSettingsConstants.IFLY_FIRST_INSTALL, false);
    }
}
