/*
 * Retargets the intent that started this activity to UserPhraseGroupEditActivity by class name,
 * then hands it to a StartActivityTask posted on the main looper with a 300 ms delay.
 */
package com.iflytek.inputmethod.input.view.display.newuserphrase;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.StartActivityTask;

import com.iflytek.figi.services.FlytekActivity;

public class UserPhraseSkipActivity extends FlytekActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 for both animations suppresses the window transition when this activity opens.
        overridePendingTransition(0, 0);
        Intent intent = getIntent();
        // setClassName only replaces the component, so the caller's action and extras reach the
        // target activity unchanged.
        intent.setClassName(this, "com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseGroupEditActivity");
        Handler mainHandler = new Handler(Looper.getMainLooper());

        mainHandler.postDelayed(new StartActivityTask(UserPhraseSkipActivity.this, intent), 300);
    }
}
