/*
 * Screen opened after a skin is applied. It builds a TryHandler and a BackClickListener for the
 * message view. It also registers FinishReceiver for a fixed broadcast action. The screen finishes
 * as soon as it stops, and onDestroy removes pending handler message 1 and unregisters the
 * receiver.
 */
package com.iflytek.inputmethod.setting.skin.theme;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.inputmethod.R;

public class ThemeTryActivity extends Activity
{
    /**
     * Set in onDestroy; the handler and receiver can read it to tell that the screen has gone.
     */
    boolean destroyed;
    Handler handler;
    private boolean receiverRegistered;
    private BroadcastReceiver finishReceiver;

    /**
     * Hides the soft keyboard using the window token of this screen's decor view.
     */
    void hideSoftInput()
    {
        ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        handler = new TryHandler(this, this);
        setContentView(R.layout.layout_skin_try);
        findViewById(R.id.msg).setOnClickListener(new BackClickListener(this));
        registerFinishReceiver();
    }
    private void registerFinishReceiver()
    {
        // The receiver is created once and reused, and receiverRegistered keeps it from being
        // registered twice.
        if (finishReceiver == null)
        {
            finishReceiver = new FinishReceiver(this);
        }
        if (!receiverRegistered)
        {
            registerReceiver(finishReceiver, new IntentFilter("com.iflytek.inputmethod.action.on.finish.inputview"));
            receiverRegistered = true;
        }

    }
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // A reused instance registers again, which the guard turns into a no-op if it is already
        // registered.
        registerFinishReceiver();
    }
    @Override
    protected void onStop()
    {
        super.onStop();
        // Finishing on stop means the screen never stays in the back stack once it is hidden.
        finish();
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        destroyed = true;
        if (handler != null)
        {
            // Pending message 1 is removed and the handler dropped, so nothing runs on the
            // destroyed screen.
            handler.removeMessages(1);
            handler = null;
        }
        if (receiverRegistered && finishReceiver != null)
        {
            // The receiver is unregistered only if it was actually registered.
            unregisterReceiver(finishReceiver);
        }
    }

}
