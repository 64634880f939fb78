package com.iflytek.inputmethod.remote;

import com.iflytek.figi.BaseReminderActivity;

/**
 * Install reminder screen of the process com.iflytek.inputmethod.oppo: shown while the bundle of an activity opened
 * there is installed.
 */
public class MainProcessActivity extends BaseReminderActivity {
}
