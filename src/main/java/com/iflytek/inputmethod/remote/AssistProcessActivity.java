package com.iflytek.inputmethod.remote;

import com.iflytek.figi.BaseReminderActivity;

/**
 * Install reminder screen of the assist bundle's process (com.iflytek.inputmethod.oppo).
 */
public class AssistProcessActivity extends BaseReminderActivity {
}
